package sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.alarm2.AlarmScheduler;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import app.db.SqliteDataStore;
import backend.BackendStandIn;
import chatapps.ChatAppStandIn;
import chatapps.ChatNodeShadow;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import com.teldabex.sqedit.utils.SendPostIntentService;
import com.teldabex.sqedit.utils.postscheduler.PostScheduleWakeFullReceiver;
import com.teldabex.sqedit.utils.whatsapp.AutomationService;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The older alarm receiver hands the due post on to the send service, which sends it; the older
 * send service and contact picker work on the classes that do the work now.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAlarmPathTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void olderReceiverSendsTheDueSmsPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendPostService.SENDING_IN_PROGRESS = false;
        shadowOf(app).clearStartedServices();
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ApiService repository = signedIn();
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Old alarm");
        post.setScheduleDate(System.currentTimeMillis() - 1000);
        post.setContacts(Arrays.asList(new Contact("Ann", "+15550101"), new Contact("Bob", "+15550102")));
        Integer id = repository.uploadPost(post).blockingFirst().getId();
        post = ((MyApplication) app).getDatabase().observePost(id).blockingFirst();
        AlarmScheduler.scheduleAlarm("test", app, post, post.getScheduleDate(), repository);

        app.sendBroadcast(new Intent().setClass(app, PostScheduleWakeFullReceiver.class));
        Intent[] started = new Intent[1];
        SendingPipelineTest.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals("SendSms", started[0].getAction());
        assertEquals(post.getId().intValue(), started[0].getIntExtra("postId", 0));

        Robolectric.buildService(SendPostService.class, started[0]).create().startCommand(0, 1);
        for (String number : Arrays.asList("+15550101", "+15550102")) {
            assertEquals(number, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
            app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
            ShadowLooper.idleMainLooper();
        }
        SendingPipelineTest.await(() -> !SendPostService.SENDING_IN_PROGRESS);
        // The shadow's last SMS outlives the test: leave none for the next one.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @Test
    public void olderSendServiceSendsTheSmsPostToBothNumbersAndMarksItDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiService repository = signedIn();
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption("Older service");
        post.setScheduleDate(System.currentTimeMillis() - 1000);
        post.setContacts(Arrays.asList(new Contact("Ann", "+15550101"), new Contact("Bob", "+15550102")));
        int id = repository.uploadPost(post).blockingFirst().getId();
        SqliteDataStore db = ((MyApplication) app).getDatabase();

        Intent send = new Intent(app, SendPostIntentService.class).setAction("SendSms").putExtra("postId", id)
                .putStringArrayListExtra("numbers", new ArrayList<>(Arrays.asList("+15550101", "+15550102")))
                .putExtra("caption", "Older service").putExtra("simSlot", 0);
        ServiceController<SendPostIntentService> service = Robolectric.buildService(SendPostIntentService.class, send);
        // As startService: the intent service handles it on its own worker thread.
        service.create().startCommand(0, 1);
        for (String number : Arrays.asList("+15550101", "+15550102")) {
            SendingPipelineTest.await(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null);
            assertEquals(number, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
            shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
            app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
            ShadowLooper.idleMainLooper();
        }
        service.destroy();
        assertFalse(SendPostIntentService.isRunning);

        SendingPipelineTest.await(() -> "done".equals(db.observePost(id).blockingFirst().getStringStatus())
                && remoteStatus(db, id).contains("\"status\":\"done\""));
        assertEquals("done", db.observePost(id).blockingFirst().getStringStatus());
        assertTrue(remoteStatus(db, id).contains("\"status\":\"done\""));
        assertFalse(db.querySendings(id).get(0).isFailed());
    }

    @Test
    @Config(shadows = ChatNodeShadow.class)
    public void olderPickerRecordsTheChatTheUserOpensAndReturnsToTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatAppStandIn whatsApp = new ChatAppStandIn(app);
        AutomationService picker = Robolectric.setupService(AutomationService.class);
        ReflectionHelpers.callInstanceMethod(picker, "onServiceConnected");
        picker.setSelectionMode(true, Robolectric.buildActivity(ScheduleWhatsAppActivity.class).get());
        ShadowLooper.idleMainLooper();

        whatsApp.openWhatsAppChat(picker, "Ann");
        assertEquals(Collections.singletonList("Ann"), picker.getContacts());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(ScheduleWhatsAppActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(back.getBooleanExtra("isWhatsAppBusiness", true));
    }

    /** A new account, signed up and in at the stand-in; returns the app's repository. */
    private static ApiService signedIn() {
        ApiService repository = RepositoryStandInTest.repository();
        String email = "o" + System.nanoTime() + "@example.com";
        repository.signUp(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        return repository;
    }

    private static String remoteStatus(SqliteDataStore db, int id) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                    + "api/AutoSchedule/v3/" + db.getUser().getId() + "/posts/byId/" + id).openConnection();
            connection.setRequestProperty("Authorization", db.getUser().getToken());
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
