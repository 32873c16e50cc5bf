package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A channel's card on the home screen's schedule page: the schedule option card, with its icon,
 * title and count from the same XML attributes.
 */
public class ServiceOptionCardView extends ScheduleOptionCardView {
    public ServiceOptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
