package com.teldabex.sqedit.fcm;

import com.teldabex.sqedit.data.api.TokenApi;
import com.teldabex.sqedit.data.prefs.PrefsManager;
import com.teldabex.sqedit.jobscheduler.manager.JobManager;
import com.teldabex.sqedit.utils.device.DeviceInfo;

/**
 * Assigns the injected fields directly, as for FcmService.
 */
public final class MyFirebaseInstanceIdService_MembersInjector {

  public static void injectPrefs(MyFirebaseInstanceIdService instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectTokenApi(MyFirebaseInstanceIdService instance, TokenApi tokenApi) {
    instance.tokenApi = tokenApi;
  }

  public static void injectJobManager(MyFirebaseInstanceIdService instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectDeviceInfo(MyFirebaseInstanceIdService instance, DeviceInfo deviceInfo) {
    instance.deviceInfo = deviceInfo;
  }
}
