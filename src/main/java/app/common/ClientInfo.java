package app.common;

import android.provider.Settings;

import com.teldabex.sqedit.MyApplication;

public class ClientInfo {

    /** The device's ANDROID_ID, which the server takes as the installation's id. */
    public static String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
