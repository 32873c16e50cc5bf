package com.teldabex.sqedit.ui.addemails.fragments.addemail;

import android.content.Context;

import app.email.AddEmailContract;
import dagger.Lazy;

/**
 * Assigns AddEmailFragment's injected fields; they stay package-private for these assignments.
 */
public final class AddEmailFragment_MembersInjector {

    public static void injectContext(AddEmailFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectAddEmailContract(AddEmailFragment instance, Lazy<AddEmailContract> addEmailContract) {
        instance.addEmailContract = addEmailContract;
    }
}
