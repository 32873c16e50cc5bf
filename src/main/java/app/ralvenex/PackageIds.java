/*
 * Holds a fixed lookup from four integer keys to Android package names; get returns null for any
 * other key.
 */
package app.ralvenex;

import android.util.SparseArray;

public class PackageIds {
    public static final SparseArray<String> messengerPackages = new SparseArray<String>() {
        {
            put(4, "com.whatsapp");
            put(6, "com.whatsapp.w4b");
            put(8, "org.telegram.messenger");
            put(10, "com.instagram.android");
        }
    };
}
