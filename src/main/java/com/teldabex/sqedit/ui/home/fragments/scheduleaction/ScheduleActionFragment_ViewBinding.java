/*
 * Binds the schedule fragment's WhatsApp Business card. It finds the required view, casts it into
 * the target field and routes the view's clicks to the fragment's handler.
 */
package com.teldabex.sqedit.ui.home.fragments.scheduleaction;

import android.view.View;

import butterknife.Unbinder;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.ServiceOptionCardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScheduleActionFragment_ViewBinding implements Unbinder {
    public ScheduleActionFragment_ViewBinding(ScheduleActionFragment target, View source) {
        View view;
    
        view = Utils.findRequiredView(source, R.id.service_wab_view, "field 'scheduleWhatsAppBusinessView' and method 'onClickScheduleWhatsAppBusiness'");
        ServiceOptionCardView businessView = Utils.castView(view, R.id.service_wab_view, "field 'scheduleWhatsAppBusinessView'", ServiceOptionCardView.class);
        target.scheduleWhatsAppBusinessView = businessView;
        // The debouncing listener drops further clicks until the previous one has been handled, so
        // a quick double tap calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScheduleWhatsAppBusiness(v);
            }
        });
    }
    
    @Override
    public void unbind() {
    }
}
