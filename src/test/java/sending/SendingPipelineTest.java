package sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.telephony.SmsManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.alarm2.AlarmScheduler;
import app.messenger.MessengerSender;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import app.db.SqliteDataStore;
import app.sendlog.Sending;
import app.sendlog.SendingRecipient;
import backend.BackendStandIn;
import chatapps.ChatAppStandIn;
import chatapps.ChatNodeShadow;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.model.bean.AlertBean;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.SendPostLauncher;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.utils.CancelPostService;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;
import storage2.SettingsPrefs;
import telegram2.TelegramSender;

/** A due post from its alarm, as Android fires it, to its send and its recorded result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChatNodeShadow.class)
public class SendingPipelineTest {

    private Application app;
    private ApiService repository;
    private SqliteDataStore db;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void signIn() {
        SendPostService.SENDING_IN_PROGRESS = false;
        SettingsPrefs.setCountdownEnabled(true);
        app = RuntimeEnvironment.getApplication();
        // The app's start hands the device's Firebase token to its instance-id service.
        shadowOf(app).clearStartedServices();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // WorkManager is a process-wide singleton: bind it to this test's application.
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(app, new Configuration.Builder().build());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        repository = RepositoryStandInTest.repository();
        db = ((MyApplication) app).getDatabase();
        String email = "u" + System.nanoTime() + "@example.com";
        repository.signUp(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account(email, "secret1")).blockingFirst();
    }

    @Test
    public void dueSmsPostIsSentToBothNumbersAndMarkedDone() throws Exception {
        Post post = save(3, "Meeting at noon", "+15550101", "+15550102");
        Intent send = fireAlarm(post, System.currentTimeMillis() - 1000);
        assertEquals("SendSms", send.getAction());

        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);
        assertEquals(Arrays.asList("+15550101", "+15550102"), answerSmsResults(2));

        await(() -> "done".equals(local(post.getId()).getStringStatus()));
        assertEquals("done", local(post.getId()).getStringStatus());
        await(() -> remoteStatus(post).contains("\"status\":\"done\""));
        assertTrue(remoteStatus(post).contains("\"status\":\"done\""));
        List<String> logged = new ArrayList<>();
        Sending sending = db.querySendings(post.getId()).get(0);
        for (SendingRecipient recipient : sending.getBatches().get(0).getChildren()) {
            assertFalse(recipient.isFailed());
            logged.add(recipient.getContact());
        }
        assertTrue(logged.containsAll(Arrays.asList("+15550101", "+15550102")));
        assertFalse(sending.isFailed());
        assertFalse(SendPostService.SENDING_IN_PROGRESS);
    }

    @Test
    public void rebootSetsThePendingPostsAlarmsAgain() throws Exception {
        Post post = save(3, "After reboot", "+15550101");
        AlarmScheduler.scheduleAlarm("test", app, post, post.getScheduleDate(), repository);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A reboot drops every alarm; the boot receiver is enabled since an alarm was set.
        alarms.getNextScheduledAlarm();
        assertNull(alarms.peekNextScheduledAlarm());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, TaskBootReceiver.class));
        await(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(post.getScheduleDate().longValue(), alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void postTenMinutesLateIsFailedWithCode19AndNotSent() throws Exception {
        Post post = save(3, "Late", "+15550101");
        assertNull(fireAlarm(post, System.currentTimeMillis() - 600_000L));
        await(() -> !db.querySendings(post.getId()).isEmpty());
        assertEquals(19, db.querySendings(post.getId()).get(0).getFailure());
        await(() -> "failed".equals(local(post.getId()).getStringStatus()));
        assertEquals("failed", local(post.getId()).getStringStatus());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void pausedPostIsNotSent() throws Exception {
        Post post = new Post();
        post.setIsPaused(true);
        post = save(post, 3, "Paused", "+15550101");
        Post saved = post;
        assertNull(fireAlarm(post, System.currentTimeMillis() - 1000));
        await(() -> !db.querySendings(saved.getId()).isEmpty());
        assertEquals(38, db.querySendings(post.getId()).get(0).getFailure());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void askBeforePostShowsItsNotificationAndSendActionSendsIt() throws Exception {
        Post post = new Post();
        post.setAlertBean(new AlertBean(true, 0, null));
        post = save(post, 3, "Ask me", "+15550101");
        Post saved = post;
        assertNull(fireAlarm(post, System.currentTimeMillis() - 1000));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await(() -> shadowOf(manager).getNotification(saved.getId()) != null);
        Notification shown = shadowOf(manager).getNotification(post.getId());
        assertNotNull(shown);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        // A second post asking at the same time shows its own notification; each opens its post.
        Post asking = new Post();
        asking.setAlertBean(new AlertBean(true, 0, null));
        Post second = save(asking, 3, "Ask me too", "+15550102");
        assertNull(fireAlarm(second, System.currentTimeMillis() - 1000));
        await(() -> shadowOf(manager).getNotification(second.getId()) != null);
        for (Post each : new Post[] {saved, second}) {
            assertEquals((int) each.getId(), shadowOf(shadowOf(manager).getNotification(each.getId()).contentIntent)
                    .getSavedIntent().getIntExtra(PostDetailsActivity.EXTRA_POST_ID, 0));
        }

        PendingIntent sendAction = shown.actions[0].actionIntent;
        Intent launch = shadowOf(sendAction).getSavedIntent();
        assertEquals(SendPostLauncher.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SendPostLauncher.class, launch).create();
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals("SendSms", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);
        assertEquals(Arrays.asList("+15550101"), answerSmsResults(1));
        await(() -> "done".equals(local(saved.getId()).getStringStatus()));
        assertEquals("done", local(post.getId()).getStringStatus());
    }

    @Test
    public void whatsAppPostReachesBothRecipientsThroughTheAccessibilityService() throws Exception {
        ChatAppStandIn whatsApp = new ChatAppStandIn(app);
        Post post = save(4, "Dinner at eight", "+15550101", "+15550102");
        assertNull(fireAlarm(post, System.currentTimeMillis() - 1000));

        // The countdown is on by default: it runs out, then hands the post to the send service.
        Intent countdown = shadowOf(app).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());
        Robolectric.buildActivity(CountdownActivity.class, countdown).setup();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent send = shadowOf(app).getNextStartedService();
        assertEquals("PostWhatsapp", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);

        assertEquals(2, whatsApp.answerOpenedChats());
        List<String> chats = new ArrayList<>();
        for (ChatAppStandIn.Sent message : whatsApp.sent()) {
            assertEquals("com.whatsapp", message.packageName);
            assertEquals("Dinner at eight", message.text);
            chats.add(message.chat);
        }
        assertEquals(Arrays.asList("15550101", "15550102"), chats);
        await(() -> "done".equals(local(post.getId()).getStringStatus()));
        assertEquals("done", local(post.getId()).getStringStatus());
        assertEquals(2, db.querySendings(post.getId()).get(0).getBatches().get(0).getChildren().size());
    }

    @Test
    public void telegramPostIsSharedToBothChatsThroughTheAccessibilityService() throws Exception {
        ChatAppStandIn telegram = new ChatAppStandIn(app, "Ann Lee", "Bob Stone", "Carl Ray");
        SettingsPrefs.setCountdownEnabled(false);
        Post post = new Post();
        // Telegram recipients are chat names, which stand in for the numbers.
        post.setContacts(Arrays.asList(new Contact("Ann Lee", "Ann Lee"), new Contact("Bob Stone", "Bob Stone")));
        post.setTypeId(8);
        post.setCaption("See you");
        post.setScheduleDate(System.currentTimeMillis() - 1000);
        Post saved = local(repository.uploadPost(post).blockingFirst().getId());
        Intent send = fireAlarm(saved, System.currentTimeMillis() - 1000);
        assertEquals("PostTelegram", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);

        assertEquals(1, telegram.answerOpenedChats());
        List<String> chats = new ArrayList<>();
        for (ChatAppStandIn.Sent message : telegram.sent()) {
            assertEquals("org.telegram.messenger", message.packageName);
            assertEquals("See you", message.text);
            chats.add(message.chat);
        }
        assertEquals(Arrays.asList("Ann Lee", "Bob Stone"), chats);
        await(() -> "done".equals(local(saved.getId()).getStringStatus()));
        assertEquals("done", local(saved.getId()).getStringStatus());
    }

    @Test
    public void messengerPostIsSharedToItsChat() throws Exception {
        ChatAppStandIn messenger = new ChatAppStandIn(app, "Ann Lee", "Bob Stone");
        SettingsPrefs.setCountdownEnabled(false);
        Post post = new Post();
        post.setContacts(Arrays.asList(new Contact("Bob Stone", "Bob Stone")));
        post.setTypeId(9);
        post.setCaption("Call me");
        post.setScheduleDate(System.currentTimeMillis() - 1000);
        Post saved = local(repository.uploadPost(post).blockingFirst().getId());
        Intent send = fireAlarm(saved, System.currentTimeMillis() - 1000);
        assertEquals("PostMessenger", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);

        assertEquals(1, messenger.answerOpenedChats());
        assertEquals(1, messenger.sent().size());
        assertEquals("com.facebook.orca", messenger.sent().get(0).packageName);
        assertEquals("Bob Stone", messenger.sent().get(0).chat);
        assertEquals("Call me", messenger.sent().get(0).text);
        await(() -> "done".equals(local(saved.getId()).getStringStatus()));
        assertEquals("done", local(saved.getId()).getStringStatus());
    }

    @Test
    public void dismissedAskBeforePostIsNotSentAndRecordedWithCode21() throws Exception {
        Post post = new Post();
        post.setAlertBean(new AlertBean(true, 0, null));
        post = save(post, 3, "Ask me", "+15550101");
        Post saved = post;
        assertNull(fireAlarm(post, System.currentTimeMillis() - 1000));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Intent dismiss = shadowOf(shadowOf(manager).getNotification(post.getId()).actions[2].actionIntent).getSavedIntent();
        assertEquals("Dismiss", dismiss.getAction());
        Robolectric.buildIntentService(CancelPostService.class, dismiss).create().handleIntent();

        assertNull(shadowOf(manager).getNotification(post.getId()));
        assertEquals(21, db.querySendings(post.getId()).get(0).getFailure());
        await(() -> "failed".equals(local(saved.getId()).getStringStatus()));
        assertEquals("failed", local(post.getId()).getStringStatus());
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }

    @Test
    public void askBeforeCallPostDialsItsNumberFromTheSendAction() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Post post = new Post();
        post.setAlertBean(new AlertBean(true, 0, null));
        post = save(post, 5, "Call Ann", "+15550101");
        Post saved = post;
        assertNull(fireAlarm(post, System.currentTimeMillis() - 1000));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Intent launch = shadowOf(shadowOf(manager).getNotification(post.getId()).actions[0].actionIntent).getSavedIntent();
        assertEquals("Call", launch.getAction());
        Robolectric.buildActivity(SendPostLauncher.class, launch).create();
        Robolectric.buildService(SendPostService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550101", call.getDataString());
        await(() -> "done".equals(local(saved.getId()).getStringStatus()));
        assertEquals("done", local(post.getId()).getStringStatus());
    }

    @Test
    public void telegramChatOpenedInSelectModeIsPickedAndTheComposeScreenComesBack() {
        ChatAppStandIn apps = new ChatAppStandIn(app);
        Activity compose = Robolectric.buildActivity(ScheduleTelegramActivity.class).setup().get();
        TelegramSender.startTelegramAutomation(compose);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("org.telegram.ui.LaunchActivity", launched.getComponent().getClassName());

        apps.openTelegramChat("Bob Stone");
        List<Contact> picked = TelegramSender.getContactsFromService();
        assertEquals(1, picked.size());
        assertEquals("Bob Stone", picked.get(0).getContactName());
        assertTrue(apps.service().isCompleted());
        assertEquals(ScheduleTelegramActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messengerChatOpenedInSelectModeIsPickedAndTheComposeScreenComesBack() {
        ChatAppStandIn apps = new ChatAppStandIn(app);
        Activity compose = Robolectric.buildActivity(ScheduleMessengerActivity.class).setup().get();
        MessengerSender.launchMessengerFromActivity(compose);

        apps.openMessengerChat("Ann Lee");
        List<Contact> picked = MessengerSender.getSelectedContacts();
        assertEquals(1, picked.size());
        assertEquals("Ann Lee", picked.get(0).getContactName());
        assertEquals(ScheduleMessengerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsAppPostWithTheAccessibilityServiceOffFailsWithCode9() throws Exception {
        SettingsPrefs.setCountdownEnabled(false);
        Post post = save(4, "Dinner at eight", "+15550101");
        Intent send = fireAlarm(post, System.currentTimeMillis() - 1000);
        assertEquals("PostWhatsapp", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);
        assertEquals(9, db.querySendings(post.getId()).get(0).getFailure());
        await(() -> "failed".equals(local(post.getId()).getStringStatus()));
        assertEquals("failed", local(post.getId()).getStringStatus());
        assertFalse(SendPostService.SENDING_IN_PROGRESS);
    }

    @Test
    public void secondPostDueWhileOneIsSendingIsQueuedAndSentAfterIt() throws Exception {
        Post first = save(3, "First", "+15550101");
        Post second = save(3, "Second", "+15550102");
        Robolectric.buildService(SendPostService.class, fireAlarm(first, System.currentTimeMillis() - 1000))
                .create().startCommand(0, 1);
        assertTrue(SendPostService.SENDING_IN_PROGRESS);

        Robolectric.buildService(SendPostService.class, fireAlarm(second, System.currentTimeMillis() - 1000))
                .create().startCommand(0, 2);
        Intent queued = shadowOf(app).getNextStartedService();
        assertEquals(QueuePostService.class.getName(), queued.getComponent().getClassName());
        Robolectric.buildService(QueuePostService.class, queued).create().startCommand(0, 3);
        assertEquals("pending", local(second.getId()).getStringStatus());

        assertEquals(Arrays.asList("+15550101"), answerSmsResults(1));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(second.getId().intValue(), next[0].getIntExtra("postId", 0));
        Robolectric.buildService(SendPostService.class, next[0]).create().startCommand(0, 4);
        assertEquals(Arrays.asList("+15550102"), answerSmsResults(1));
        await(() -> "done".equals(local(second.getId()).getStringStatus()));
        assertEquals("done", local(first.getId()).getStringStatus());
        assertEquals("done", local(second.getId()).getStringStatus());
    }

    // ------------------------------------------------------------------ helpers

    private Post save(int type, String caption, String... numbers) {
        return save(new Post(), type, caption, numbers);
    }

    /** Saves the post at the backend's stand-in, as a compose screen does, and returns the stored copy. */
    private Post save(Post post, int type, String caption, String... numbers) {
        post.setTypeId(type);
        post.setCaption(caption);
        post.setScheduleDate(System.currentTimeMillis() - 1000);
        List<Contact> contacts = new ArrayList<>();
        for (String number : numbers) contacts.add(new Contact("Ann " + number, number));
        post.setContacts(contacts);
        Integer id = repository.uploadPost(post).blockingFirst().getId();
        Post stored = local(id);
        if (post.isPaused()) {
            stored.setIsPaused(true);
            db.pausePost(id);
        }
        return stored;
    }

    /**
     * Sets the post's alarm, fires it as AlarmManager would, and runs the schedule processor's
     * work; returns the send the processor started, or null when it started none.
     */
    private Intent fireAlarm(Post post, long alarmTime) throws Exception {
        AlarmScheduler.scheduleAlarm("test", app, post, alarmTime, repository);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                || !db.querySendings(post.getId()).isEmpty()
                || shadowOf(app.getSystemService(NotificationManager.class)).getNotification(post.getId()) != null);
        return started[0];
    }

    /** Answers each SMS that SmsSender sends with RESULT_OK, as the radio does; returns the numbers. */
    private List<String> answerSmsResults(int count) throws Exception {
        List<String> numbers = new ArrayList<>();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        for (int i = 0; i < count; i++) {
            numbers.add(sms.getLastSentTextMessageParams().getDestinationAddress());
            app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
            ShadowLooper.idleMainLooper();
        }
        return numbers;
    }

    private Post local(int postId) {
        return db.observePost(postId).blockingFirst();
    }

    private String remoteStatus(Post post) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.baseUrl()
                    + "api/AutoSchedule/v3/" + db.getUser().getId() + "/posts/byId/" + post.getId()).openConnection();
            connection.setRequestProperty("Authorization", db.getUser().getToken());
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Runs the main looper until done holds, for up to ten seconds of background work. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }
}
