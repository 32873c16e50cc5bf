package app.automation.accessibility;

import static app.automation.accessibility.AccessibilityHelper.isTextView;
import static app.util2.DateUtils.nullToEmpty;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.util.List;

import app.common.Logger2;
import app.messenger.MessengerLabels;

/**
 * Reads the open chat's contact from on-screen header views and reports it through onContactFound.
 */
public abstract class ChatHeaderHandler extends AutomationServiceHolder {
    public ChatHeaderHandler(AutomationService service) {
        super(service);
    }

    public void handleContactEvent(final AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if (node != null) {
            node.refresh();
        }
        Logger2.debug(ChatHeaderHandler.class.getName(), "onAccessibilityEvent: node=" + node);
        // Nothing is read once the service already has a selected contact.
        if (getService().isContactSelected()) {
            return;
        }
        try {
            String packageName = nullToEmpty(event.getPackageName());
            // Any lookup failure, such as no active root, an empty result list or a missing child,
            // is caught below, and the event is ignored.
            List<AccessibilityNodeInfo> list = getActiveRootNode().findAccessibilityNodeInfosByViewId(qualifyId(":id/action_bar_title"));
            // String.valueOf turns a null title into "null", which is non-empty but not one of the
            // new-message labels, so nothing is reported.
            String text = String.valueOf(list.get(0).getText());
            if (!text.isEmpty() && MessengerLabels.newMessageTranslations.contains(text)) {
                // Only on the new-message screen is the name read, from the first child of the
                // first recipients container.
                node = getActiveRootNode().findAccessibilityNodeInfosByViewId(qualifyId(":id/recipients_container")).get(0);
                node = node.getChild(0);
                if (isTextView(node.getClassName())) {
                    CharSequence contact = node.getText();
                    if (contact != null) {
                        onContactFound(packageName, String.valueOf(contact));
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports the first header title as the contact; lookup failures, including an empty result
     * list, are ignored.
     */
    public void handleHeaderEvent(final AccessibilityEvent event) {
        try {
            List<AccessibilityNodeInfo> list = getActiveRootNode().findAccessibilityNodeInfosByViewId(qualifyId(":id/header_title"));
            String text = String.valueOf(list.get(0).getText());
            if (!text.isEmpty()) {
                onContactFound(nullToEmpty(event.getPackageName()), text);
            }
        } catch (Exception ignored) {
        }
    }


    public abstract void onContactFound(String messenger, String contact);
}
