/*
 * Registers handlers for three report features through n_2.a, only when e0_2.q() returns true.
 * Each handler acts only when it is called with true, and crash handling also checks the
 * CrashShield and ThreadCheck features through n_2.g before starting their extra parts.
 */
package app.crash;

import de.e0_2;

import te.n_2;

import ye.a_2;

import ze.e_2;

public final class CrashReportingController {

    public static final CrashReportingController INSTANCE = new CrashReportingController();

    /**
     * The constructor is private and all behavior is static, so INSTANCE is the only object.
     */
    private CrashReportingController() {
    }

    public static final void enableReports() {
        if (!e0_2.q()) return;
        n_2.a(n_2.b_2.CrashReport, CrashReportingController::handleCrashReport);
        n_2.a(n_2.b_2.ErrorReport, CrashReportingController::handleErrorReport);
        n_2.a(n_2.b_2.AnrReport, CrashReportingController::handleAnrReport);
    }

    private static final void handleCrashReport(boolean enabled) {
        if (enabled) {
            xe.c_2.b.c();

            if (n_2.g(n_2.b_2.CrashShield)) {
                ve.b_2.b();
                a_2.a();
            }
            if (n_2.g(n_2.b_2.ThreadCheck)) {
                af.a_2.a();
            }
        }
    }

    private static final void handleErrorReport(boolean enabled) {
        if (enabled) {
            e_2.d();
        }
    }

    private static final void handleAnrReport(boolean enabled) {
        if (enabled) {
            we.e_2.c();
        }
    }
}
