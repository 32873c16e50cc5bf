package sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;

import app.db.ApiService;
import app.db.RepositoryStandInTest;
import app.db.SqliteDataStore;
import backend.BackendStandIn;
import chatapps.ChatAppStandIn;
import chatapps.ChatNodeShadow;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import com.teldabex.sqedit.utils.SendPostIntentService;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The older send service and contact picker, on the classes that do the work now. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatNodeShadow.class)
public class OlderSendServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void dueSmsPostIsSentToBothNumbersAndMarkedDone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiService repository = RepositoryStandInTest.repository();
        String email = "s" + System.nanoTime() + "@example.com";
        repository.signUp(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        repository.registerUser(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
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
    public void pickerRecordsTheChatTheUserOpensAndReturnsToTheScreen() throws Exception {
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
