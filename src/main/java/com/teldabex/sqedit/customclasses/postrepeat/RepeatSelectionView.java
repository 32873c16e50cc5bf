package com.teldabex.sqedit.customclasses.postrepeat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.teldabex.sqedit.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Chooses how a post repeats: not at all, daily, weekly, monthly or yearly, by the repeat types
 * the post model sends.
 */
public class RepeatSelectionView extends AppCompatSpinner {

    public static final List<String> TYPES = Arrays.asList("NOT_REPEAT", "DAILY", "WEEKLY", "MONTHLY", "YEARLY");

    public RepeatSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item,
                context.getResources().getStringArray(R.array.schedule_repeats)));
    }

    public Repeat getRepeat() {
        return new Repeat(TYPES.get(getSelectedItemPosition()));
    }

    public void setRepeat(String type) {
        setSelection(Math.max(0, TYPES.indexOf(type == null ? "" : type.toUpperCase(Locale.ROOT))));
    }

    /** A repeat choice; two are equal when their types are. */
    public static class Repeat {

        private final String type;

        public Repeat(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public boolean isUnset() {
            return type == null || "NOT_REPEAT".equalsIgnoreCase(type);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Repeat && String.valueOf(type).equalsIgnoreCase(String.valueOf(((Repeat) other).type));
        }

        @Override
        public int hashCode() {
            return String.valueOf(type).toUpperCase().hashCode();
        }
    }
}
