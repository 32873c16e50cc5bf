package com.teldabex.sqedit.ui.addemails.fragments.verifyemail;

import android.content.Context;

import dagger.Lazy;
import email3.AddEmailPresenter;

/**
 * Assigns VerifyEmailFragment's injected fields; they stay package-private for these assignments.
 */
public final class VerifyEmailFragment_MembersInjector {

    public static void injectContext(VerifyEmailFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectVerifyEmailPresenter(VerifyEmailFragment instance, Lazy<AddEmailPresenter> verifyEmailPresenter) {
        instance.verifyEmailPresenter = verifyEmailPresenter;
    }
}
