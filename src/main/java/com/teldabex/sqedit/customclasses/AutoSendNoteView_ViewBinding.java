package com.teldabex.sqedit.customclasses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

import t0.b_2;
import t0.d_2;

/**
 * Wires AutoSendNoteView's two text fields and five click targets to views found by id in source.
 * Every id must stay in the layout that AutoSendNoteView inflates.
 */
public class AutoSendNoteView_ViewBinding implements Unbinder {

    public AutoSendNoteView_ViewBinding(AutoSendNoteView target, View source) {
        // The quoted description names the target member. Renaming a field or handler in
        // AutoSendNoteView means changing both the assignment or call and its string here.
        target.screenLockNoteTextView = d_2.d(source, R.id.textView_auto_send_note_screen_lock, "field 'screenLockNoteTextView'", TextView.class);
        target.batteryOptimizationNoteTextView = d_2.d(source, R.id.textView_auto_send_note_battery_optimization, "field 'batteryOptimizationNoteTextView'", TextView.class);

        d_2.c(source, R.id.textView_action_change_screen_lock, "method 'onChangeScreenLockViewClick'")
                .setOnClickListener(new b_2() {
                    @Override
                    public void b(View p0) {
                        // Each listener forwards the click to the target with no extra checks, so
                        // the handler methods must stay public and take no arguments.
                        target.onChangeScreenLockViewClick();
                    }
                });

        d_2.c(source, R.id.textView_action_change_battery_optimization, "method 'onChangeBatteryOptimizationViewClick'")
                .setOnClickListener(new b_2() {
                    @Override
                    public void b(View p0) {
                        target.onChangeBatteryOptimizationViewClick();
                    }
                });
        d_2.c(source, R.id.battery_optimization_learn_more_button, "method 'onBatteryOptimizationLearnMoreClick'")
                .setOnClickListener(new b_2() {
                    @Override
                    public void b(View p0) {
                        target.onBatteryOptimizationLearnMoreClick();
                    }
                });
        d_2.c(source, R.id.screen_lock_learn_more_button, "method 'onScreenLockLearnMoreClick'")
                .setOnClickListener(new b_2() {
                    @Override
                    public void b(View p0) {
                        target.onScreenLockLearnMoreClick();
                    }
                });
        d_2.c(source, R.id.time_selection_learn_more_button, "method 'onTimeSelectionLearnMoreClick'")
                .setOnClickListener(new b_2() {
                    @Override
                    public void b(View p0) {
                        target.onTimeSelectionLearnMoreClick();
                    }
                });
    }

    /**
     * Leaves the assigned fields and click listeners in place.
     */
    @Override
    public void unbind() {

    }
}
