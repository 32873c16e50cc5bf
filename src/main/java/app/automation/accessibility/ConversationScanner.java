package app.automation.accessibility;

import static app.automation.accessibility.AccessibilityHelper.isClickEvent;
import static app.automation.accessibility.AccessibilityHelper.isContentChangedEvent;
import static app.automation.accessibility.AccessibilityHelper.isFrameLayout;
import static app.automation.accessibility.AccessibilityHelper.isLongClickEvent;
import static app.automation.accessibility.AccessibilityHelper.isTextView;
import static app.automation.accessibility.AccessibilityHelper.isViewGroup;
import static app.util2.DateUtils.nullToEmpty;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import app.common.Logger2;
import telegram2.TelegramNames;

/**
 * Reports one chat title after a window change, and message authors from clicks, through
 * onTextDetected.
 */
public abstract class ConversationScanner extends AutomationServiceHolder {
    private static final String TAG = "i";
    /**
     * Set by onWindowEvent. Cleared after a title is reported or when selection ends. While false,
     * scanning reports nothing.
     */
    private boolean collecting;

    public ConversationScanner(AutomationService service) {
        super(service);
    }

    /**
     * Recurses only through FrameLayouts and ignores other classes. The first TextView whose text
     * is not in TELEGRAM_NAMES ends collection, so each arming reports at most once.
     */
    private void scanChildren(final AccessibilityNodeInfo source) {
        if (isFrameLayout(source.getClassName())) {
            for (int ____i = 0; ____i < source.getChildCount(); ____i++) {
                AccessibilityNodeInfo ____child = source.getChild(____i);
                Logger2.debug(TAG, "onAccessibilityEvent: _child=" + ____child);
                if (collecting && ____child != null) {
                    scanChildren(____child);
                }
                // Each child is recycled after its subtree is visited; recycleQuietly absorbs a
                // node that was already recycled below.
                AccessibilityHelper.recycleQuietly(____child);
            }
        } else if (isTextView(source.getClassName()) && collecting) {
            String text = nullToEmpty(source.getText());
            if (TelegramNames.TELEGRAM_NAMES.contains(text)) {
                return;
            }
            // Read before recycling, because a recycled node must not be used.
            String messenger = source.getPackageName().toString();
            AccessibilityHelper.recycleQuietly(source);
            // Later FrameLayout changes report nothing until onWindowEvent arms collection again.
            collecting = false;
            onTextDetected(messenger, false, text);
        }
    }

    public void onWindowEvent(final AccessibilityEvent event) {
        AccessibilityNodeInfo node = event.getSource();
        if (node != null) {
            node.refresh();
        }
        Logger2.debug(TAG, "onAccessibilityEvent: node=" + node);
        if (getService().isContactSelected()) {
            return;
        }
        // Arms on a ViewGroup window event, or on a FrameLayout event whose source node is also a
        // FrameLayout.
        if (isViewGroup(event.getClassName())) {
            collecting = !getService().isContactSelected();
        } else if (isFrameLayout(event.getClassName())) {
            if (node != null && isFrameLayout(node.getClassName())) {
                collecting = !getService().isContactSelected();
            }
        }
    }

    /**
     * A ViewGroup window marks the contact as selected for the event's package.
     */
    public void handleAppWindow(final AccessibilityEvent event) {
        if (isViewGroup(event.getClassName())) {
            getService().setContactSelected(true, nullToEmpty(event.getPackageName()));
        }
    }

    public void handleDescriptionEvent(final AccessibilityEvent event) {
        if (!getService().isContactSelected()) {
            return;
        }
        // Only clicks and long clicks made while a contact is selected and carrying a description
        // are used.
        if (!isLongClickEvent(event) && !isClickEvent(event)) {
            return;
        }

        if (event.getContentDescription() == null || event.getContentDescription().length() <= 0) {
            return;
        }
        // Description is split on ". ". If there are at least four parts and the first is in
        // GROUP_NAMES, the second part is used; otherwise, with three or more parts, the first.
        // E.g. "Team. Ann. Hi. 10:00" with "Team" in GROUP_NAMES gives "Ann". With fewer parts an
        // empty text is still reported.
        String[] authors = nullToEmpty(event.getContentDescription()).split("\\. ");
        StringBuilder sb = new StringBuilder();
        if (authors.length >= 4 && TelegramNames.GROUP_NAMES.contains(authors[0])) {
            sb.append(authors[1].trim());
        } else if (authors.length >= 3) {
            sb.append(authors[0].trim());
        }
        onTextDetected(nullToEmpty(event.getPackageName()), true, sb.toString());
    }

    /**
     * The source is recycled on every path, including after a scan.
     */
    public void handleSourceEvent(AccessibilityEvent event) {
        AccessibilityNodeInfo source = event.getSource();
        if (isContentChangedEvent(event)) {
            if (isFrameLayout(event.getClassName())) {
                if (collecting && source != null) {
                    scanChildren(source);
                }
            }
        }
        AccessibilityHelper.recycleQuietly(source);
    }

    public void handleContentChange(AccessibilityEvent event) {
        // Exact equality: only the subtree plus description flag pair matches, and any other
        // combination is ignored. Completes at most once per selection and always clears it.
        if (event.getContentChangeTypes() == (AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
                | AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION)) {
            if (getService().isContactSelected()) {
                collecting = false;
                if (!getService().isCompleted()) {
                    getService().complete();
                }
            }
            getService().setContactSelected(false, null);
        }
    }

    public abstract void onTextDetected(String messenger, boolean addText, String text);
}
