/*
 * Wires a click on the help-center text view inside the given view to the target's onClick,
 * through Butter Knife's listener that drops rapid repeat clicks.
 */
package com.teldabex.sqedit.customclasses;

import android.view.View;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;

public class VisitHelpCenterView_ViewBinding implements Unbinder {

    public VisitHelpCenterView_ViewBinding(final VisitHelpCenterView target, View view) {
        // findRequiredView throws if the id is absent, naming the bound method in its message.
        butterknife.internal.Utils.findRequiredView(view, R.id.textView_visit_help_center, "method 'onClick'").setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    /**
     * Releases nothing, since the constructor keeps no view references.
     */
    @Override
    public void unbind() {
    }
}
