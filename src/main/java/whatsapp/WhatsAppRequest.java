package whatsapp;

import android.content.Context;

import com.teldabex.sqedit.model.bean.Attach;

import java.util.List;

/**
 * One WhatsApp send of the older send service: the caption and attachments to the numbers, through
 * WhatsApp (4) or WhatsApp Business (6).
 */
public class WhatsAppRequest {

    final Context context;
    final String caption;
    final List<String> numbers;
    final List<Attach> attachments;
    final int whatsAppType;

    public WhatsAppRequest(Context context, String caption, List<String> numbers, List<Attach> attachments, int whatsAppType) {
        this.context = context;
        this.caption = caption;
        this.numbers = numbers;
        this.attachments = attachments;
        this.whatsAppType = whatsAppType;
    }
}
