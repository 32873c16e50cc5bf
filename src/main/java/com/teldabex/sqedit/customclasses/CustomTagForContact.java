package com.teldabex.sqedit.customclasses;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipients of a post (names, numbers or e-mail addresses), shown as tags separated by commas.
 * A null tag, a contact without a name, is left out.
 */
public class CustomTagForContact extends AppCompatTextView {

    private final List<String> tags = new ArrayList<>();

    public CustomTagForContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> newTags) {
        tags.clear();
        for (String tag : newTags) {
            addTag(tag);
        }
        setText(TextUtils.join(", ", tags));
    }

    public void addTag(String tag) {
        if (tag != null) {
            tags.add(tag);
        }
        setText(TextUtils.join(", ", tags));
    }
}
