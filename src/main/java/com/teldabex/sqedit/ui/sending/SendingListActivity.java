package com.teldabex.sqedit.ui.sending;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment;

import app.dialog.BaseActivity;

/**
 * The sending history of one post (its "postId" extra), opened from the post actions; the list is
 * SendingListFragment's, which gets the extras as its arguments.
 */
public class SendingListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.container);
        setContentView(content);
        if (savedInstanceState == null) {
            SendingListFragment fragment = new SendingListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
