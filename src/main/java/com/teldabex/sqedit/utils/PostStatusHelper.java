package com.teldabex.sqedit.utils;

/**
 * The status a send leaves its post in: "done" when it was sent, else "failed", the statuses the
 * post lists group by.
 */
public class PostStatusHelper {

    public static String getStatus(boolean sent, int postType) {
        return sent ? "done" : "failed";
    }

    /** As getStatus; the error goes with the status, not into it. */
    public static String getResultStatus(int postType, boolean sent, String error) {
        return getStatus(sent, postType);
    }
}
