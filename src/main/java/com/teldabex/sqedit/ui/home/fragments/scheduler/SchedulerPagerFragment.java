package com.teldabex.sqedit.ui.home.fragments.scheduler;

import android.content.Context;

import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.dialog.BaseFragment;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

import javax.inject.Inject;

/**
 * Pager of posts by status on the home screen. Only its DI wiring and entry point are here; the
 * home-dashboard job (J3) gives it its behaviour.
 */
public class SchedulerPagerFragment extends BaseFragment {

    /**
     * A new instance without arguments; app.home.SchedulerPagerAdapter uses it for its first page.
     */
    public static SchedulerPagerFragment newInstance() {
        return new SchedulerPagerFragment();
    }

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
        getAppComponent().injectSchedulerPagerFragment(this);
    }
}
