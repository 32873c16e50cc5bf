package com.teldabex.sqedit.ui.drips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;

import java.util.ArrayList;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.drips.adapters.DripCampaignAdapter;
import app.registry.ServiceLocator;
import app.results.PagedResponse;

/**
 * The user's drip campaigns of one channel, from the backend, a page at a time as the list's end
 * comes into view. A tap opens a campaign; the button creates one.
 */
public class DripCampaignListActivity extends BaseActivity {

    public static final String EXTRA_SERVICE_TYPE = "serviceType";
    private static final int PAGE_SIZE = 20;

    @Inject
    LocalDataSource accountComponent;

    private DripCampaignAdapter adapter;
    private RecyclerView recyclerView;
    private int serviceType;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectDripCampaignListActivity(this);
        setContentView(R.layout.activity_item_list);
        serviceType = getIntent().getIntExtra(EXTRA_SERVICE_TYPE, 0);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.add_button).setOnClickListener(v -> startActivity(new Intent(this, CreateDripCampaignActivity.class)
                .putExtra(EXTRA_SERVICE_TYPE, serviceType)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter = new DripCampaignAdapter(this, new ArrayList<>());
        adapter.setLoadMoreListener(holder -> loadPage());
        recyclerView.setAdapter(adapter);
        page = 0;
        loadPage();
    }

    private void loadPage() {
        DripCampaignAdapter shown = adapter;
        shown.setLoading(true);
        ServiceLocator.getStore().getDripCampaignsByUser(String.valueOf(accountComponent.getUser().getId()), serviceType, "", page, PAGE_SIZE)
                .enqueue(new ApiCallback<PagedResponse<DripCampaign>>(this) {
                    @Override
                    public void onSuccess(PagedResponse<DripCampaign> response) {
                        runOnUiThread(() -> {
                            if (shown != adapter) return;
                            page++;
                            shown.addItems(response.getContent());
                            shown.setLoading(false);
                            shown.setLoadMoreEnabled(!response.isLast());
                            shown.notifyDataSetChanged();
                            findViewById(R.id.empty_view).setVisibility(shown.getLastDataPosition() < 0 ? View.VISIBLE : View.GONE);
                        });
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        runOnUiThread(() -> {
                            shown.setLoading(false);
                            showToast(errorMsg);
                        });
                    }
                });
    }
}
