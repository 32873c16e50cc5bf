package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import app.database.DatabaseHelper;
import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RepositoryStandInTest;
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import start.StartPathTest;
import start.StartRun;

/** Composing and scheduling a post from the home screen's buttons, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFormTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    static LocalDataSource signedIn(String email) {
        ApiService repository = RepositoryStandInTest.repository();
        SignUpParam account = RepositoryStandInTest.account(email, "secret9");
        repository.signUp(account).blockingFirst();
        repository.registerUser(account).blockingFirst();
        return ((MyApplication) RuntimeEnvironment.getApplication()).getDatabase();
    }

    /** The form that the home screen's button opens. */
    static Activity open(int fab) throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(fab).performClick();
        return StartRun.next(home);
    }

    /** Fills the form with the date picker set to tomorrow, saves, and waits for the answer. */
    static Calendar fillAndSave(Activity form, String recipients, String message) throws Exception {
        ((EditText) form.findViewById(R.id.schedule_recipients)).setText(recipients);
        ((EditText) form.findViewById(R.id.schedule_message)).setText(message);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        form.findViewById(R.id.schedule_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.schedule_save).performClick();
        StartRun.await(() -> form.isFinishing() || ShadowToast.shownToastCount() > 0);
        return tomorrow;
    }

    static String remote(LocalDataSource local, int id) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                + "api/AutoSchedule/v3/" + local.getUser().getId() + "/posts/byId/" + id).openConnection();
        connection.setRequestProperty("Authorization", local.getUser().getToken());
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static Post stored(LocalDataSource local, String caption) {
        return local.getPosts().stream().filter(p -> caption.equals(p.getCaption())).findFirst().orElse(null);
    }

    @Test
    public void smsAndEmailPostsFromHomeAreSavedAlarmedAndListed() throws Exception {
        LocalDataSource local = signedIn("sam@example.com");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity sms = open(R.id.sms_fab);
        assertTrue(sms instanceof ScheduleSmsActivity);
        fillAndSave(sms, "+15550101, +15550102", "Lunch at one");
        assertTrue(sms.isFinishing());

        Post post = stored(local, "Lunch at one");
        assertNotNull(post);
        assertEquals(2, post.getContacts().size());
        assertTrue(remote(local, post.getId()).contains("+15550102"));
        ShadowAlarmManager alarms = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        StartRun.await(() -> !alarms.getScheduledAlarms().isEmpty());
        assertEquals(post.getScheduleDate().longValue(), alarms.getScheduledAlarms().get(0).getTriggerAtMs());

        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StartRun.await(() -> StartPathTest.shows(home.getWindow().getDecorView(), "Lunch at one"));
        assertTrue(StartPathTest.shows(home.getWindow().getDecorView(), "Lunch at one"));
    }

    @Test
    public void emptyRecipientsAreRefusedAndNothingIsSaved() throws Exception {
        LocalDataSource local = signedIn("ria@example.com");
        Activity sms = open(R.id.sms_fab);
        fillAndSave(sms, "", "Nobody gets this");
        assertFalse(sms.isFinishing());
        assertEquals("This field is required.", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(local, "Nobody gets this") == null);
    }
}
