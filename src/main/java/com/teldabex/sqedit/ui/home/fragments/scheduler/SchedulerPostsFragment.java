package com.teldabex.sqedit.ui.home.fragments.scheduler;

import android.content.Context;
import android.os.Bundle;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.model.MessageModel;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;

import javax.inject.Inject;

/**
 * One page of posts with a given status on the home screen. Only its DI wiring and entry point
 * are here; the home-dashboard job (J3) gives it its behaviour.
 */
public class SchedulerPostsFragment extends BaseFragment {

    /**
     * Argument: the status label of the page (String).
     */
    public static final String ARG_ID = "id";

    /**
     * Argument: the MessageModel the pager adapter was given (Parcelable, may be null).
     */
    public static final String ARG_MESSAGE = "message";

    /**
     * Argument: true when this page opens selected.
     */
    public static final String ARG_SELECTED = "selected";

    /**
     * Argument: true when this page shows the tutorial.
     */
    public static final String ARG_SHOW_TUTORIAL = "showTutorial";

    /**
     * A new instance carrying its arguments; app.ui.home.SchedulerPagerAdapter builds one per
     * status page with it.
     */
    public static SchedulerPostsFragment newInstance(String id, MessageModel message, boolean selected, boolean showTutorial) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putParcelable(ARG_MESSAGE, message);
        args.putBoolean(ARG_SELECTED, selected);
        args.putBoolean(ARG_SHOW_TUTORIAL, showTutorial);
        SchedulerPostsFragment fragment = new SchedulerPostsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    AppSettings appSettings;

    @Inject
    LocalDataSource accountComponent;

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSchedulerPostsFragment(this);
    }
}
