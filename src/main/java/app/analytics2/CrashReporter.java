/*
 * Static helpers that pass breadcrumb messages and caught exceptions to the FirebaseCrashlytics
 * singleton.
 */
package app.analytics2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashReporter {
     public static void logMessage(String msg) {
         FirebaseCrashlytics.getInstance().log(msg);
    }

    /** The older contact picker's name for logMessage. */
    public static void log(String msg) {
        logMessage(msg);
    }

    public static void logException(Throwable throwable) {
         // Recorded as a non-fatal report; the throwable is not rethrown here.
         FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
