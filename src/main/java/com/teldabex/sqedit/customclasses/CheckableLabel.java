package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A label that a tap checks or unchecks. Only taps tell the listener; setChecked from code
 * changes the state quietly.
 */
public class CheckableLabel extends AppCompatTextView implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableLabel label, boolean isChecked);
    }

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;
    private OnCheckedChangeListener listener;

    public CheckableLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            toggle();
            if (listener != null) {
                listener.onCheckedChanged(this, checked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
