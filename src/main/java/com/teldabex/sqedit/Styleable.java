package com.teldabex.sqedit;

/** The attribute sets that the custom views read, as aapt generates them. */
public final class Styleable {

    private Styleable() {
    }

    /** message count, icon, title: the indexes ScheduleOptionCardView reads. */
    public static final int[] ScheduleOptionCardView = R.styleable.ScheduleOptionCardView;
}
