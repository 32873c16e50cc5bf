package com.teldabex.sqedit.ui.sending;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingObjectFragment;

import app.dialog.BaseActivity;
import app.sendlog.Sending;

/**
 * A post's sending history (the "postId" extra): its sendings, and one sending's recipients with
 * their results.
 */
public class SendingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sending_list);
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putLong("postId", getIntent().getIntExtra("postId", 0));
            Fragment list = new SendingListFragment();
            list.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.sending_container, list).commit();
        }
    }

    /** Shows one sending with each recipient's result, above the list. */
    public void openSending(Sending sending) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("sending", sending);
        Fragment details = new SendingObjectFragment();
        details.setArguments(arguments);
        show(details);
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.sending_container, fragment)
                .addToBackStack(null).commit();
    }
}
