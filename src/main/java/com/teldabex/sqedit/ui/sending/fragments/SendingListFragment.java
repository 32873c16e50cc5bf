package com.teldabex.sqedit.ui.sending.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.sending.SendingListActivity;

import app.db.SqliteDataStore;
import app.dialog.BaseFragment;
import app.sendlog.Sending;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The sendings of one post ("postId" argument), newest first, each with its start time and
 * outcome. A tap opens the sending's recipients.
 */
public class SendingListFragment extends BaseFragment {

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSendingListFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sending_list;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        List<Sending> sendings = sqliteDataStore.querySendings(getArguments().getLong("postId"));
        List<String> rows = new ArrayList<>();
        for (Sending sending : sendings) {
            rows.add(DateFormat.getDateTimeInstance().format(new Date(sending.getStartTime())) + "  " + getString(outcome(sending)));
        }
        ListView list = rootView.findViewById(R.id.sending_list);
        list.setEmptyView(rootView.findViewById(R.id.sending_list_empty));
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) ->
                ((SendingListActivity) getContext()).openSending(sendings.get(position)));
    }

    static int outcome(Sending sending) {
        if (sending.isForceStopped()) return R.string.sending_stopped;
        if (sending.isFailed()) return R.string.sending_failed;
        return sending.getFinishTime() == 0 ? R.string.sending_in_progress : R.string.sending_done;
    }
}
