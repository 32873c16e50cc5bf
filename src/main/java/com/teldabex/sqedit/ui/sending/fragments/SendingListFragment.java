package com.teldabex.sqedit.ui.sending.fragments;

import android.content.Context;

import app.db.SqliteDataStore;
import app.dialog.BaseFragment;

import javax.inject.Inject;

/**
 * Sending-history list. Only its DI wiring is here; the logs and sending-history job (J38) gives
 * it its behaviour.
 */
public class SendingListFragment extends BaseFragment {

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSendingListFragment(this);
    }
}
