package com.teldabex.sqedit.scheduler.base;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.ComposeDraft;
import app.accessibility.SelectionState;
import app.automation.accessibility.AccessibilityHelper;
import app.automation.accessibility.ChatHeaderHandler;
import app.automation.accessibility.ConversationScanner;
import app.automation.accessibility.HandlerUtils;
import app.automation.accessibility.NodeFinder;
import app.common.SettingsHelper;
import app.schedule2.ContactSelection;
import app.sendlog.SendingLogger;
import app.sendlog.SendingRecipient;
import app.settings3.KeywordLists;

/**
 * The app's accessibility service. While the system keeps it connected, getInstance returns it,
 * which is how SettingsHelper tells that the service is really running.
 * <p>
 * A send handed over by requestSend opens each recipient's chat in the target app and, when the
 * app shows its conversation window, types the text into the message field and taps send (in
 * Telegram and Messenger it ticks the recipients' chats in the app's share window). In
 * select mode in Telegram and Messenger, the chats the user opens are collected as recipients.
 */
public class AutomationService extends AccessibilityService {

    private static AutomationService instance;

    /**
     * Select mode: while running, the user picks recipients inside the target app, and returnIntent
     * (the screen that asked, if any) is brought back once the pick is complete.
     */
    private boolean running;
    private Intent returnIntent;
    /**
     * Messenger id of the target app, as read by SettingsHelper.getMessengerPackage (8 Telegram,
     * 9 Messenger).
     */
    private int targetApp;
    private ArrayList<String> contactNames = new ArrayList<>();
    private boolean contactSelected;
    private String selectedPackage;
    private boolean completed;

    /**
     * The one send handed over by MessengerAutomation or TelegramDefaultSender.
     */
    private String sendPackage;
    private ComposeDraft sendDraft;
    private Consumer<SelectionState> sendResult;
    /** Index of the recipient whose chat is open or being opened. */
    private int sendIndex;

    /**
     * Select mode in Telegram: the title of the chat the user opens is the contact picked.
     */
    private final ConversationScanner telegramScanner = new ConversationScanner(this) {
        @Override
        public void onTextDetected(String messenger, boolean addText, String text) {
            if (!text.isEmpty() && !contactNames.contains(text)) {
                contactNames.add(text);
            }
        }
    };

    /**
     * Select mode in Messenger: the header of the chat the user opens names the contact picked,
     * and the pick ends there.
     */
    private final ChatHeaderHandler messengerHeader = new ChatHeaderHandler(this) {
        @Override
        public void onContactFound(String messenger, String contact) {
            if (!contactNames.contains(contact)) {
                contactNames.add(contact);
            }
            setContactSelected(true, messenger);
            complete();
        }
    };

    /**
     * Null before the system has connected the service and again after it is unbound or
     * destroyed.
     */
    public static AutomationService getInstance() {
        return instance;
    }

    /**
     * Starts a fresh pick after the target app is brought to the front: clears the collected names
     * and the selection. Does nothing while the service is not connected.
     */
    public static void init() {
        AutomationService service = instance;
        if (service != null) {
            service.contactNames = new ArrayList<>();
            service.contactSelected = false;
            service.selectedPackage = null;
            service.completed = false;
        }
    }

    /**
     * Switches select mode on or off. activity, when given, is the screen relaunched by complete;
     * any earlier one is dropped.
     */
    public void setRunning(boolean running, Activity activity) {
        this.running = running;
        returnIntent = activity != null ? new Intent(getApplicationContext(), activity.getClass()) : null;
    }

    public void setTargetApp(int targetApp) {
        this.targetApp = targetApp;
    }

    /**
     * Null for an id that SettingsHelper.getMessengerPackage does not know.
     */
    public String getTargetPackage() {
        return SettingsHelper.getMessengerPackage(targetApp);
    }

    /**
     * The names picked since the last init; never null.
     */
    public ArrayList<String> getContactNames() {
        return contactNames;
    }

    public boolean isContactSelected() {
        return contactSelected;
    }

    /**
     * packageName is the app the contact was selected in; null when clearing.
     */
    public void setContactSelected(boolean selected, String packageName) {
        contactSelected = selected;
        selectedPackage = packageName;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Ends the pick: in select mode the requesting screen is brought back, marked as WhatsApp
     * Business when the contact was picked there.
     */
    public void complete() {
        completed = true;
        if (running && returnIntent != null) {
            HandlerUtils.startAppActivity(getApplicationContext(), selectedPackage, new Intent(returnIntent));
        }
    }

    /**
     * Hands one draft over for sending in the app packageName, replacing any earlier request, and
     * opens the first recipient's chat. onResult gets a checked state with the count of recipients
     * sent, or an unchecked one with the failure code.
     */
    public void requestSend(String packageName, ComposeDraft draft, Consumer<SelectionState> onResult) {
        sendPackage = packageName;
        sendDraft = draft;
        sendResult = onResult;
        sendIndex = 0;
        openChat();
    }

    private boolean isWhatsAppSend() {
        return sendPackage.startsWith("com.whatsapp");
    }

    /**
     * WhatsApp opens the chat of a number given in its click-to-chat link. Telegram and Messenger
     * recipients are chat names, which no link reaches: the text is shared with the app, whose
     * share window lists the chats to send it to.
     */
    private void openChat() {
        if (!isWhatsAppSend()) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, sendDraft.getResolvedText());
            share.setPackage(sendPackage);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(share);
            } catch (Exception e) {
                // 12 and 14: Telegram or Messenger could not be opened.
                endSend(new SelectionState(false, "org.telegram.messenger".equals(sendPackage) ? 12 : 14));
            }
            return;
        }
        String number = sendDraft.getRecipients().get(sendIndex).getNumber().replaceAll("[^0-9]", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        intent.setPackage(sendPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            // 7: the app could not be opened.
            endSend(new SelectionState(false, 7));
        }
    }

    /**
     * In the open conversation: the text goes into the message field, then send is tapped. The
     * recipient's result goes to the sending log; the next recipient's chat opens, or the send
     * ends. A missing message field gives 17, a missing send button 5.
     */
    private void sendInConversation() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        AccessibilityNodeInfo entry = findById(root, sendPackage + ":id/entry");
        ContactSelection recipient = sendDraft.getRecipients().get(sendIndex);
        long start = System.currentTimeMillis();
        boolean sent = false;
        if (entry != null) {
            NodeFinder.setText(entry, sendDraft.getResolvedText());
            // The app shows its send button once the field holds text.
            AccessibilityNodeInfo send = findById(root, sendPackage + ":id/send");
            sent = send != null && send.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        }
        if (sendDraft.getTimeFrame() != null) {
            SendingLogger.updateRecipient(SendingLogger.logRecipient(sendDraft.getTimeFrame(), start, recipient.getNumber(),
                    recipient.getLabel()), System.currentTimeMillis(), !sent, sent ? -1 : entry == null ? 17 : 5, null);
        }
        if (!sent) {
            endSend(new SelectionState(false, entry == null ? 17 : 5));
        } else if (++sendIndex < sendDraft.getRecipients().size()) {
            openChat();
        } else {
            SelectionState done = new SelectionState(true);
            done.count = sendIndex;
            endSend(done);
        }
    }

    /**
     * In the share window: each recipient's chat is ticked, then send is tapped. A recipient with
     * no chat of that name fails with 6; none found, or no send button (5), fails the batch.
     */
    private void sendInShareWindow() {
        AccessibilityNodeInfo root = getRootInActiveWindow();
        int found = 0;
        long start = System.currentTimeMillis();
        List<SendingRecipient> logged = new ArrayList<>();
        for (ContactSelection recipient : sendDraft.getRecipients()) {
            AccessibilityNodeInfo chat = findByText(root, recipient.getLabel());
            boolean ticked = chat != null && chat.performAction(AccessibilityNodeInfo.ACTION_CLICK);
            found += ticked ? 1 : 0;
            if (sendDraft.getTimeFrame() != null) {
                SendingRecipient entry = SendingLogger.logRecipient(sendDraft.getTimeFrame(), start,
                        recipient.getNumber(), recipient.getLabel());
                if (ticked) {
                    logged.add(entry);
                } else {
                    SendingLogger.updateRecipient(entry, System.currentTimeMillis(), true, 6, null);
                }
            }
        }
        AccessibilityNodeInfo send = NodeFinder.findChildByDescription(root, "send");
        boolean sent = found > 0 && send != null && send.performAction(AccessibilityNodeInfo.ACTION_CLICK);
        for (SendingRecipient entry : logged) {
            SendingLogger.updateRecipient(entry, System.currentTimeMillis(), !sent, sent ? -1 : 5, null);
        }
        SelectionState state = new SelectionState(sent, found == 0 ? 6 : 5);
        state.count = found;
        endSend(state);
    }

    /**
     * Depth-first search for the node showing exactly text, or null.
     */
    private static AccessibilityNodeInfo findByText(AccessibilityNodeInfo node, String text) {
        if (node == null || text == null) {
            return null;
        }
        if (node.getText() != null && text.contentEquals(node.getText())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findByText(node.getChild(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void endSend(SelectionState state) {
        Consumer<SelectionState> result = sendResult;
        sendPackage = null;
        sendDraft = null;
        if (result != null) {
            result.accept(state);
        }
    }

    /**
     * Depth-first search for the node with the given view id, or null.
     */
    private static AccessibilityNodeInfo findById(AccessibilityNodeInfo node, String viewId) {
        if (node == null) {
            return null;
        }
        if (viewId.equals(node.getViewIdResourceName())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findById(node.getChild(i), viewId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Drops the request only while onResult is still the current one, so a finished sender cannot
     * withdraw the next sender's request.
     */
    public void cancelSend(Consumer<SelectionState> onResult) {
        if (sendResult == onResult) {
            sendPackage = null;
            sendDraft = null;
            sendResult = null;
        }
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        clearInstance();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        clearInstance();
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (sendPackage != null && AccessibilityHelper.isWindowStateEvent(event)
                && sendPackage.equals(String.valueOf(event.getPackageName()))) {
            if (!isWhatsAppSend()) {
                sendInShareWindow();
            } else if (KeywordLists.conversationClasses.contains(String.valueOf(event.getClassName()))) {
                sendInConversation();
            }
        } else if (running && targetApp == 8 && "org.telegram.messenger".equals(String.valueOf(event.getPackageName()))) {
            // A chat window arms the scanner and marks a contact as being picked; its content
            // then shows the title, and the content change that follows ends the pick.
            if (AccessibilityHelper.isWindowStateEvent(event)) {
                telegramScanner.onWindowEvent(event);
                telegramScanner.handleAppWindow(event);
            } else if (AccessibilityHelper.isContentChangedEvent(event)) {
                telegramScanner.handleSourceEvent(event);
                telegramScanner.handleContentChange(event);
            } else {
                telegramScanner.handleDescriptionEvent(event);
            }
        } else if (running && !completed && targetApp == 9 && "com.facebook.orca".equals(String.valueOf(event.getPackageName()))) {
            if (AccessibilityHelper.isWindowStateEvent(event)) {
                messengerHeader.handleHeaderEvent(event);
            } else if (AccessibilityHelper.isContentChangedEvent(event)) {
                messengerHeader.handleContactEvent(event);
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    private void clearInstance() {
        // Only this service clears the reference, so a newer connected instance is kept.
        if (instance == this) {
            instance = null;
        }
    }
}
