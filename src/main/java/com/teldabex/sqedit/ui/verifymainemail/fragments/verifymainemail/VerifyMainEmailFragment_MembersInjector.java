package com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail;

import android.content.Context;

import addemail.AddEmailView;
import dagger.Lazy;

/**
 * Assigns VerifyMainEmailFragment's injected fields; they stay package-private for these
 * assignments.
 */
public final class VerifyMainEmailFragment_MembersInjector {

    public static void injectContext(VerifyMainEmailFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectVerifyMainEmailView(VerifyMainEmailFragment instance, Lazy<AddEmailView> verifyMainEmailView) {
        instance.verifyMainEmailView = verifyMainEmailView;
    }
}
