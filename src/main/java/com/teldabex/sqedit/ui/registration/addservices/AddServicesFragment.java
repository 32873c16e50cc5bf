package com.teldabex.sqedit.ui.registration.addservices;

import android.content.Context;

import app.db.LocalDataSource;
import app.dialog.BaseFragment;
import app.settings.PageTracker;
import app.settings.SettingsView;
import dagger.Lazy;

import javax.inject.Inject;

/**
 * Sign-up step that links services and notification preferences. Only its DI wiring is here; the
 * linked-services job (J22) gives it its behaviour.
 */
public class AddServicesFragment extends BaseFragment {

    @Inject
    Lazy<SettingsView> settingsView;

    @Inject
    PageTracker databaseComponent;

    @Inject
    LocalDataSource accountComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectAddServicesFragment(this);
    }
}
