/*
 * Registers or unregisters this device with the Pushy service on a background thread and, after a
 * successful registration, sends the device token to the server. The constructor fills api and
 * schedulers through the app's injection component before execute runs. doInBackground returns the
 * token or null. onPostExecute runs on the main thread and calls setGroupName only when a token
 * came back, so an unregister or a failed registration sends nothing.
 */
package push;

import android.app.Activity;
import android.os.AsyncTask;

import app.db.SqeditPostRepository;
import app.schedulers.SchedulerProvider;

import com.teldabex.sqedit.MyApplication;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import me.pushy.sdk.Pushy;

import app.common.Logger2;

public class PushRegisterTask extends AsyncTask<Void, Void, String> {
    private final WeakReference<Activity> activityRef;

    @Inject
    SqeditPostRepository api;
    @Inject
    SchedulerProvider schedulers;
    private final boolean unregister;

    public PushRegisterTask(Activity activity, boolean unregister) {
        // Injection has to happen here because onPostExecute uses api and schedulers.
        MyApplication.getInstance().getAppComponent().injectMessengerComponent(this);
        // A weak reference keeps the pending task from holding the activity in memory.
        activityRef = new WeakReference<>(activity);
        this.unregister = unregister;
    }

    public static void start(Activity activity, boolean unregister) {
        new PushRegisterTask(activity, unregister).execute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            if (unregister) {
                Pushy.unregister(MyApplication.getInstance());
            } else {
                // FCM is enabled on the activity before the device registers.
                Pushy.toggleFCM(true, activityRef.get());

                // Assign a unique token to this device
                String deviceToken = Pushy.register(MyApplication.getInstance());

                // Log it for debugging purposes
                Logger2.debug("Pushy", "Pushy device token: " + deviceToken);

                return deviceToken;
            }
        } catch (Exception e) {
            // a failed registration yields no token
            e.printStackTrace();
        }
        // This return is reached after an unregister and after any exception.
        return null;
    }

    @Override
    protected void onPostExecute(String token) {
        if (token != null) {
            // subscribeOn moves the request onto the io scheduler. With no observeOn, logResponse
            // and logError run on the thread that emits.
            api.setGroupName(token)
                    .subscribeOn(schedulers.io())
                    .subscribe(
                            PushRegisterTask::logResponse,
                            PushRegisterTask::logError
                    );
        }
    }

    private static void logResponse(Void response) throws Exception {
        Logger2.info("Pushy", "UpdatePush token response: " + response);
    }

    private static void logError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
