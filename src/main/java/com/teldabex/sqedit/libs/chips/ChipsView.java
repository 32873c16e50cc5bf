package com.teldabex.sqedit.libs.chips;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import org.apmem.tools.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import contact.Contact2;

/**
 * The project's chips view: each chip shows a contact (a person or a group) as a label with its
 * icon, and the chips wrap as a flow.
 */
public class ChipsView extends FlowLayout {

    private final List<Chip> chips = new ArrayList<>();

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a chip at position, or at the end when position is null; the avatar and the last flag go unused here. */
    public Chip addChip(Integer position, String label, Uri avatarUri, int iconResId, Contact2 contact, boolean indelible) {
        Chip chip = new Chip(getContext(), label, iconResId, contact);
        int at = position == null || position < 0 || position > chips.size() ? chips.size() : position;
        chips.add(at, chip);
        addView(chip.view, at);
        return chip;
    }

    public List<Chip> getChips() {
        return chips;
    }

    public void removeChip(Chip chip) {
        chips.remove(chip);
        removeView(chip.view);
    }

    /** Removes the chips of this contact (matched by Contact2.equals). */
    public void removeContact(Contact2 contact) {
        for (Chip chip : new ArrayList<>(chips)) {
            if (chip.getContact().equals(contact)) removeChip(chip);
        }
    }

    public void clear() {
        chips.clear();
        removeAllViews();
    }

    public void refresh() {
        for (Chip chip : chips) chip.update();
        requestLayout();
    }

    public static class Chip {
        private final AppCompatTextView view;
        private final Contact2 contact;
        private String label;

        Chip(Context context, String label, int iconResId, Contact2 contact) {
            this.contact = contact;
            this.label = label;
            view = new AppCompatTextView(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(12, 6, 12, 6);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);
            view.setCompoundDrawablePadding(6);
            update();
        }

        public Contact2 getContact() {
            return contact;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void update() {
            view.setText(label);
        }
    }
}
