package com.teldabex.sqedit.ui.addemails.fragments.emaillist;

import android.content.Context;
import android.widget.ListView;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;

import app.email3.EmailAdapter;
import app.schedule.ScheduleItemView;
import app.schedule.ScheduleScope;
import app.schedule.ScheduleView;
import base.BaseMvpFragment;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * List of the user's email accounts kept on the device; "make default" goes to the backend, and
 * the list is shown again once it agrees.
 */
public class EmailListFragment extends BaseMvpFragment<ScheduleView, ScheduleItemView, ScheduleScope> implements ScheduleItemView {

    @Inject
    Context context;

    @Inject
    Lazy<ScheduleView> scheduleView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectEmailListFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_email_list;
    }

    @Override
    protected ScheduleView createPresenter() {
        return scheduleView.get();
    }

    @Override
    public void onViewReady() {
        rootView.findViewById(R.id.email_list_add).setOnClickListener(v -> ((AddEmailActivity) getHostActivity()).showAddEmail());
        showSelected(0);
    }

    @Override
    public void showSelected(int id) {
        ((ListView) rootView.findViewById(R.id.email_list)).setAdapter(new EmailAdapter(
                MyApplication.getInstance().getAppComponent().getAccountComponent().getEmails(), getContext(),
                (emailId, position) -> getPresenter().reserve(emailId, position)));
    }
}
