package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.R;

/**
 * A round badge with a count, as on the drawer's post entries. Counts above 99 show as "99+".
 */
public class NotificationCountView extends AppCompatTextView {
    private int notificationCount;

    public NotificationCountView(Context context) {
        this(context, null);
    }

    public NotificationCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        setBackground(badge);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        setText(notificationCount > 99 ? "99+" : String.valueOf(notificationCount));
    }

    public int getNotificationCount() {
        return notificationCount;
    }
}
