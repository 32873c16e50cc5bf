package com.teldabex.sqedit;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.di.AppComponent;
import app.di.ComponentProvider;
import app.di2.AppModule;
import app.scheduler.WorkScheduler;
import app.settings.PageTracker;
import billing.BillingManager;
import me.pushy.sdk.Pushy;
import storage2.FunctionalityPrefs;

import com.google.firebase.FirebaseApp;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;

/**
 * The process-wide Application: other classes reach the app's Context through it.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private AppComponent component;

    PageTracker pageTracker;
    SqliteDataStore dataStore;
    SqeditPostRepository repository;

    private boolean showSubscription = true;
    private boolean relogin;
    private UserSubscription conflictSubscription;

    public static MyApplication getInstance() {
        return instance;
    }

    /** The application of the given context. */
    public static MyApplication from(android.content.Context context) {
        return (MyApplication) context.getApplicationContext();
    }

    public static MyApplication i() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The signed-in user from the local store, or null when nobody is signed in. */
    public static User getCurrentUser() {
        return instance == null || instance.dataStore == null ? null : instance.dataStore.getUser();
    }

    public static Integer getCurrentUserId() {
        User user = getCurrentUser();
        return user == null ? null : user.getId();
    }

    public static boolean isGuest() {
        User user = getCurrentUser();
        return user != null && user.isGuest();
    }

    public static boolean isGuestUser() {
        return isGuest();
    }

    /** The address of the user's default e-mail account, or null. */
    public static String getUserEmail() {
        if (instance == null || instance.dataStore == null) return null;
        Email email = instance.dataStore.getMainEmail();
        return email == null ? null : email.getUserName();
    }

    /** Store billing is never switched off: purchases and subscriptions always go through it. */
    public static boolean isBillingDisabled() {
        return false;
    }

    /** The purchase flow is never switched off, so paid channels and plans stay behind it. */
    public boolean isPurchaseFlowDisabled() {
        return false;
    }

    /** True until the subscription offer has been shown once in this process. */
    public boolean shouldShowSubscription() {
        return showSubscription;
    }

    public void setShowSubscription(boolean showSubscription) {
        this.showSubscription = showSubscription;
    }

    /** Buying a plan needs a signed-in account; guests and signed-out users are sent to sign in. */
    public boolean requiresSignIn() {
        User user = getCurrentUser();
        return user == null || user.isGuest();
    }

    public void setRelogin(boolean relogin) {
        this.relogin = relogin;
    }

    /** A plan that another account already holds for this store account, or null. */
    public void setSubscription(UserSubscription conflictSubscription) {
        this.conflictSubscription = conflictSubscription;
    }

    /** Parses and checks phone numbers. */
    public PhoneNumberUtil getContactStore() {
        return PhoneNumberUtil.getInstance();
    }

    public SqliteDataStore getDatabase() {
        return dataStore;
    }

    public AppComponent getAppComponent() {
        return component;
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        component = ComponentProvider.builder().setModule(new AppModule(this)).build();
        component.injectApplication(this);

        // Background work: the workers inject themselves through the component built above.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        WorkScheduler.schedulePullPostUpdates(this);
        // The store's billing client, Firebase (which gives the device its messaging token), and
        // the push channel when the server enables it.
        BillingManager.getInstance();
        FirebaseApp.initializeApp(this);
        if (FunctionalityPrefs.isPushyEnabled()) {
            Pushy.listen(this);
        }
    }
}
