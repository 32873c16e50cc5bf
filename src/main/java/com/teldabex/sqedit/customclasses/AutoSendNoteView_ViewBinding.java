/*
 * Connects an AutoSendNoteView to the views of its inflated layout: it stores the two note text
 * views in the target's fields and gives five views click listeners, each forwarding to one
 * handler on the target. All of the work happens once, in the constructor. The description strings
 * are used only in the exception ButterKnife raises when a required id is missing or has the wrong
 * type.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AutoSendNoteView_ViewBinding implements Unbinder {

    /**
     * source is the view whose subtree is searched; ButterKnife.bind(this) in AutoSendNoteView
     * passes the view itself, so every id looked up here must exist inside view_auto_send_note or
     * construction throws.
     */
    public AutoSendNoteView_ViewBinding(AutoSendNoteView target, View source) {
        target.screenLockNoteTextView = Utils.findRequiredViewAsType(source, R.id.textView_auto_send_note_screen_lock, "field 'screenLockNoteTextView'", TextView.class);
        target.batteryOptimizationNoteTextView = Utils.findRequiredViewAsType(source, R.id.textView_auto_send_note_battery_optimization, "field 'batteryOptimizationNoteTextView'", TextView.class);

        Utils.findRequiredView(source, R.id.textView_action_change_screen_lock, "method 'onChangeScreenLockViewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onChangeScreenLockViewClick();
                    }
                });

        Utils.findRequiredView(source, R.id.textView_action_change_battery_optimization, "method 'onChangeBatteryOptimizationViewClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onChangeBatteryOptimizationViewClick();
                    }
                });
        Utils.findRequiredView(source, R.id.battery_optimization_learn_more_button, "method 'onBatteryOptimizationLearnMoreClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onBatteryOptimizationLearnMoreClick();
                    }
                });
        Utils.findRequiredView(source, R.id.screen_lock_learn_more_button, "method 'onScreenLockLearnMoreClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onScreenLockLearnMoreClick();
                    }
                });
        Utils.findRequiredView(source, R.id.time_selection_learn_more_button, "method 'onTimeSelectionLearnMoreClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onTimeSelectionLearnMoreClick();
                    }
                });
    }

    /**
     * Does nothing, so after unbind the target still holds its text views and the views keep their
     * listeners.
     */
    @Override
    public void unbind() {

    }
}
