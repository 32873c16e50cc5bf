package com.teldabex.sqedit.ui.analytics;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.reloaded.analytics.Statistic;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import api.ApiCallback;
import app.db.LocalDataSource;
import app.dialog.BaseActivity;
import app.registry.ServiceLocator;

/**
 * How many of the user's posts of this month stand in each status, as the backend counts them.
 */
public class AnalyticsActivity extends BaseActivity {

    @Inject
    LocalDataSource accountComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAnalyticsActivity(this);
        setContentView(R.layout.activity_text_list);
        TextView header = findViewById(R.id.header_view);
        header.setText(R.string.label_this_month);
        header.setVisibility(View.VISIBLE);
        ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list_view)).setAdapter(rows);
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        long start = month.getTimeInMillis();
        month.add(Calendar.MONTH, 1);
        ServiceLocator.getStore().getPostAnalytics(String.valueOf(accountComponent.getUser().getId()), start, month.getTimeInMillis() - 1)
                .enqueue(new ApiCallback<ArrayList<Statistic>>(this) {
                    @Override
                    public void onSuccess(ArrayList<Statistic> statistics) {
                        runOnUiThread(() -> {
                            for (Statistic statistic : statistics) rows.add(statistic.getName() + ": " + statistic.getCount());
                        });
                    }

                    @Override
                    public void onFailure(boolean isNetworkIssue, String errorMsg) {
                        runOnUiThread(() -> showToast(errorMsg));
                    }
                });
    }
}
