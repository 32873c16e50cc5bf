package automation2;

import androidx.core.util.Consumer;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import app.accessibility.ComposeDraft;
import app.accessibility.SelectionState;

/**
 * One Messenger sender over the accessibility service. It hands each draft to the service and
 * withdraws its request on release.
 */
public class MessengerAutomation {

    private final AutomationService service;
    private final String packageName;
    private Consumer<SelectionState> onResult;

    /**
     * service is null when the accessibility service is not connected.
     */
    public MessengerAutomation(AutomationService service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }

    /**
     * Hands the draft to the service; driving Messenger's UI to send it belongs to the sending
     * job, which reports through onResult. Without a service it fails at once with 9, the code
     * for a disabled accessibility service.
     */
    public void sendMessage(ComposeDraft draft, Consumer<SelectionState> onResult) {
        if (service == null) {
            onResult.accept(new SelectionState(false, 9));
            return;
        }
        this.onResult = onResult;
        service.requestSend(packageName, draft, onResult);
    }

    /**
     * Withdraws this sender's latest request, so no further result reaches it.
     */
    public void release() {
        if (service != null && onResult != null) {
            service.cancelSend(onResult);
        }
        onResult = null;
    }
}
