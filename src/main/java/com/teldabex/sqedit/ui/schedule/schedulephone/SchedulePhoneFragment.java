package com.teldabex.sqedit.ui.schedule.schedulephone;

import android.content.Context;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.ScheduleFormFragment;
import java.util.List;
import app.presenter.Presenter;
import app.ui3.Draft;
import app.ui.post.TemplatePickerView;
import android.os.Bundle;
import android.view.View;
import com.teldabex.sqedit.model.bean.Contact;

import dagger.Lazy;

import javax.inject.Inject;

import app.db.ApiService;
import app.settings.PageTracker;
import app.ui.post.TemplatePickerPresenter;

/**
 * The phone call reminder: the number to call, a note, the SIM slot, time and repeat.
 */
public class SchedulePhoneFragment extends ScheduleFormFragment implements TemplatePickerView {

    @Inject
    Lazy<TemplatePickerPresenter> templatePickerPresenter;

    @Inject
    PageTracker databaseComponent;

    @Inject
    ApiService authComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity's injector is reachable from here on.
        getAppComponent().injectSchedulePhoneFragment(this);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        sim.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        templatePickerPresenter.get().loadContacts();
    }

    @Override
    protected int typeId() {
        return 5;
    }

    @Override
    protected Presenter presenter() {
        return templatePickerPresenter.get();
    }

    @Override
    protected ApiService api() {
        return authComponent;
    }

    @Override
    protected void save(List<Post> posts) {
        templatePickerPresenter.get().savePost(posts.get(0));
    }

    @Override
    protected void loadTemplates() {
        templatePickerPresenter.get().loadTemplates();
    }

    @Override
    public void showSaveResult(boolean result, String message, Post post) {
        onSaved(message, post);
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        suggestContacts(contacts);
    }
}
