package com.teldabex.sqedit.ui.addemails.fragments.emaillist;

import android.content.Context;

import app.schedule.ScheduleView;
import dagger.Lazy;

/**
 * Assigns EmailListFragment's injected fields; they stay package-private for these assignments.
 */
public final class EmailListFragment_MembersInjector {

    public static void injectContext(EmailListFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectScheduleView(EmailListFragment instance, Lazy<ScheduleView> scheduleView) {
        instance.scheduleView = scheduleView;
    }
}
