package com.teldabex.sqedit.ui.home.views;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.libs.design.BaseViewHolder;

import app.common.SettingsHelper;

/**
 * A banner over the posts while the app may not set exact alarms: its button asks for that
 * permission, its dismiss button hides it.
 */
public class AlarmPermissionViewHolder extends BaseViewHolder<Object> {

    public AlarmPermissionViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.view_holder_banner, parent, -1, false);
        ((TextView) itemView.findViewById(R.id.banner_text)).setText(R.string.banner_exact_alarms);
        itemView.findViewById(R.id.banner_action).setOnClickListener(
                v -> SettingsHelper.showExactAlarmPermissionPrompt((Activity) context));
        itemView.findViewById(R.id.banner_dismiss).setOnClickListener(v -> onDismiss());
    }

    /** The user dismissed the banner; the list hides it. */
    public void onDismiss() {
    }
}
