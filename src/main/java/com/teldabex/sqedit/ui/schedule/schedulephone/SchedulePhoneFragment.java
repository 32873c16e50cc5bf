package com.teldabex.sqedit.ui.schedule.schedulephone;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseFragment;
import app.settings.PageTracker;
import app.ui.post.TemplatePickerPresenter;

/**
 * Fragment SchedulePhoneFragment. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class SchedulePhoneFragment extends BaseFragment {

    @Inject
    Lazy<TemplatePickerPresenter> templatePickerPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectSchedulePhoneFragment(this);
    }
}
