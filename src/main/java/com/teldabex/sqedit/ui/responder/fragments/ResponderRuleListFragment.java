package com.teldabex.sqedit.ui.responder.fragments;

import android.content.Context;

import app.db.LocalDataSource;
import app.dialog.BaseFragment;

import javax.inject.Inject;

/**
 * Auto-responder rule list. Only its DI wiring is here; the auto-responder job (J30) gives it its
 * behaviour.
 */
public class ResponderRuleListFragment extends BaseFragment {

    @Inject
    LocalDataSource accountComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getAppComponent().injectResponderRuleListFragment(this);
    }
}
