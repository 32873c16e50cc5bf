package com.teldabex.sqedit.ui.about;

import android.content.Context;
import android.os.Bundle;

import com.teldabex.sqedit.R;

import app.dialog.BaseActivity;
import app.mvp.ContractView;
import app.settings.PageTracker;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * About screen, opened from the drawer: the app's name; its code shows nothing more.
 */
public class AboutActivity extends BaseActivity {

    @Inject
    Context context;

    @Inject
    PageTracker databaseComponent;

    @Inject
    Lazy<ContractView> contractView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAboutActivity(this);
        setContentView(R.layout.activity_about);
    }
}
