/*
 * Keeps the app's push token current: when the service is created it fills its injected fields
 * from the application's component, and each token refresh then routes the new value by login
 * state. The refresh path reads prefs and tokenApi, so it relies on that injection having already
 * run.
 */
package com.teldabex.sqedit.fcm;

import android.util.Log;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.data.api.TokenApi;
import com.teldabex.sqedit.data.prefs.PrefsManager;
import com.teldabex.sqedit.jobscheduler.manager.JobManager;
import com.teldabex.sqedit.utils.AppLog;
import com.teldabex.sqedit.utils.device.DeviceInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseInstanceIdService";
    @Inject
    PrefsManager prefs;

    @Inject
    TokenApi tokenApi;

    @Inject
    JobManager jobManager;

    @Inject
    DeviceInfo deviceInfo;


    public MyFirebaseInstanceIdService() {
    }

    @Override
    public void onCreate() {
        // The Android framework calls onCreate before a service's other callbacks, so injecting
        // here leaves prefs and tokenApi non-null by the time onTokenRefresh reads them.
        super.onCreate();
        ((MyApplication) getApplication()).getAppComponent().inject(this);
    }


    /**
     * Called when the InstanceID token is refreshed. The new token is stored in prefs,
     * or sent to the server if the user is logged in.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().d();
        Log.i(MyFirebaseInstanceIdService.class.getSimpleName(), "Refreshed token: " + refreshedToken);
        // The two branches are exclusive. While logged out, only prefs receives the token. Once
        // logged in, only tokenApi receives it, and the stored prefs value is left unchanged.
        if (!prefs.isLoggedIn()) {
            AppLog.log(TAG, "User is not logged in so set push token to prefs only");
            prefs.setPushToken(refreshedToken);
        } else {
            AppLog.log(TAG, "User is logged in so update push token on server as well");
            tokenApi.updatePushToken(refreshedToken);
        }

    }

}
