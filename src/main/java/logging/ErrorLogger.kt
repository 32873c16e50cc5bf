package logging

import app.analytics2.CrashReporter

/** Reports a caught error to the crash reporter. */
object ErrorLogger {
    fun log(throwable: Throwable) {
        CrashReporter.logException(throwable)
    }
}
