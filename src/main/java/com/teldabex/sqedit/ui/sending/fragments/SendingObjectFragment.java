package com.teldabex.sqedit.ui.sending.fragments;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.teldabex.sqedit.R;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.schedulers.SchedulerProvider;
import app.sendlog.Sending;
import app.sendlog.SendingBatch;
import app.sendlog.SendingRecipient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One sending ("sending" argument): its outcome, then each batch with each recipient's result.
 */
public class SendingObjectFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectSendingObjectFragment(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sending_list;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        Sending sending = getArguments().getParcelable("sending");
        List<String> rows = new ArrayList<>();
        rows.add(getString(SendingListFragment.outcome(sending)) + describe(sending.getFailureDescription()));
        for (SendingBatch batch : sending.getBatches()) {
            rows.add(getString(R.string.sending_batch, batch.getTotalRecipientsFound(), batch.getTotalRecipientsCount())
                    + describe(batch.getFailureDescription()));
            for (SendingRecipient recipient : batch.getRecipients()) {
                rows.add(label(recipient) + ": " + result(recipient));
            }
        }
        ListView list = rootView.findViewById(R.id.sending_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /** The contact's name with its number, or the number alone when no name was saved for it. */
    private static String label(SendingRecipient recipient) {
        String name = recipient.getRecipientName();
        return name == null || name.isEmpty() ? recipient.getContact() : name + " (" + recipient.getContact() + ")";
    }

    private String result(SendingRecipient recipient) {
        if (recipient.getFinishTime() == 0) return getString(R.string.sending_in_progress);
        if (recipient.isFailed()) return getString(R.string.sending_failed) + describe(recipient.getFailureDescription());
        return getString(R.string.sending_sent);
    }

    private static String describe(String failureDescription) {
        return failureDescription == null || failureDescription.isEmpty() ? "" : " - " + failureDescription;
    }
}
