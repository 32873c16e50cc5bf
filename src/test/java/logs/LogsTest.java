package logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import app.core.TicketSender;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import app.log.FileLogger;
import app.sendlog.Sending;
import app.sendlog.SendingBatch;
import app.sendlog.SendingLogger;
import app.sendlog.SendingRecipient;
import app.settings.AppSettings;
import app.support.SupportMailer;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.sending.SendingListActivity;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import android.os.Bundle;
import app.dialog.BaseActivity;
import com.teldabex.sqedit.ui.logs.fragments.LogListFragment;
import start.StartRun;

/** A post's sending history, the app's log (opened directly) and its sharing, and a support ticket from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    /** A signed-in user's SMS post, stored at the backend's stand-in; returns its id. */
    private static int post(String caption) {
        ApiService repository = RepositoryStandInTest.repository();
        String email = "logs" + System.nanoTime() + "@example.com";
        repository.signUp(RepositoryStandInTest.account(email, "secret7")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account(email, "secret7")).blockingFirst();
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption(caption);
        post.setScheduleDate(System.currentTimeMillis() + 3_600_000L);
        post.setContacts(Collections.singletonList(new Contact("Ann", "+15550101")));
        return repository.uploadPost(post).blockingFirst().getId();
    }

    /** The post's details screen, and from its menu the "logs" action that PostActionHelper routes. */
    private static Activity sendingList(int postId) throws Exception {
        Activity details = Robolectric.buildActivity(PostDetailsActivity.class,
                PostDetailsActivity.createIntent(MyApplication.getInstance(), postId)).setup().get();
        StartRun.await(() -> ((TextView) details.findViewById(R.id.post_caption)).length() > 0);
        assertTrue(Shadows.shadowOf(details).clickMenuItem(R.id.action_logs));
        Activity screen = StartRun.next(details);
        assertTrue(screen instanceof SendingListActivity);
        return screen;
    }

    private static List<String> rows(Activity screen) {
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.sending_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(String.valueOf(list.getAdapter().getItem(i)));
        return rows;
    }

    @Test
    public void aSentPostShowsEachRecipientsResult() throws Exception {
        int postId = post("Sent one");
        long now = System.currentTimeMillis();
        // Written as the sending pipeline writes it.
        Sending sending = SendingLogger.logSending(postId, now, now, 1, false);
        SendingBatch batch = SendingLogger.logSendingBatch(sending, now, 3);
        SendingRecipient ann = SendingLogger.logRecipient(batch, now, "+15550101", "Ann");
        SendingRecipient bob = SendingLogger.logRecipient(batch, now, "+15550102", "Bob");
        // A typed number, no contact's name.
        SendingRecipient typed = SendingLogger.logRecipient(batch, now, "+15550801", null);
        SendingLogger.updateRecipient(ann, now + 1000, false, 0, null);
        SendingLogger.updateRecipient(bob, now + 2000, true, 3, "Contact not found");
        SendingLogger.updateRecipient(typed, now + 2000, false, 0, null);
        SendingLogger.updateSendingBatch(batch, now + 2000, 2, false, 0, null);
        SendingLogger.updateSending(sending, now + 3000, false, false, 0, null);

        Activity screen = sendingList(postId);
        List<String> sendings = rows(screen);
        assertEquals(1, sendings.size());
        assertTrue(sendings.get(0).endsWith("Done"));

        ListView list = screen.findViewById(R.id.sending_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        List<String> recipients = rows(screen);
        assertTrue(recipients.toString(), recipients.contains("Ann (+15550101): Sent"));
        assertTrue(recipients.toString(), recipients.contains("Bob (+15550102): Failed - Contact not found"));
        assertTrue(recipients.toString(), recipients.contains("+15550801: Sent"));
    }

    @Test
    public void aPostNeverSentShowsNoSending() throws Exception {
        Activity screen = sendingList(post("Never sent"));
        assertTrue(rows(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sending_list_empty).getVisibility());
    }

    /** The app's log, which no built screen opens, hosted in a plain activity of the app. */
    public static class LogHost extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogListFragment()).commitNow();
        }
    }

    private static Activity logList(String line) throws Exception {
        FileLogger.log("LogsTest", line);
        StartRun.await(() -> MyApplication.getInstance().getDatabase().getLogEntries().stream()
                .anyMatch(entry -> line.equals(entry.getMessage())));
        Activity screen = Robolectric.buildActivity(LogHost.class).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theLogListShowsALineJustLogged() throws Exception {
        Activity screen = logList("Alarm set for post 7");
        assertTrue(shows(screen.findViewById(R.id.log_list), "LogsTest: Alarm set for post 7"));
    }

    @Test
    public void sharingTheLogsZipsTheDaysLog() throws Exception {
        Activity screen = logList("Post 8 sent");
        screen.findViewById(R.id.share_logs_button).performClick();
        StartRun.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri zip = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.teldabex.sqedit.fileprovider", zip.getAuthority());
        File zipFile = new File(new File(screen.getFilesDir(), "fileLogs"), zip.getLastPathSegment());

        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
        boolean holdsToday = false;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals(today)) {
                    holdsToday = new String(in.readAllBytes(), "UTF-8").contains("LogsTest: Post 8 sent");
                }
            }
        }
        assertTrue(holdsToday);
    }

    @Test
    public void theHelpCentreSendsATicketToTheSupportDesk() throws Exception {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account("ida@example.com", "secret7")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account("ida@example.com", "secret7")).blockingFirst();
        int before = SupportMailer.tickets().size();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        home.findViewById(R.id.help_center_button).performClick();
        // The user lets the drawer close; the entry's action runs then.
        drawer.closeDrawer(Gravity.START, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        List<SupportMailer.Ticket> tickets = SupportMailer.tickets();
        assertEquals(before + 1, tickets.size());
        SupportMailer.Ticket ticket = tickets.get(before);
        assertEquals("Ann Lee", ticket.title);
        assertEquals("Ann Lee", ticket.name);
        assertEquals("ida@example.com", ticket.email);
        assertTrue(ticket.body, ticket.body.startsWith("Push token: "));
    }

    @Test
    public void aTicketOfAnIdentifiedUserWaitsForTheRestoredSession() {
        Context context = MyApplication.getInstance();
        AppSettings user = new AppSettings(context, context.getSharedPreferences("ticket-test", Context.MODE_PRIVATE));
        user.setUserName("Joe Park");
        user.setEmail("joe@example.com");
        user.setPushToken("token-5");
        int before = SupportMailer.tickets().size();
        TicketSender.sendTicket(context, user);
        // The desk now knows the user, so this ticket goes out once the session is restored.
        TicketSender.sendTicket(context, user);

        List<SupportMailer.Ticket> tickets = SupportMailer.tickets();
        assertEquals(before + 2, tickets.size());
        for (SupportMailer.Ticket ticket : tickets.subList(before, before + 2)) {
            assertEquals("Joe Park", ticket.title);
            assertTrue(ticket.body, ticket.body.contains("Push Token: token-5"));
        }
        assertNotNull(user.getSupportRestoreId());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
