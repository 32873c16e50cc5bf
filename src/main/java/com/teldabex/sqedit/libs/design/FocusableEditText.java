package com.teldabex.sqedit.libs.design;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field of the settings screen (device password); it behaves as a plain edit field.
 */
public class FocusableEditText extends AppCompatEditText {

    public FocusableEditText(Context context) {
        super(context);
    }

    public FocusableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
