package com.teldabex.sqedit.ui.responder;

import android.os.Bundle;

import app.db.SqliteDataStore;
import app.dialog.BaseActivity;

import javax.inject.Inject;

/**
 * Create or edit an auto-responder rule. Only its DI wiring is here; the auto-responder job (J30)
 * gives it its behaviour.
 */
public class CreateResponderRuleActivity extends BaseActivity {

    @Inject
    SqliteDataStore sqliteDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCreateResponderRuleActivity(this);
    }
}
