package com.teldabex.sqedit.ui.notifications.fragments;

import android.content.Context;

import app.db.LocalDataSource;
import app.dialog.BaseFragment;

import javax.inject.Inject;

/**
 * Notifications inbox list. Only its DI wiring is here; the calendar/analytics/notifications job
 * (J29) gives it its behaviour.
 */
public class NotificationListFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectNotificationListFragment(this);
    }
}
