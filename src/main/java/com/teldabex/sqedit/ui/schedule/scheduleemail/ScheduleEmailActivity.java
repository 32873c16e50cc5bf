package com.teldabex.sqedit.ui.schedule.scheduleemail;

import android.os.Bundle;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseActivity;
import app.postlist.PostByIdPresenter;

/**
 * Screen ScheduleEmailActivity. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleEmailActivity extends BaseActivity {

    @Inject
    Lazy<PostByIdPresenter> postByIdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectScheduleEmailActivity(this);
    }
}
