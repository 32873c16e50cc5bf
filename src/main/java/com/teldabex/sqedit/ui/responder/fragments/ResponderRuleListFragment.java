package com.teldabex.sqedit.ui.responder.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.ui.responder.CreateResponderRuleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.registry.ServiceLocator;
import app.results.ActionResponse;
import app.results.PagedResponse;
import retrofit2.Call;

/**
 * The user's auto-reply rules. They are read from the backend and kept on this device, where the
 * responder reads them. A tap edits a rule; a long press switches it on or off, or deletes it.
 */
public class ResponderRuleListFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    private final List<ResponderRule> rules = new ArrayList<>();
    private ArrayAdapter<String> rows;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectResponderRuleListFragment(this);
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
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getContext(), CreateResponderRuleActivity.class)
                .putExtra(CreateResponderRuleActivity.EXTRA_RULE, new Gson().toJson(rules.get(position)))));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            ResponderRule rule = rules.get(position);
            String[] actions = {getString(rule.isEnabled() ? R.string.action_switch_off : R.string.action_switch_on), getString(R.string.action_delete)};
            new AlertDialog.Builder(getContext()).setTitle(rule.getTitle())
                    .setItems(actions, (dialog, which) -> {
                        if (which == 0) switchRule(rule); else deleteRule(rule);
                    }).show();
            return true;
        });
        View add = rootView.findViewById(R.id.add_button);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(v -> startActivity(new Intent(getContext(), CreateResponderRuleActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = accountComponent.getUser();
        Call<PagedResponse<ResponderRule>> call = user.isGuest()
                ? ServiceLocator.getStore().getAutoReplyRulesByGuest(String.valueOf(user.getId()), null, 0, 100)
                : ServiceLocator.getStore().getAutoReplyRulesByUser(String.valueOf(user.getId()), null, 0, 100);
        call.enqueue(new ApiCallback<PagedResponse<ResponderRule>>(getContext()) {
            @Override
            public void onSuccess(PagedResponse<ResponderRule> page) {
                List<Long> stored = new ArrayList<>();
                for (ResponderRule rule : accountComponent.getResponderRules()) stored.add(rule.get_Id());
                accountComponent.deleteResponderRulesByIds(stored);
                accountComponent.saveResponderRules(page.getContent());
                handler.post(() -> showRules());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                handler.post(() -> showRules());
            }
        });
    }

    private void showRules() {
        if (getContext() == null) return;
        rules.clear();
        rules.addAll(accountComponent.getResponderRules());
        rows.clear();
        for (ResponderRule rule : rules) {
            rows.add(rule.getTitle() + " (" + getString(rule.isEnabled() ? R.string.label_on : R.string.label_off) + ")\n" + rule.getMessage());
        }
    }

    private void switchRule(ResponderRule rule) {
        String id = String.valueOf(rule.getRuleId());
        Call<ActionResponse> call = rule.isEnabled() ? ServiceLocator.getStore().disableAutoReplyRule(id)
                : ServiceLocator.getStore().enableAutoReplyRule(id);
        call.enqueue(new ApiCallback<ActionResponse>(getContext()) {
            @Override
            public void onSuccess(ActionResponse response) {
                rule.setEnabled(!rule.isEnabled());
                accountComponent.saveResponderRule(rule);
                handler.post(() -> showRules());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                handler.post(() -> showToast(errorMsg));
            }
        });
    }

    private void deleteRule(ResponderRule rule) {
        ServiceLocator.getStore().deleteAutoReplyRule(String.valueOf(rule.getRuleId())).enqueue(new ApiCallback<ActionResponse>(getContext()) {
            @Override
            public void onSuccess(ActionResponse response) {
                accountComponent.deleteResponderRulesByIds(Collections.singletonList(rule.get_Id()));
                handler.post(() -> showRules());
            }

            @Override
            public void onFailure(boolean isNetworkIssue, String errorMsg) {
                handler.post(() -> showToast(errorMsg));
            }
        });
    }
}
