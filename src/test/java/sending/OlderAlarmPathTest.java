package sending;

import static org.junit.Assert.assertEquals;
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
import backend.BackendStandIn;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.utils.postscheduler.PostScheduleWakeFullReceiver;
import java.util.Arrays;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The older alarm receiver hands the due post on to the send service, which sends it. */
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
        ApiService repository = RepositoryStandInTest.repository();
        String email = "o" + System.nanoTime() + "@example.com";
        repository.signUp(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        repository.registerUser(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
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
}
