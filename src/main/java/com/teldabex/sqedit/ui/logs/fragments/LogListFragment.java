package com.teldabex.sqedit.ui.logs.fragments;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldabex.sqedit.R;

import app.db.SqliteDataStore;
import app.dialog.BaseFragment;
import app.logs.LogListAdapter;
import app.share.LogArchiver;
import app.share.ShareIntents;
import config.LogConfig;
import kotlin.Unit;

import java.io.File;

import javax.inject.Inject;

/**
 * The app's log, as the log table holds it, oldest first. Its share button zips the daily log
 * files and hands the archive to the share sheet.
 */
public class LogListFragment extends BaseFragment {

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectLogListFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_log_list;
    }

    @Override
    public void onPostCreate(android.os.Bundle savedInstanceState) {
        RecyclerView list = rootView.findViewById(R.id.log_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new LogListAdapter(getContext(), sqliteDataStore.getLogEntries()));
        rootView.findViewById(R.id.share_logs_button).setOnClickListener(v -> shareLogs());
    }

    private void shareLogs() {
        Context context = getContext().getApplicationContext();
        new LogArchiver().compressAsync(new LogConfig(context.getFilesDir().getAbsolutePath()), null, zipFile -> {
            handler.post(() -> onLogsZipped(context, zipFile));
            return Unit.INSTANCE;
        });
    }

    private void onLogsZipped(Context context, File zipFile) {
        Intent share = zipFile == null ? null : ShareIntents.Companion.createShareIntent(context, zipFile, context.getPackageName());
        if (share == null || !isAdded()) {
            Toast.makeText(context, R.string.share_logs_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(Intent.createChooser(share, getString(R.string.share_logs)));
    }
}
