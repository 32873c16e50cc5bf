package com.teldabex.sqedit.libs.design;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field with an action icon at its end: a tap on the icon submits the text to the
 * listener.
 */
public class IconifiedEditText extends AppCompatEditText {

    private Listener listener;

    public IconifiedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable icon = getCompoundDrawablesRelative()[2];
        if (icon != null && listener != null && event.getX() >= getWidth() - getTotalPaddingEnd()) {
            if (event.getAction() == MotionEvent.ACTION_UP) listener.onSubmit(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public static class Listener {

        protected void onSubmit(IconifiedEditText editText) {
        }

        protected void onCancel(IconifiedEditText editText) {
        }
    }
}
