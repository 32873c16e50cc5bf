package com.teldabex.sqedit.ui.schedule.schedulefacebook;

import android.content.Context;
import android.view.View;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import app.db.ApiService;
import app.observer.ObserverContract;
import app.presenter.Presenter;

/**
 * The Facebook form: the post's text, an image, time and repeat; it has no recipients.
 */
public class ScheduleFbFragment extends ScheduleFormFragment implements ObserverContract.View {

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

    @Override
    public void onViewReady() {
        super.onViewReady();
        recipients.setVisibility(View.GONE);
        ((View) rootView.findViewById(com.teldabex.sqedit.R.id.schedule_phonebook).getParent()).setVisibility(View.GONE);
        rootView.findViewById(com.teldabex.sqedit.R.id.schedule_template).setVisibility(View.GONE);
    }

    @Override
    protected int typeId() {
        return 1;
    }

    @Override
    protected Presenter presenter() {
        return observerContract.get();
    }

    @Override
    protected ApiService api() {
        return ((MyApplication) context.getApplicationContext()).getAppComponent().getAuthComponent();
    }

    @Override
    protected void save(List<Post> posts) {
        observerContract.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
    }

    @Override
    public void showSaveResult(boolean success, String message, Post post) {
        onSaved(message, post);
    }
}
