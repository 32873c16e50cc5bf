package app.messaging;

import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

import io.reactivex.Observable;

/**
 * The task SplashActivity holds lazily, so it is only built when the splash first asks for it.
 */
public interface MessagingTask {

    /**
     * Loads the signed-in user's subscription. Nothing happens until the result is subscribed to.
     */
    Observable<UserSubscription> execute();
}
