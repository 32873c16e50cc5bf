package helpers;

import android.content.Context;

import app.common.SettingsHelper;

/**
 * The older path's toast, handed on to SettingsHelper, which posts it from any thread.
 */
public class UiHelper {

    public static void showToast(Context context, int messageRes) {
        SettingsHelper.postToastResource(context, messageRes);
    }
}
