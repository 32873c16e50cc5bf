/*
 * Starts in-app purchase logging after initialize() has been called, picking the logger from the
 * billing client version in the app's manifest metadata and from a feature flag. initialize() sets
 * the shared `initialized` flag and then calls startLogging(), which does nothing while that flag
 * is false. startLogging() asks isBillingClientV2() through the singleton `instance`. If the
 * version is 2 or higher and IapLoggingLib2 is on, it uses IapAutoLogger; in every other case it
 * uses ConfigStore. Each method returns early while CrashGuard reports this class as crashing, and
 * hands any Throwable it catches to CrashGuard.
 */
package app.billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import crash.CrashGuard;

import flags.FeatureFlags;

import java.util.concurrent.atomic.AtomicBoolean;

import sdk.SdkContext;

import app.common.StringUtils;

/**
 * Starts in-app purchase logging, choosing the logger by the installed Play Billing library version.
 */
public final class BillingInitializer {
    
    public static final BillingInitializer instance = new BillingInitializer();
    /**
     * Set to true by initialize() and never reset in this class, so once logging is enabled every
     * later startLogging() call starts a logger again.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Private, so `instance` is the only object; isBillingClientV2() is an instance method and is
     * reached through it.
     */
    private BillingInitializer() {
    }

    ///region Lifecycle

    /**
     * Marks purchase logging as enabled and starts it.
     */
    public static final void initialize() {
        if (CrashGuard.isCrashing(BillingInitializer.class)) {
            return;
        }

        try {
            // The flag must be set before startLogging(), because the check inside it would
            // otherwise skip all logging.
            initialized.set(true);
            startLogging();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, BillingInitializer.class);
        }
    }

    /**
     * Uses the newer logger for billing library v2 or later when its flag is on;
     * otherwise falls back to the older tracker.
     */
    public static final void startLogging() {
        if (CrashGuard.isCrashing(BillingInitializer.class)) {
            return;
        }

        try {
            if (initialized.get()) {
                if (instance.isBillingClientV2()) {
                    FeatureFlags featureFlags = FeatureFlags.INSTANCE;
                    // Both conditions must hold to take the IapAutoLogger path; the early return
                    // keeps ConfigStore from starting as well.
                    if (FeatureFlags.isEnabled(FeatureFlags.Flag.IapLoggingLib2)) {
                        IapAutoLogger iapAutoLogger = IapAutoLogger.INSTANCE;
                        Context appContext = SdkContext.getApplicationContext();
                        IapAutoLogger.startLogging(appContext);
                        return;
                    }
                }
                // Reached when the flag is on and the library is below v2, its version is missing
                // or unreadable, or IapLoggingLib2 is off.
                ConfigStore.startTracking();
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, BillingInitializer.class);
        }
    }

    ///endregion
    ///region Helper functions

    private final boolean isBillingClientV2() {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }

        try {
            Context appContext = SdkContext.getApplicationContext();
            ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null) {
               String version = ai.metaData.getString("com.google.android.play.billingclient.version");
               if(version == null) return false;
               // Only the first dot-separated part is parsed, for example "5.2.1" gives 5 and
               // returns true, while "1.0" gives 1 and returns false. A non-numeric first part
               // throws NumberFormatException, which the next catch turns into false.
               int majorVersion = Integer.parseInt((String) StringUtils.split(version,new String[]{"."},false,3,2, null).get(0));
               return majorVersion >=2;
            }
        } catch (Exception e) {
            // Ordinary exceptions, such as a missing package, null metaData or a parse failure,
            // mean "not v2" and are not reported; only other Throwables reach CrashGuard.
            return false;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
        return false;
    }

    ///endregion

}
