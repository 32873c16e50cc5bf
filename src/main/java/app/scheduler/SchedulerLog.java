/*
 * Sends scheduler messages to one of two loggers, tagged with WorkScheduler's simple class name;
 * logInfo and logInfoMarked both pass fileLog false, so they reach Logger2 and the important flag
 * is not used.
 */
package app.scheduler;

import app.common.Logger2;
import app.log.FileLogger;

public class SchedulerLog {

    public static final String tag = WorkScheduler.class.getSimpleName();

    public static void logInfo(String msg) {
        SchedulerLog.logInfoMarked(msg, false);
    }

    public static void logInfoMarked(String msg, boolean important) {
        logWithOptions(msg, false, important);
    }

    public static void logWithOptions(String msg, boolean fileLog, boolean important) {
        if (fileLog) {
            FileLogger.logRemote(tag, msg, important);
        } else {
            Logger2.log(tag, msg);
        }
    }

    /**
     * Joins with an underscore, so prefixTag("x") gives "WorkScheduler_x".
     */
    public static String prefixTag(String postTag) {
        return tag + "_" + postTag;
    }

}
