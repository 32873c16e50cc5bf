package app.profile;

import com.google.gson.Gson;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

/**
 * The server's answer to a subscription check: the plan the user holds, and a plan held by another
 * account on the same store account, if any.
 */
public class ProfileResponse2 {
    private UserSubscription subscription;
    private UserSubscription conflictSubscription;

    public UserSubscription getSubscription() {
        return subscription;
    }

    public UserSubscription getConflictSubscription() {
        return conflictSubscription;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
