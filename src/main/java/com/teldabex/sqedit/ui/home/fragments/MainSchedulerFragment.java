package com.teldabex.sqedit.ui.home.fragments;

import android.content.Context;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.dialog.BaseFragment;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

import javax.inject.Inject;

/**
 * Home scheduler page. Only its DI wiring is here; the home-dashboard job (J3) gives it its
 * behaviour.
 */
public class MainSchedulerFragment extends BaseFragment {

    @Inject
    AppSettings appSettings;

    @Inject
    SqliteDataStore sqliteDataStore;

    @Inject
    SqeditPostRepository sqeditPostRepository;

    @Inject
    SchedulerProvider workComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectMainSchedulerFragment(this);
    }
}
