package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.dialog.BaseFragment;
import app.observer.ObserverContract;

/**
 * Fragment ScheduleFbFragment. So far it only receives the members the activity component injects;
 * job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleFbFragment extends BaseFragment {

    @Inject
    Context context;

    @Inject
    Lazy<ObserverContract> observerContract;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleFbFragment(this);
    }
}
