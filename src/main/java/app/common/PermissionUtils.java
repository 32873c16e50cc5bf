/*
 * Groups runtime permissions into fixed arrays, then checks or requests them, either directly or
 * by a numeric request type. Checks go through hasPermissions, which asks ContextCompat about each
 * entry and stops at the first one not granted. Requests go through requestPermissionsFor, which
 * dispatches to an Activity or a Fragment, so the result arrives in that component's permission
 * callback with the given request code. checkPermissionForType and requestPermissionsByType map
 * the same type numbers onto these arrays. Storage has its own array and is reported as granted
 * from Android 13 on.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtils {

    /**
     * An empty array: hasPermissions returns true for it because its loop never runs, and a
     * request with it asks the system for nothing.
     */
    public static final String[] NO_PERMISSIONS = {};

    public static final String[] CALL_PHONE = new String[] {
            Manifest.permission.CALL_PHONE
    };

    public static final String[] READ_CONTACTS = new String[] {
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Holds the same single permission as READ_CONTACTS; the contacts-group check and the Activity
     * and Fragment contacts requests use this array.
     */
    public static final String[] READ_CONTACTS_GROUP = new String[] {
            Manifest.permission.READ_CONTACTS,
    };

    public static final String[] READ_PHONE_STATE = new String[] {
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Returns true only if every entry is granted, so an empty array gives true; the order of the
     * array decides which permission is checked first.
     */
    public static boolean hasPermissions(Context ctx, String[] permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(ctx, permission);
            // Any other result, such as PERMISSION_DENIED, ends the check at once with false, and
            // later entries are never queried.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public static boolean hasContactsPermissions(Context ctx) {
        return hasPermissions(ctx, READ_CONTACTS_GROUP);
    }

    public static boolean hasPhoneStatePermissions(Context ctx) {
        return hasPermissions(ctx, READ_PHONE_STATE);
    }

    public static boolean hasCallPhonePermission(Context ctx) {
        return hasPermissions(ctx, CALL_PHONE);
    }

    public static boolean hasReadContactsPermission(Context ctx) {
        return hasPermissions(ctx, READ_CONTACTS);
    }

    // A null request type is handled as type 4, which needs no runtime permission
    public static boolean checkPermissionForType(Context ctx, Integer requestType) {
        if (requestType == null) requestType = 4;
        // Types 4, 6, 8 and 9 are always true through checkDefaultPermission, type 3 is true
        // because it checks the empty array, and any unlisted type such as 7 is also true; only 2
        // and 5 can return false.
        switch (requestType) {
            case 4:
            case 6:
            case 8:
            case 9:
                return checkDefaultPermission(ctx);
            case 3:
                return hasEmptyPermissions(ctx);
            case 2:
                return hasReadContactsPermission(ctx);
            case 5:
                return hasCallPhonePermission(ctx);
            default:
                return true;
        }
    }

    public static boolean hasEmptyPermissions(Context ctx) {
        return hasPermissions(ctx, PermissionUtils.NO_PERMISSIONS);
    }

    public static boolean checkDefaultPermission(Context ctx) {
        return isGrantedByDefault(ctx);
    }

    /**
     * Always returns true; the context is not read.
     */
    public static boolean isGrantedByDefault(Context ctx) {
        return true;
    }

    /**
     * Only an Activity or an AndroidX Fragment gets a request; any other object, null included,
     * fails both instanceof tests and nothing is asked. The request code comes back with the
     * result in that component's onRequestPermissionsResult.
     */
    private static void requestPermissionsFor(Object obj, int requestCode, String[] permissions) {
        if (obj instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) obj, permissions, requestCode);

        } else if (obj instanceof Fragment) {
            ((Fragment) obj).requestPermissions(permissions, requestCode);

        }
    }

    public static void requestCallPhonePermission(Object fragment, int requestCode) {
        requestPermissionsFor(fragment, requestCode, PermissionUtils.CALL_PHONE);
    }

    public static void requestContactsPermission(Object fragment, int requestCode) {
        requestPermissionsFor(fragment, requestCode, PermissionUtils.READ_CONTACTS);
    }

    /**
     * Forwards to requestPermissionsByType, which accepts any object; this public form lets
     * callers pass only an Activity.
     */
    public static void requestPermissionsForType(Activity activity, Integer requestType, int requestCode) {
        requestPermissionsByType(activity, requestType, requestCode);
    }

    // Only types 2, 3 and 5 lead to a permission request
    private static void requestPermissionsByType(Object objForRequest, Integer requestType, int requestCode) {
        if (requestType == null) requestType = 4;
        // A null type becomes 4, which has no case here, so it requests nothing, as do 6, 8, 9 and
        // every other unlisted type; type 3 sends a request for the empty array.
        switch (requestType) {
            case 3:
                PermissionUtils.requestNoPermissions(objForRequest, requestCode);
                break;
            case 2:
                PermissionUtils.requestContactsPermission(objForRequest, requestCode);
                break;
            case 5:
                PermissionUtils.requestCallPhonePermission(objForRequest, requestCode);
                break;
        }
    }

    public static void requestContactsFromActivity(Activity activity, int requestCode) {
        requestPermissionsFor(activity, requestCode, PermissionUtils.READ_CONTACTS_GROUP);
    }

    public static void requestContactsFromFragment(Fragment fragment, int requestCode) {
        requestPermissionsFor(fragment, requestCode, PermissionUtils.READ_CONTACTS_GROUP);
    }

    public static void requestPhoneStateFromFragment(Fragment fragment, int requestCode) {
        requestPermissionsFor(fragment, requestCode, PermissionUtils.READ_PHONE_STATE);
    }

    public static void requestNoPermissions(Object obj, int requestCode) {
        requestPermissionsFor(obj, requestCode, PermissionUtils.NO_PERMISSIONS);
    }

    /**
     * Read and write external storage; both must be granted for hasStoragePermission to be true
     * below Android 13.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static void requestStoragePermissionsFromActivity(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }

    public static void requestStoragePermissionsFromFragment(Fragment fragment, int requestCode) {
        fragment.requestPermissions(STORAGE_PERMISSIONS, requestCode);
    }

    /** From Android 13 there is no storage permission to ask for: the system picker needs none. */
    public static boolean hasStoragePermission(Context ctx) {
        // The version test short-circuits on SDK 33 and above, so the storage array is only
        // checked on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || hasPermissions(ctx, STORAGE_PERMISSIONS);
    }

    /** The older send service's form: the post type asks for the same permission. */
    public static boolean hasStoragePermission(Context ctx, int postType) {
        return hasStoragePermission(ctx);
    }

    /**
     * Delegates to requestStoragePermissionsFromActivity with the same request code, asking for
     * both storage permissions.
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        requestStoragePermissionsFromActivity(activity, requestCode);
    }
}
