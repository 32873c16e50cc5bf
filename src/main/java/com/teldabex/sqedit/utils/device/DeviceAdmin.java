package com.teldabex.sqedit.utils.device;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin receiver. SettingsHelper asks for it to be activated and then uses it
 * to lock the screen (the force-lock policy in res/xml/device_admin.xml). The default
 * DeviceAdminReceiver callbacks are enough for that, so nothing is overridden.
 */
public class DeviceAdmin extends DeviceAdminReceiver {
}
