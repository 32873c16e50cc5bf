package com.teldabex.sqedit.ui.notifications;

import android.os.Bundle;

import app.dialog.BaseActivity;

/**
 * Host of the notifications inbox. The component injects no fields into it. Only its DI call is
 * here; the calendar/analytics/notifications job (J29) gives it its behaviour.
 */
public class NotificationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectNotificationListActivity(this);
    }
}
