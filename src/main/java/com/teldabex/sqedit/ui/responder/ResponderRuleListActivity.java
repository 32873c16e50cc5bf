package com.teldabex.sqedit.ui.responder;

import android.os.Bundle;

import app.dialog.BaseActivity;

/**
 * Host of the auto-responder rule list. The component injects no fields into it. Only its DI call
 * is here; the auto-responder job (J30) gives it its behaviour.
 */
public class ResponderRuleListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectResponderRuleListActivity(this);
    }
}
