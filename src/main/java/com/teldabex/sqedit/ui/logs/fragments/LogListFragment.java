package com.teldabex.sqedit.ui.logs.fragments;

import android.content.Context;

import app.db.SqliteDataStore;
import app.dialog.BaseFragment;

import javax.inject.Inject;

/**
 * List of the app's logs. Only its DI wiring is here; the logs and sending-history job (J38)
 * gives it its behaviour.
 */
public class LogListFragment extends BaseFragment {

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectLogListFragment(this);
    }
}
