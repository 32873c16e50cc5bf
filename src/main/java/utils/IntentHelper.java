package utils;

import android.content.Context;
import android.content.Intent;

import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity;
import com.teldabex.sqedit.ui.schedule.schedulephone.ScheduleCallActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;

/**
 * Intents for the app's screens.
 */
public final class IntentHelper {
    /** Extra carrying the entry point the schedule form was opened for. */
    public static final String EXTRA_ENTRY_POINT = "entryPoint";
    /** Extra telling the WhatsApp form to schedule through WhatsApp Business. */
    public static final String EXTRA_WHATSAPP_BUSINESS = "isWhatsAppBusiness";

    private IntentHelper() {
    }

    /**
     * The schedule form for an entry point: 2 email, 3 SMS, 4 WhatsApp, 5 phone call, 6 WhatsApp
     * Business (the WhatsApp form with the business extra set). Other values are rejected.
     */
    public static Intent getScheduleFormIntent(Context context, int entryPoint) {
        Intent intent;
        switch (entryPoint) {
            case 2:
                intent = new Intent(context, ScheduleEmailActivity.class);
                break;
            case 3:
                intent = new Intent(context, ScheduleSmsActivity.class);
                break;
            case 4:
                intent = new Intent(context, ScheduleWhatsAppActivity.class);
                break;
            case 5:
                intent = new Intent(context, ScheduleCallActivity.class);
                break;
            case 6:
                intent = new Intent(context, ScheduleWhatsAppActivity.class);
                intent.putExtra(EXTRA_WHATSAPP_BUSINESS, true);
                break;
            default:
                throw new IllegalArgumentException("No schedule form for entry point " + entryPoint);
        }
        intent.putExtra(EXTRA_ENTRY_POINT, entryPoint);
        return intent;
    }
}
