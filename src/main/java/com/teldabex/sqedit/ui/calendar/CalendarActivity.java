package com.teldabex.sqedit.ui.calendar;

import android.os.Bundle;

import app.db.LocalDataSource;
import app.dialog.BaseActivity;

import javax.inject.Inject;

/**
 * Calendar screen, opened from the drawer. Only its DI wiring is here; the
 * calendar/analytics/notifications job (J29) gives it its behaviour.
 */
public class CalendarActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCalendarActivity(this);
    }
}
