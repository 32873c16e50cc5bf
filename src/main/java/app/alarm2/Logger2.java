/*
 * Routes alarm log messages either to FileLogger.logRemote or to app.common.Logger2, tagged with a
 * name built from AlarmScheduler's simple name.
 */
package app.alarm2;

import app.log.FileLogger;

public class Logger2 {

    public static final String TAG = AlarmScheduler.class.getSimpleName();


    public static void log(String message) {
        write(null, message, true, true);
    }

    public static void logWithTag(String tag, String message, boolean flag) {
        write(tag, message, flag, flag);
    }

    public static void write(String tag, String message, boolean toFile, boolean flag) {

        if (toFile) FileLogger.logRemote(tagFor(tag), message, flag);
        else app.common.Logger2.log(tagFor(tag), message);

    }

    public static String tagFor(String tag) {
        return buildTag(tag, false);
    }


    /**
     * A null tag yields the bare name; otherwise the tag is appended, with an underscore only when
     * spaced is true, so tagFor("X") gives "AlarmSchedulerX".
     */
    public static String buildTag(String tag, boolean spaced) {
        return tag == null ? TAG : TAG + (spaced ? "_" : "") + tag;
    }

}
