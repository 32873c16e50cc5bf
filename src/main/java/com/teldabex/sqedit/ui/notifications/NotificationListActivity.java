package com.teldabex.sqedit.ui.notifications;

import android.os.Bundle;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.notifications.fragments.NotificationListFragment;

import app.dialog.BaseActivity;

/**
 * Host of the notifications inbox.
 */
public class NotificationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectNotificationListActivity(this);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new NotificationListFragment()).commitNow();
        }
    }
}
