package lists;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CalendarView;
import android.widget.ListView;
import app.db.LocalDataSource;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.analytics.AnalyticsActivity;
import com.teldabex.sqedit.ui.calendar.CalendarActivity;
import com.teldabex.sqedit.ui.notifications.NotificationListActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InboxCalendarTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        ListsRun.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void scheduledPostReachesInboxCalendarDayAndAnalytics() throws Exception {
        ListsRun.signIn("ines@example.com");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Dentist");
        post.setScheduleDate(tomorrow.getTimeInMillis());
        post.setContacts(Collections.singletonList(new Contact("Uma", "+15550105")));
        RepositoryStandInTest.repository().uploadPost(post).blockingFirst();
        LocalDataSource local = ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();

        NotificationListActivity inbox = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        ListsRun.await(() -> ListsRun.shows(inbox, "New · SMS scheduled"));
        assertTrue(ListsRun.shows(inbox, "Dentist"));
        ListView items = inbox.findViewById(R.id.list_view);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ListsRun.await(() -> !ListsRun.shows(inbox, "New ·"));
        assertTrue(ListsRun.shows(inbox, "SMS scheduled"));
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v1/notification/byUser/" + local.getUser().getId()).openConnection();
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"seen\":true"));

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ListsRun.await(() -> ListsRun.shows(calendar, "No posts that day"));
        calendar.onSelectedDayChange(calendar.findViewById(R.id.calendar_view), tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        ListsRun.await(() -> ListsRun.shows(calendar, "Dentist (pending)"));
        assertTrue(ListsRun.shows(calendar, "Dentist (pending)"));
        assertFalse(ListsRun.shows(calendar, "No posts that day"));

        AnalyticsActivity analytics = Robolectric.buildActivity(AnalyticsActivity.class).setup().get();
        boolean thisMonth = tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        ListsRun.await(() -> ListsRun.shows(analytics, "deleted: 0"));
        assertTrue(ListsRun.shows(analytics, "pending: " + (thisMonth ? 1 : 0)));
        assertTrue(ListsRun.shows(analytics, "done: 0"));
    }
}
