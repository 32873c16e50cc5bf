package com.teldabex.sqedit.ui.notifications.fragments;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.notifications.Notification;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.registry.ServiceLocator;
import app.results.PagedResponse;

/**
 * The user's notifications from the backend, newest first; an unseen one is marked "New". A tap
 * marks it seen.
 */
public class NotificationListFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    private final List<Notification> notifications = new ArrayList<>();
    private ArrayAdapter<String> rows;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectNotificationListFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_text_list;
    }

    @Override
    public void onViewReady() {
        rows = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = rootView.findViewById(R.id.list_view);
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> markSeen(notifications.get(position)));
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceLocator.getStore().getNotificationsByUser(String.valueOf(accountComponent.getUser().getId()), 0, 50)
                .enqueue(new ApiCallback<PagedResponse<Notification>>(getContext()) {
                    @Override
                    public void onSuccess(PagedResponse<Notification> page) {
                        handler.post(() -> {
                            notifications.clear();
                            notifications.addAll(page.getContent());
                            showNotifications();
                        });
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        handler.post(() -> showToast(errorMsg));
                    }
                });
    }

    private void showNotifications() {
        if (getContext() == null) return;
        rows.clear();
        for (Notification notification : notifications) {
            rows.add((notification.isSeen() ? "" : getString(R.string.label_new) + " · ") + notification.getTitle() + "\n" + notification.getMessage());
        }
    }

    private void markSeen(Notification notification) {
        if (notification.isSeen()) return;
        ServiceLocator.getStore().markNotificationSeen(notification.getId()).enqueue(new ApiCallback<Void>(getContext()) {
            @Override
            public void onSuccess(Void response) {
                handler.post(() -> {
                    notification.setSeen(true);
                    showNotifications();
                });
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                handler.post(() -> showToast(errorMsg));
            }
        });
    }
}
