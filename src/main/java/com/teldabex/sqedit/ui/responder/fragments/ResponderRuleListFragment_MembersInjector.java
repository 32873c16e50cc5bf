package com.teldabex.sqedit.ui.responder.fragments;

import app.db.LocalDataSource;

/**
 * Assigns ResponderRuleListFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class ResponderRuleListFragment_MembersInjector {

    public static void injectAccountComponent(ResponderRuleListFragment instance, LocalDataSource accountComponent) {
        instance.accountComponent = accountComponent;
    }
}
