/*
 * Combines the platform location permission, the Play services location settings check and fused
 * location updates, and rebroadcasts each new fix inside the app. If the settings check needs a
 * fix, a dialog reports back through handleActivityResult with code 17, which asks for the
 * permission when it is missing. The answer to that request arrives through handlePermissionResult
 * with code 18. startLocationUpdates registers one shared static callback, which broadcasts every
 * fix under actionLocationUpdate, and stopLocationUpdates removes that same callback.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.MyApplication;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import app.broadcast.Broadcaster;
import app.common.Logger2;

public class LocationTracker {

  /**
   * The broadcast action and the extra key used by the callback; receivers must match these
   * strings exactly. They are not final, so reassigning them changes what later broadcasts use.
   */
  public static String actionLocationUpdate = "com.teldabex.sqedit:ACTION_LOCATION_UPDATE_RECEIVED";
  public static String extraLocationUpdate = "com.teldabex.sqedit:EXTRA_LOCATION_UPDATE_OBJECT";

  //----------------------------------------------------------------------------

  private final static LocationCallback locationCallback = new LocationCallback() {
    // This single instance is shared by startLocationUpdates and stopLocationUpdates. Removal
    // works only because both pass this same object.
    @Override
    public void onLocationResult(LocationResult locationResult) {
      super.onLocationResult(locationResult);
      // Only the most recent fix in a result is sent. A result with no location broadcasts
      // nothing.
      Location location = locationResult.getLastLocation();
      if (location != null) {
        Logger2.debug("Locations", location.toString());
        Bundle payload = new Bundle();
        payload.putParcelable(extraLocationUpdate, location);
        Broadcaster.send(MyApplication.getInstance(), payload, actionLocationUpdate);
      }
    }
  };

  //----------------------------------------------------------------------------

  public static Boolean parsePermissionResult(int requestCode, int[] grantResults) {

    // Returns null for any request code other than 18, so a caller can pass every permission
    // result here and act only on a non-null answer. An empty grantResults, which Android gives
    // when the request is interrupted, counts as denied. Example: code 18 with PERMISSION_GRANTED
    // gives true, code 18 with an empty array gives false, and code 5 gives null.
    switch (requestCode) {
      case 18:
        if (grantResults.length == 0) {
          return false;
        }
        return grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    return null;
  }

  public static Boolean handleActivityResult(Context context, Fragment fragment, int requestCode, int resultCode, Intent data) {

    // 17 is the request code that checkSettingsResult uses for the settings dialog. RESULT_OK with
    // the permission held gives true. RESULT_OK without the permission starts the permission
    // request and gives false. Any other result gives false, and any other request code gives
    // null.
    switch (requestCode) {
      case 17:
        if (resultCode == Activity.RESULT_OK) {
          if (LocationTracker.hasLocationPermission(context)) {
            // Permission has been granted.
            return true;
          } else {
            LocationTracker.requestLocationPermission(context, fragment);
          }
        }
        return false;
    }

    return null;
  }

  public static Boolean handlePermissionResult(Context context, Fragment fragment, int requestCode, int[] grantResults) {

    Boolean granted = parsePermissionResult(requestCode, grantResults);

    if (granted != null) {

      if (granted) {
        // Permission was granted.
        return true;

      }
      return false;
    }

    return null;
  }

  public static boolean hasLocationPermission(Context context) {
    return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isLocationEnabled(Context context) {
    try {
      int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      // Any mode other than OFF counts as enabled, whatever its accuracy level.
      return (mode != Settings.Secure.LOCATION_MODE_OFF);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }

  private static void checkSettingsResult(Fragment fragment, Activity activity, Task<LocationSettingsResponse> task) {

    try {
      // getResult rethrows the task's failure as an ApiException, which sends handling to the
      // status-code switch below. Codes other than the two handled there are dropped silently.
      LocationSettingsResponse response = task.getResult(ApiException.class);
      // All location settings are satisfied. The client can initialize location
      // requests here.
      Log.i("Locations", "All location settings are satisfied.");
    } catch (ApiException exception) {
      switch (exception.getStatusCode()) {
        case 6:
          // Resolution required: location settings are not satisfied, but could be fixed
          // by showing the user a dialog.
          Log.i("Locations", "Location settings are not satisfied. Show the user a dialog to " +
              "upgrade location settings ");
          try {
            // Cast to a resolvable exception.
            ResolvableApiException resolvable = (ResolvableApiException) exception;
            // Show the dialog and check the result in onActivityResult().
            if (fragment != null) {
              // Launching from the fragment delivers the result to the fragment's
              // onActivityResult; otherwise the activity receives it. Both paths use 17, so
              // handleActivityResult recognizes either one.
              fragment.startIntentSenderForResult(resolvable.getResolution().getIntentSender(), 17,
                  null, 0, 0, 0, null);
            } else {
              resolvable.startResolutionForResult(activity, 17);
            }
          } catch (IntentSender.SendIntentException e) {
            // Ignore the error.
            Log.i("Locations", "PendingIntent unable to execute request.");
          }
          break;
        case 8502:
          // Settings change unavailable: location settings are not satisfied and there is
          // no way to fix them, so no dialog is shown.
          Log.i("Locations", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
          break;
      }
    }
  }

  //------------------------------------------------------------------------------------------------

  public static void stopLocationUpdates() {

    // Removes only the shared callback. A callback passed directly to requestLocationUpdates keeps
    // receiving updates.
    LocationServices.getFusedLocationProviderClient(MyApplication.getInstance()).removeLocationUpdates(locationCallback);
  }

  public static void requestLocationPermission(Context context, Fragment fragment) {

    if (context == null) return;

    int permission = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    boolean granted = (permission == PackageManager.PERMISSION_GRANTED);

    // Does nothing when the permission is already granted. Otherwise it prefers the fragment, so
    // the answer reaches the fragment's onRequestPermissionsResult. With no fragment it asks only
    // when the context is an Activity. Code 18 matches the code that parsePermissionResult
    // expects.
    if (!granted) {

      if (fragment != null) {
        fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 18);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 18);
        }
      }
    }

  }

  public static void requestLocationSettings(Activity activity, Fragment fragment) {
    if (activity == null) return;

    // The client is connected here and disconnected in the completion listener once the settings
    // check has finished.
    GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
        .addApi(LocationServices.API)
        .build();
    googleApiClient.connect();

    // Create the location request to start receiving updates
    LocationRequest locationRequest = LocationRequest.create();
    // 100: high accuracy priority
    locationRequest.setPriority(100);
    // Uses the same 10000 and 5000 intervals as startLocationUpdates, so the settings check
    // matches the request that is made later.
    locationRequest.setInterval(10000);
    locationRequest.setFastestInterval(5000);

    // Create LocationSettingsRequest object using location request
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
        .addLocationRequest(locationRequest);

    // Check whether location settings are satisfied
    Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
    // Runs when the asynchronous check completes. Disconnecting first means a throw inside
    // checkSettingsResult cannot skip it.
    task.addOnCompleteListener(task1 -> {
      googleApiClient.disconnect();
      checkSettingsResult(fragment, activity, task1);
    });
  }

  public static void startLocationUpdates() {

    requestLocationUpdates(locationCallback, 10000, 5000);
  }

  public static void requestLocationUpdates(LocationCallback locationCallback, long intervalInMillis, long fastestIntervalInMillis) {

    LocationRequest locationRequest = LocationRequest.create();
    // 100: high accuracy priority
    locationRequest.setPriority(100);
    locationRequest.setInterval(intervalInMillis);
    locationRequest.setFastestInterval(fastestIntervalInMillis);

    // Results are delivered on the main looper, so each onLocationResult runs on the UI thread.
    LocationServices.getFusedLocationProviderClient(MyApplication.getInstance()).requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
  }

}
