package com.teldabex.sqedit.ui.addemails.fragments.emaillist;

import android.content.Context;

import app.dialog.BaseFragment;
import app.schedule.ScheduleView;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * List of the user's email accounts. Only its DI wiring is here; the email-accounts job (J20)
 * gives it its behaviour.
 */
public class EmailListFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<ScheduleView> scheduleView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectEmailListFragment(this);
    }
}
