package autoreply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import app.db.LocalDataSource;
import app.responder.ResponderFilter;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.reloaded.responder.ResponderRule;
import com.teldabex.sqedit.responder.services.ResponderNotificationService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import storage2.SettingsPrefs;

/** Chat notifications as the system posts them to the responder's notification listener. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyTest {

    private Application app;
    private ResponderNotificationService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(ResponderNotificationService.class).create().get();
    }

    @Test
    public void chatMessageMatchingAnEnabledRuleGetsItsReplyOnceAndTheReplyIsKept() {
        rule(4, "I am driving", true, 0);
        service.onNotificationPosted(chat("com.whatsapp", "Ann (2 messages)", "Are you *there*?"));
        assertEquals(Collections.singletonList("I am driving"), replies());

        // The chat app updates its notification after the reply; the same sender gets no second one.
        service.onNotificationPosted(chat("com.whatsapp", "Ann", "Hello?"));
        assertEquals(1, replies().size());
        assertEquals(1, store().getResponderMessages(4, "Ann").size());
    }

    @Test
    public void noReplyWithoutAMatchingEnabledRuleOrWithTheResponderSwitchedOff() {
        rule(8, "Telegram only", true, 0);
        rule(4, "Switched off rule", false, 0);
        service.onNotificationPosted(chat("com.whatsapp", "Bob", "Hi"));
        service.onNotificationPosted(chat("com.example.other", "Bob", "Hi"));

        SettingsPrefs.setResponderEnabled(false);
        service.onNotificationPosted(chat("org.telegram.messenger", "Bob", "Hi"));
        assertTrue(replies().isEmpty());

        SettingsPrefs.setResponderEnabled(true);
        service.onNotificationPosted(chat("org.telegram.messenger", "Bob", "Hi"));
        assertEquals(Collections.singletonList("Telegram only"), replies());
    }

    @Test
    public void keywordAndMessageFiltersChooseTheRule() {
        rule(4, "About the price", true, ResponderFilter.KEYWORD_FILTER.getFilterType(), "price");
        rule(4, "Good morning to you", true, ResponderFilter.MESSAGE_FILTER.getFilterType(), "good morning");
        service.onNotificationPosted(chat("com.whatsapp", "Cy", "See you later"));
        assertTrue(replies().isEmpty());
        service.onNotificationPosted(chat("com.whatsapp", "Cy", "Good mornin!"));
        service.onNotificationPosted(chat("com.whatsapp", "Di", "What is the PRICE of it"));
        assertEquals(Arrays.asList("Good morning to you", "About the price"), replies());
    }

    private LocalDataSource store() {
        return ((MyApplication) app).getAppComponent().getAccountComponent();
    }

    /** Made through the data layer that the responder-rule screens use. */
    private void rule(int serviceType, String reply, boolean enabled, int filterType, String... filterTexts) {
        ResponderRule rule = new ResponderRule();
        rule.setTitle(reply);
        rule.setMessage(reply);
        rule.setServiceType(serviceType);
        rule.setContactType(1);
        rule.setEnabled(enabled);
        rule.setFilterTypeId(filterType);
        rule.setFilterTexts(new ArrayList<>(Arrays.asList(filterTexts)));
        assertTrue(store().saveResponderRules(Collections.singletonList(rule)));
    }

    private StatusBarNotification chat(String packageName, String title, String text) {
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("chat.REPLY"), PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Action reply = new NotificationCompat.Action.Builder(0, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("quick_reply").setLabel("Reply").build()).build();
        Notification notification = new NotificationCompat.Builder(app, "chats")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text).addAction(reply).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    private List<String> replies() {
        List<String> replies = new ArrayList<>();
        for (Intent intent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if ("chat.REPLY".equals(intent.getAction())) {
                replies.add(String.valueOf(RemoteInput.getResultsFromIntent(intent).getCharSequence("quick_reply")));
            }
        }
        return replies;
    }
}
