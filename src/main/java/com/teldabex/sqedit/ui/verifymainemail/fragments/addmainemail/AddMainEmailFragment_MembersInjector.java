package com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail;

import android.content.Context;

import dagger.Lazy;
import email3.AddEmailPresenter;

/**
 * Assigns AddMainEmailFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class AddMainEmailFragment_MembersInjector {

    public static void injectContext(AddMainEmailFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectAddMainEmailPresenter(AddMainEmailFragment instance, Lazy<AddEmailPresenter> addMainEmailPresenter) {
        instance.addMainEmailPresenter = addMainEmailPresenter;
    }
}
