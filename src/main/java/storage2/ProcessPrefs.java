/*
 * Stores a single int, the id of the post in progress, in its own SharedPreferences file, reached
 * through a lazily created singleton.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;

public class ProcessPrefs {

    private static ProcessPrefs instance;
    private SharedPreferences prefs;

    private ProcessPrefs() {
        prefs = MyApplication.getContext().getSharedPreferences("com.teldabex.sqedit_process_store_prefs", Context.MODE_PRIVATE);
    }

    private static ProcessPrefs createInstance() {
        return instance = new ProcessPrefs();
    }

    private static ProcessPrefs getInstance() {
        return instance == null ? createInstance() : instance;
    }

    static String getKey(String key) {
        return String.format("%1$s_%2$s", "com.teldabex.sqedit", key);
    }

    public static int getPostInProgress() {
        // A result of 0 means no post is in progress, both when nothing was ever stored and after
        // resetPostInProgress.
        return getInstance().prefs.getInt(getKey("post_in_progress"), 0);
    }

    public static void resetPostInProgress(int value) {
        // Stores 0, the getter's no-post value, so getPostInProgress then reads the same as before
        // any post was set.
        getInstance().prefs.edit().putInt(getKey("post_in_progress"), 0).apply();
    }

    /**
     * Marks postId as the post whose countdown is running, so alarms queue other posts meanwhile.
     */
    public static void setPostInProgress(int postId) {
        getInstance().prefs.edit().putInt(getKey("post_in_progress"), postId).apply();
    }
}
