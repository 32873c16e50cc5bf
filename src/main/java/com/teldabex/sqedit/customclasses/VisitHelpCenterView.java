package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.teldabex.sqedit.R;

import app.common.SettingsHelper;

/** A "visit the help center" link; a tap opens the help center in the browser. */
public class VisitHelpCenterView extends FrameLayout {

    public VisitHelpCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view__visit_help_center, this, true);
        ButterKnife.bind(this);
    }

    void onClick() {
        SettingsHelper.openUrl(getContext(), "https://helpdesk.example/hc/en-us");
    }
}
