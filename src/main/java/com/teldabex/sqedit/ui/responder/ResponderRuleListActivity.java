package com.teldabex.sqedit.ui.responder;

import android.os.Bundle;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.responder.fragments.ResponderRuleListFragment;

import app.dialog.BaseActivity;

/**
 * Host of the auto-responder rule list.
 */
public class ResponderRuleListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectResponderRuleListActivity(this);
        setContentView(R.layout.activity_fragment_host);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new ResponderRuleListFragment()).commitNow();
        }
    }
}
