package app.automation.accessibility;

import static app.util2.DateUtils.nullToEmpty;

import android.os.Handler;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.util.List;

import app.common.Logger2;
import app.messenger.MessengerLabels;

/**
 * Reports text typed into a chat through onMessageFound; nodes is always passed as null here.
 */
public abstract class ChatMessageHandler extends AutomationServiceHolder {
    private static final Handler handler = new Handler();

    private boolean active;
    private final NodePair primaryNodes = new NodePair();
    private final NodePair secondaryNodes = new NodePair();

    public ChatMessageHandler(AutomationService service) {
        super(service);
    }


    /**
     * Clears the flag and both node pairs.
     */
    public void reset() {
        active = false;
        primaryNodes.clear();
        secondaryNodes.clear();
    }

    public void handleContentEvent(final AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if (node != null) {
            node.refresh();
        }
        Logger2.debug(ChatMessageHandler.class.getName(), "onAccessibilityEvent: node=" + node);
        if (getService().isContactSelected()) {
            return;
        }
        // Only ViewGroup events count. A non-empty description that is not a new-message label is
        // reported as the message.
        if (AccessibilityHelper.isViewGroup(event.getClassName())) {
            String packageName = nullToEmpty(event.getPackageName());
            String contentText = nullToEmpty(event.getContentDescription());
            if (!contentText.isEmpty() && !MessengerLabels.newMessageTranslations.contains(contentText)) {
                onMessageFound(packageName, contentText, null);
            }
        }
    }

    public void handleTextEvent(final AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if (node != null) {
            node.refresh();
        }
        Logger2.debug(ChatMessageHandler.class.getName(), "onAccessibilityEvent: node=" + node);
        if (getService().isContactSelected()) {
            return;
        }
        String packageName = nullToEmpty(event.getPackageName());
        String contentText = nullToEmpty(event.getContentDescription());
        // The opposite case: when the description is a new-message label, the text comes from the
        // root's third child instead.
        if (!contentText.isEmpty() && MessengerLabels.newMessageTranslations.contains(contentText)) {
            try {
                // chatHint holds the field's text and chatText its hint. A root with fewer than
                // three children, or no root, throws and is ignored.
                CharSequence chatHint = getActiveRootNode().getChild(2).getText();
                CharSequence chatText = getActiveRootNode().getChild(2).getHintText();
                // Text equal to the hint means the field only shows its placeholder, so it is not
                // reported.
                if (chatHint != null && !chatHint.equals(chatText)) {
                    onMessageFound(packageName, String.valueOf(chatHint), null);
                }
            } catch (Exception e) {
            }
        }
    }

    public abstract void onMessageFound(String messenger, String text, List<TextNode> nodes);
}
