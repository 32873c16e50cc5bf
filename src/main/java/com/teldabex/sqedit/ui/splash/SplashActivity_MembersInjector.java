package com.teldabex.sqedit.ui.splash;

import app.messaging.MessagingTask;
import app.settings.PageTracker;
import dagger.Lazy;

/**
 * Assigns SplashActivity's injected fields; they stay package-private for these assignments.
 */
public final class SplashActivity_MembersInjector {

    public static void injectDatabaseComponent(SplashActivity instance, PageTracker databaseComponent) {
        instance.databaseComponent = databaseComponent;
    }

    public static void injectMessagingTask(SplashActivity instance, Lazy<MessagingTask> messagingTask) {
        instance.messagingTask = messagingTask;
    }
}
