package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The icon-and-title button of the recipients views: BlueButton does all of it (title, icon,
 * highlight) under its own attributes.
 */
public class IconButton extends BlueButton {

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
