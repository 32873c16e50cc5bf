package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import app.db.ApiService;
import app.db.RepositoryStandInTest;
import app.db.SqeditPostRepository;
import app.params.OrderVerifyParam;
import backend.BackendStandIn;
import billing.SkuHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.functions.Functionality;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import me.pushy.sdk.Pushy;
import org.junit.After;
import posts.PostsScreensTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import start.StartRun;
import storage2.FunctionalityPrefs;
import storage2.SubscriptionManager2;

/** Push messages as the push services deliver them, and the device's token registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(0) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @After
    public void alarmsBackOn() {
        setAlarmEnabled(true);
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    private static void signIn(String email) {
        ApiService repository = RepositoryStandInTest.repository();
        repository.signUp(RepositoryStandInTest.account(email, "secret9")).blockingFirst();
        repository.signIn(RepositoryStandInTest.account(email, "secret9")).blockingFirst();
    }

    private static Post savePost(String caption) {
        Post post = new Post();
        post.setTypeId(3);
        post.setCaption(caption);
        post.setScheduleDate(System.currentTimeMillis() + 3_600_000L);
        post.setContacts(Collections.singletonList(new Contact("Carl", "+15550101")));
        post.setId(RepositoryStandInTest.repository().uploadPost(post).blockingFirst().getId());
        return post;
    }

    private static void setAlarmEnabled(boolean enabled) {
        FunctionalityPrefs.setFunctionality(new Gson().fromJson(
                "{\"name\":\"ALARM_ENABLED\",\"enabled\":" + enabled + "}", Functionality.class));
    }

    /** Runs, as Android would, the service started with this action; returns its intent. */
    private static Intent runStartedService(String action) throws Exception {
        Intent started;
        do {
            started = Shadows.shadowOf(app()).getNextStartedService();
        } while (started != null && !action.equals(started.getAction()));
        assertNotNull(action + " started no service", started);
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
        Robolectric.buildService(type, started).create().startCommand(0, 1);
        return started;
    }

    private static String status(int postId) {
        return app().getDatabase().getPosts().stream().filter(p -> p.getId() == postId)
                .findFirst().map(Post::getPostStatus).orElse(null);
    }

    @Test
    public void logoutMessageClearsTheUserAndOpensSignIn() throws Exception {
        signIn("lou@example.com");
        FirebaseMessagingService.deliver(app(), Map.of("message", "Logout"));
        runStartedService("com.google.firebase.MESSAGING_EVENT");

        StartRun.await(() -> MyApplication.getCurrentUser() == null
                && Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        assertNull(MyApplication.getCurrentUser());
        assertEquals(SignInActivity.class.getName(),
                Shadows.shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusMessageMarksThePostDoneOrFailed() throws Exception {
        signIn("sam@example.com");
        Post sent = savePost("Sent one");
        Post missed = savePost("Missed one");
        Pushy.deliver(app(), Map.of("postId", String.valueOf(sent.getId()), "postType", "3", "status", "done"));
        Pushy.deliver(app(), Map.of("postId", String.valueOf(missed.getId()), "postType", "3", "status", "failed"));
        ShadowLooper.idleMainLooper();

        StartRun.await(() -> "done".equals(status(sent.getId())) && "failed".equals(status(missed.getId())));
        assertEquals("done", status(sent.getId()));
        assertEquals("failed", status(missed.getId()));
    }

    @Test
    public void silentSendMessageSendsItsSmsPost() throws Exception {
        signIn("sid@example.com");
        Post post = savePost("Silent one");
        setAlarmEnabled(false);
        FirebaseMessagingService.deliver(app(), Map.of("postId", String.valueOf(post.getId()), "postType", "3", "simSlot", "1"));
        runStartedService("com.google.firebase.MESSAGING_EVENT");

        StartRun.await(() -> Shadows.shadowOf(app()).peekNextStartedService() != null);
        Intent send = runStartedService("SendSms");
        assertEquals(1, send.getIntExtra("simSlot", 0));
        ShadowSmsManager sms = Shadows.shadowOf(SmsManager.getDefault());
        assertEquals("+15550101", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Silent one", sms.getLastSentTextMessageParams().getText());
        // The radio reports the SMS sent; the post is done.
        app().sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        StartRun.await(() -> "done".equals(status(post.getId())));
        assertEquals("done", status(post.getId()));
    }

    @Test
    public void subscriptionExpiredMessageMarksThePlanExpired() throws Exception {
        signIn("sue@example.com");
        String sku = SkuHelper.getProMonthlySku();
        BackendStandIn.registerPurchase("px-1", sku);
        SubscriptionManager2 plan = SubscriptionManager2.getInstance();
        plan.setSubscription(((SqeditPostRepository) RepositoryStandInTest.repository()).fetchSubscription(
                new ArrayList<>(Collections.singletonList(new OrderVerifyParam(sku, "px-1", "GPA.px-1", null)))).blockingFirst());
        assertTrue(plan.isActive());
        Pushy.deliver(app(), Map.of("subscriptionExpired", "true"));
        ShadowLooper.idleMainLooper();

        assertFalse(plan.isActive());
        plan.clearCache();
        plan.getSubscription();
    }

    @Test
    public void dueMessageWithAlarmsOffShowsThePostsNotificationWithItsSendAction() throws Exception {
        signIn("dee@example.com");
        Post post = savePost("Due one");
        setAlarmEnabled(false);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Pushy.deliver(app(), Map.of("notify", "true", "postId", String.valueOf(post.getId()), "postType", "3",
                "title", "Post due", "body", "Text Carl now"));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(post.getId());
        assertNotNull(shown);
        assertEquals("Post due", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(3, shown.actions.length);
        Intent send = Shadows.shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("SendSms", send.getAction());
        assertEquals((int) post.getId(), send.getIntExtra("postId", 0));

        // A second post's notification opens that post, and the first still opens its own.
        Post next = savePost("Due next");
        Pushy.deliver(app(), Map.of("notify", "true", "postId", String.valueOf(next.getId()), "postType", "3",
                "title", "Post due", "body", "Text Carl next"));
        ShadowLooper.idleMainLooper();
        for (Post each : new Post[] {post, next}) {
            Notification notification = Shadows.shadowOf(manager).getNotification(each.getId());
            assertEquals((int) each.getId(), Shadows.shadowOf(notification.contentIntent).getSavedIntent()
                    .getIntExtra(PostDetailsActivity.EXTRA_POST_ID, 0));
        }
    }

    @Test
    public void dueEmailPostsSendActionHasTheBackendSendIt() throws Exception {
        signIn("eve@example.com");
        Post post = new Post();
        post.setTypeId(2);
        post.setCaption("Minutes attached");
        post.setScheduleDate(System.currentTimeMillis() + 3_600_000L);
        post.setContacts(Collections.singletonList(new Contact("Bob", "bob@example.com")));
        post.setId(RepositoryStandInTest.repository().uploadPost(post).blockingFirst().getId());
        setAlarmEnabled(false);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Pushy.deliver(app(), Map.of("notify", "true", "postId", String.valueOf(post.getId()), "postType", "2",
                "title", "Post due", "body", "Mail Bob now"));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent send = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification(post.getId()).actions[0].actionIntent).getSavedIntent();
        assertEquals("SendEmail", send.getAction());
        Robolectric.buildService(SendPostService.class, send).create().startCommand(0, 1);
        StartRun.await(() -> "done".equals(status(post.getId())));
        // The backend was asked to send it, not to pause it.
        String remote = PostsScreensTest.remote(post);
        assertTrue(remote, remote.contains("\"status\":\"done\"") && !remote.contains("\"isPaused\":true"));

        // A post that the backend refuses to send, here one paused there, is reported as not sent.
        Post paused = savePost("Paused one");
        RepositoryStandInTest.repository().togglePaused(paused).blockingFirst();
        Robolectric.buildService(SendPostService.class, new Intent(send).putExtra("postId", paused.getId()))
                .create().startCommand(0, 1);
        String failed = app().getString(R.string.failed_to_send);
        StartRun.await(() -> failed.equals(title(manager, paused.getId())));
        assertEquals(failed, title(manager, paused.getId()));
    }

    private static String title(NotificationManager manager, int id) {
        Notification notification = Shadows.shadowOf(manager).getNotification(id);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void silentSendMessageOfAWhatsAppPostCountsDownOnceThenSendsIt() throws Exception {
        signIn("wyn@example.com");
        Post post = savePost("Counted down");
        setAlarmEnabled(false);
        FirebaseMessagingService.deliver(app(), Map.of("postId", String.valueOf(post.getId()), "postType", "4",
                "postBody", "Counted down"));
        runStartedService("com.google.firebase.MESSAGING_EVENT");
        StartRun.await(() -> Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        Intent countdown = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(CountdownActivity.class.getName(), countdown.getComponent().getClassName());

        // Turned while it counts, the screen still sends the post only once.
        Robolectric.buildActivity(CountdownActivity.class, countdown).setup().recreate();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent send = Shadows.shadowOf(app()).getNextStartedService();
        assertEquals("PostWhatsapp", send.getAction());
        assertEquals((int) post.getId(), send.getIntExtra("postId", 0));
        assertNull(Shadows.shadowOf(app()).getNextStartedService());
    }

    @Test
    public void afterHomeOpensTheBackendHoldsTheDevicesTokens() throws Exception {
        // The token that Firebase gave the device at the app's start reaches its service first.
        runStartedService("com.google.firebase.INSTANCE_ID_EVENT");
        signIn("tia@example.com");

        Robolectric.buildActivity(HomeActivity.class).setup();
        String firebaseToken = FirebaseInstanceId.getInstance().d();
        String pushyToken = Pushy.register(app());
        StartRun.await(() -> BackendStandIn.pushToken("tia@example.com", true) != null
                && BackendStandIn.pushToken("tia@example.com", false) != null);
        assertEquals(firebaseToken, BackendStandIn.pushToken("tia@example.com", false));
        assertEquals(pushyToken, BackendStandIn.pushToken("tia@example.com", true));
    }
}
