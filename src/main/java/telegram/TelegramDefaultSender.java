package telegram;

import androidx.core.util.Consumer;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import app.accessibility.ComposeDraft;
import app.accessibility.SelectionState;

/**
 * One Telegram sender over the accessibility service. It hands its draft to the service and
 * withdraws the request once the caller has its result.
 */
public class TelegramDefaultSender {

    private final AutomationService service;
    private final String packageName;
    private Consumer<SelectionState> onResult;

    /**
     * service is null when the accessibility service is not connected.
     */
    public TelegramDefaultSender(AutomationService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    /**
     * Hands the draft to the service; driving Telegram's UI to send it belongs to the sending job,
     * which reports through onResult. Without a service it fails at once with 9, the code for a
     * disabled accessibility service.
     */
    public void activateAndSend(ComposeDraft draft, Consumer<SelectionState> onResult) {
        if (service == null) {
            onResult.accept(new SelectionState(false, 9));
            return;
        }
        this.onResult = onResult;
        service.requestSend(packageName, draft, onResult);
    }

    /**
     * Withdraws this sender's request, so no further result reaches it.
     */
    public void unregisterReceivers() {
        if (service != null && onResult != null) {
            service.cancelSend(onResult);
        }
        onResult = null;
    }
}
