package com.teldabex.sqedit.ui.sending;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.logs.fragments.LogListFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingObjectFragment;

import app.dialog.BaseActivity;
import app.sendlog.Sending;

/**
 * A post's sending history (the "postId" extra): its sendings, one sending's recipients with
 * their results, and from the menu the app's log.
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sending_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_app_logs) {
            show(new LogListFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
