/*
 * Shows the auto-send notes about battery optimization and screen lock as a vertical layout and
 * reacts to taps on them. The change actions hand off to AppUtils to open the matching system
 * settings screen, and the learn-more actions open help articles through an ACTION_VIEW intent.
 * The @OnClick methods carry no ids; AutoSendNoteView_ViewBinding attaches each one to its view.
 */
package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldabex.sqedit.R;

import utils.AppUtils;

public class AutoSendNoteView extends LinearLayout {

    @BindView(R.id.textView_auto_send_note_battery_optimization)
    TextView batteryOptimizationNoteTextView;

    @BindView(R.id.textView_auto_send_note_screen_lock)
    TextView screenLockNoteTextView;

    public AutoSendNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs from the constructor, before anything reads the bound fields: inflating with
     * attachToRoot true makes the layout's views children of this one, and ButterKnife.bind can
     * only find them by id after that.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_auto_send_note, this, true);
        ButterKnife.bind(this);
    }

    @OnClick
    public void onBatteryOptimizationLearnMoreClick() {
        // If no installed app can handle the web URL, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us/articles/360016361220-How-To-disable-Battery-Optimization-for-the-app-in-your-device")));
    }

    @OnClick
    public void onChangeBatteryOptimizationViewClick() {
        AppUtils.openBatteryOptimizationSettings(getContext());
    }

    @OnClick
    public void onChangeScreenLockViewClick() {
        AppUtils.openScreenLockSettings(getContext());
    }

    @OnClick
    public void onScreenLockLearnMoreClick() {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us/articles/4407450851986-How-to-avoid-failure-when-using-Ask-me-before-sending-with-screen-lock-enabled")));
    }

    @OnClick
    public void onTimeSelectionLearnMoreClick() {
        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us/articles/360002587831-Important-WhatsApp-scheduling-requirements")));
    }
}
