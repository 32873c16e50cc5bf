package com.teldabex.sqedit.ui.sending.fragments;

import android.content.Context;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.schedulers.SchedulerProvider;

import javax.inject.Inject;

/**
 * One sending-history entry. Only its DI wiring is here; the logs and sending-history job (J38)
 * gives it its behaviour.
 */
public class SendingObjectFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSendingObjectFragment(this);
    }
}
