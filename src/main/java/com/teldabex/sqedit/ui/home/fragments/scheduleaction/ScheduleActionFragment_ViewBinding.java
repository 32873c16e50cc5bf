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
    
        // The description names both the field and the click method for this one view. The view is
        // looked up as a plain View first and then cast to ServiceOptionCardView.
        view = Utils.findRequiredView(source, R.id.service_wab_view, "field 'scheduleWhatsAppBusinessView' and method 'onClickScheduleWhatsAppBusiness'");
        ServiceOptionCardView businessView = Utils.castView(view, R.id.service_wab_view, "field 'scheduleWhatsAppBusinessView'", ServiceOptionCardView.class);
        target.scheduleWhatsAppBusinessView = businessView;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScheduleWhatsAppBusiness(v);
            }
        });
        target.scheduleWhatsAppView = bind(source, R.id.service_whatsapp_view, v -> target.onClickScheduleWhatsApp(v));
        target.scheduleSmsView = bind(source, R.id.service_sms_view, v -> target.onClickScheduleSMS());
        target.scheduleEmailView = bind(source, R.id.service_email_view, v -> target.onClickScheduleEmail());
        target.schedulePhoneView = bind(source, R.id.service_phone_view, v -> target.onClickSchedulePhone());
        target.scheduleTelegramView = bind(source, R.id.service_telegram_view, v -> target.onClickScheduleForm(8));
        target.scheduleMessengerView = bind(source, R.id.service_messenger_view, v -> target.onClickScheduleForm(9));
        target.scheduleFacebookView = bind(source, R.id.service_facebook_view, v -> target.onClickScheduleForm(1));
    }

    /** The card with the id, its click handed to the fragment's handler. */
    private static ServiceOptionCardView bind(View source, int id, View.OnClickListener handler) {
        ServiceOptionCardView card = Utils.findRequiredViewAsType(source, id, "field for card", ServiceOptionCardView.class);
        card.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                handler.onClick(v);
            }
        });
        return card;
    }
    
    @Override
    public void unbind() {
    }
}
