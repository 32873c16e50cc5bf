package com.teldabex.sqedit.ui.schedule.scheduleemail;

import android.content.Context;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseFragment;
import app.postlist.PostsListPresenter;

/**
 * Fragment ScheduleEmailFragment. So far it only receives the members the activity component
 * injects; job J7 (compose and schedule a message) gives it its behaviour.
 */
public class ScheduleEmailFragment extends BaseFragment {

    @Inject
    Lazy<PostsListPresenter> postsListPresenter;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectScheduleEmailFragment(this);
    }
}
