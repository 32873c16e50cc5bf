package chatapps;

import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the chat apps (WhatsApp, WhatsApp Business, Telegram, Messenger): host programs
 * that can't be had here. It installs them in Robolectric's package manager, turns the app's
 * accessibility service on and connects it, as the system does once the user enables it. Each
 * chat link the app opens is answered with the conversation window that app would show, with the
 * view ids its lookups ask for (the contact's name, the message field "entry" and the "send"
 * button), and text shared with Telegram or Messenger with a share window listing the given chats
 * and a "Send" button, shown to the service as the active window with the window-state event of the app's
 * conversation screen. It keeps what the service does there: the text set in the message field and
 * each tap on send, which sends that text to the chat. For the recipient picking in Telegram and
 * Messenger it shows the chat the user opens.
 */
public class ChatAppStandIn {

    public static final List<String> PACKAGES = Arrays.asList(
            "com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger", "com.facebook.orca");

    /** One message sent: the app, the chat (the number from the link) and the text. */
    public static final class Sent {
        public final String packageName;
        public final String chat;
        public final String text;

        Sent(String packageName, String chat, String text) {
            this.packageName = packageName;
            this.chat = chat;
            this.text = text;
        }
    }

    private final Application app;
    private final AutomationService service;
    private final List<Sent> sent = new ArrayList<>();
    /** The chats that Telegram's and Messenger's share windows list. */
    private final List<String> chats;

    public ChatAppStandIn(Application app, String... chats) {
        this.app = app;
        this.chats = Arrays.asList(chats);
        for (String packageName : PACKAGES) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity"));
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.facebook.orca", "com.facebook.messenger.neue.MainActivity"));
        AccessibilityServiceInfo enabled = new AccessibilityServiceInfo();
        enabled.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        ReflectionHelpers.setField(enabled, "mComponentName", new ComponentName(app, AutomationService.class));
        shadowOf(app.getSystemService(AccessibilityManager.class))
                .setEnabledAccessibilityServiceList(Collections.singletonList(enabled));
        service = Robolectric.setupService(AutomationService.class);
        ReflectionHelpers.callInstanceMethod(service, "onServiceConnected");
    }

    public AutomationService service() {
        return service;
    }

    public List<Sent> sent() {
        return sent;
    }

    /**
     * Answers the chat links opened so far, and those the service opens meanwhile, with their
     * conversation windows; other started screens are passed over. Returns the windows shown.
     */
    public int answerOpenedChats() {
        int shown = 0;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (!PACKAGES.contains(intent.getPackage())) continue;
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                showShareWindow(intent.getPackage(), intent.getStringExtra(Intent.EXTRA_TEXT));
                shown++;
            } else if (intent.getData() != null) {
                showConversation(service, intent.getPackage(), intent.getData().getQueryParameter("phone"));
                shown++;
            }
        }
        return shown;
    }

    /**
     * Text shared with Telegram or Messenger: the app's share window lists its chats, each a row
     * that a tap ticks, and a send button that sends the text to the ticked chats.
     */
    private void showShareWindow(String packageName, String text) {
        AccessibilityNodeInfo root = node(packageName, null, FrameLayout.class, null);
        List<String> ticked = new ArrayList<>();
        for (String chat : chats) {
            AccessibilityNodeInfo row = node(packageName, null, TextView.class, chat);
            shadowOf(row).setOnPerformActionListener((action, arguments) -> {
                if (action != AccessibilityNodeInfo.ACTION_CLICK) return false;
                if (!ticked.remove(chat)) ticked.add(chat);
                return true;
            });
            shadowOf(root).addChild(row);
        }
        AccessibilityNodeInfo send = node(packageName, null, ImageButton.class, null);
        send.setContentDescription("Send");
        shadowOf(send).setOnPerformActionListener((action, arguments) -> {
            if (action != AccessibilityNodeInfo.ACTION_CLICK) return false;
            for (String chat : ticked) sent.add(new Sent(packageName, chat, text));
            ticked.clear();
            return true;
        });
        shadowOf(root).addChild(send);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(FrameLayout.class.getName());
        service.onAccessibilityEvent(event);
    }

    /**
     * The user opens the chat with name in Messenger: its header shows the name. The service finds
     * the header by its view id (tests that use this run with ChatNodeShadow).
     */
    public void openMessengerChat(String name) {
        String packageName = "com.facebook.orca";
        AccessibilityNodeInfo root = node(packageName, null, FrameLayout.class, null);
        shadowOf(root).addChild(node(packageName, "header_title", TextView.class, name));
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent window = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        window.setPackageName(packageName);
        window.setClassName(FrameLayout.class.getName());
        service.onAccessibilityEvent(window);
    }

    /**
     * The user opens the chat titled title in Telegram: its window comes up, then its header
     * shows the title, which changes the header's content and description.
     */
    public void openTelegramChat(String title) {
        String packageName = "org.telegram.messenger";
        AccessibilityEvent window = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        window.setPackageName(packageName);
        window.setClassName(ViewGroup.class.getName());
        service.onAccessibilityEvent(window);

        AccessibilityNodeInfo header = node(packageName, null, FrameLayout.class, null);
        shadowOf(header).addChild(node(packageName, null, TextView.class, title));
        AccessibilityEvent changed = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        changed.setPackageName(packageName);
        changed.setClassName(FrameLayout.class.getName());
        changed.setContentChangeTypes(AccessibilityEvent.CONTENT_CHANGE_TYPE_SUBTREE
                | AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION);
        ((ShadowAccessibilityRecord) Shadow.extract(changed)).setSourceNode(header);
        service.onAccessibilityEvent(changed);
    }

    /**
     * The user opens the chat with name in WhatsApp while picker, another accessibility service
     * of the app (the older contact picker), watches the window.
     */
    public void openWhatsAppChat(AccessibilityService picker, String name) {
        showConversation(picker, "com.whatsapp", name);
    }

    private void showConversation(AccessibilityService service, String packageName, String chat) {
        AccessibilityNodeInfo root = node(packageName, null, FrameLayout.class, null);
        AccessibilityNodeInfo name = node(packageName, "conversation_contact_name", TextView.class, chat);
        AccessibilityNodeInfo entry = node(packageName, "entry", EditText.class, "");
        AccessibilityNodeInfo send = node(packageName, "send", ImageButton.class, null);
        send.setContentDescription("Send");
        shadowOf(root).addChild(name);
        shadowOf(root).addChild(entry);
        shadowOf(root).addChild(send);
        shadowOf(entry).setOnPerformActionListener((action, arguments) -> {
            if (action != AccessibilityNodeInfo.ACTION_SET_TEXT) return false;
            entry.setText(arguments.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE));
            return true;
        });
        shadowOf(send).setOnPerformActionListener((action, arguments) -> {
            if (action != AccessibilityNodeInfo.ACTION_CLICK) return false;
            CharSequence text = entry.getText();
            if (text != null && text.length() > 0) {
                sent.add(new Sent(packageName, chat, text.toString()));
                entry.setText("");
            }
            return true;
        });
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName("com.whatsapp.Conversation");
        service.onAccessibilityEvent(event);
    }

    private static AccessibilityNodeInfo node(String packageName, String id, Class<?> type, String text) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setPackageName(packageName);
        node.setClassName(type.getName());
        if (id != null) node.setViewIdResourceName(packageName + ":id/" + id);
        if (text != null) node.setText(text);
        return node;
    }
}
