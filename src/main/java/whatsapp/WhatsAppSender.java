package whatsapp;

import com.teldabex.sqedit.model.bean.Contact;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.ComposeDraft;
import app.accessibility.DraftListener;
import app.schedule2.ContactSelection;
import app.sendlog.Sending;

/**
 * The older send service's WhatsApp send, handed on to app.settings3.WhatsAppSender, which sends
 * the draft through the accessibility service. Its failure codes are the ones the caller's
 * switch reads (9 accessibility off, 2 app missing, ...).
 */
public class WhatsAppSender {

    public interface Callback {
        void onSuccess();

        void onError(int errorCode);
    }

    public static void send(WhatsAppRequest request, final Callback callback) {
        List<ContactSelection> recipients = new ArrayList<>();
        for (String number : request.numbers) {
            recipients.add(new ContactSelection(number, number, new Contact(number, number)));
        }
        ComposeDraft draft = new ComposeDraft(request.context, request.caption, request.whatsAppType, recipients, request.attachments);
        // The request names no post: its batch goes under a sending of its own, kept in memory.
        draft.setMonthYear(new Sending());
        app.settings3.WhatsAppSender.forwardMessage(draft, request.whatsAppType, new DraftListener() {
            @Override
            public void onStart() {
                callback.onSuccess();
            }

            @Override
            public void onProgress(int code) {
                callback.onError(code);
            }
        });
    }
}
