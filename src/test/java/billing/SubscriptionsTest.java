package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Looper;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.db.RepositoryStandInTest;
import app.db.SqeditPostRepository;
import app.params.OrderVerifyParam;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.LoadSubsWorker;
import org.robolectric.util.ReflectionHelpers;
import com.teldabex.sqedit.ui.cancellation.CancelReasonsListActivity;
import java.util.ArrayList;
import app.limits.PendingPostLimiter;
import backend.BackendStandIn;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.ui.purchases.ProductListActivity;
import com.teldabex.sqedit.ui.purchases.PurchaseListActivity;
import com.teldabex.sqedit.ui.subscription.PremiumActivity;
import com.teldabex.sqedit.ui.subscription.views.SubscribeActivity;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import schedule.ScheduleFormTest;

/** Plans, limits and credits: the free plan refuses, a purchase the store took is validated at the backend. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The app's Retrofit services outlive a test class, so an earlier class's port is taken again.
        String earlier = System.getProperty("sqedit.baseUrl");
        int port = earlier == null ? 0 : Integer.parseInt(earlier.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("sqedit.baseUrl", "http://127.0.0.1:" + BackendStandIn.start(port) + "/");
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Before
    public void signedInOnTheFreePlan() throws Exception {
        // Rx's main-thread scheduler is made once per JVM; each test class has its own main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        storage2.SubscriptionManager2.getInstance().clearCache();
        SignUpParam account = RepositoryStandInTest.account("sub" + System.nanoTime() + "@example.com", "secret9");
        RepositoryStandInTest.repository().signUp(account).blockingFirst();
        RepositoryStandInTest.repository().signIn(account).blockingFirst();
    }

    /** A Play purchase as the store hands it to the app's listener. */
    static Purchase purchase(String productId, String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"com.teldabex.sqedit\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"acknowledged\":true}", "");
    }

    /** Runs the main looper until done holds, for up to five seconds of background work. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }

    static void handToPlayListener(Purchase purchase) {
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));
    }

    /** The pending-post limit as the compose screens check it, with the given count of pending posts. */
    static Boolean checkPendingPost(Activity host, int pendingCount) throws Exception {
        AtomicReference<Boolean> decision = new AtomicReference<>();
        PendingPostLimiter.dispatchPendingPost(host, null, null, pendingCount, true, new PendingPostLimiter.PendingPostCallback() {
            public boolean isAllowed() { return true; }
            public void onDecision(boolean allowed, boolean requiresCredits) { decision.set(allowed); }
        });
        await(() -> decision.get() != null);
        return decision.get();
    }

    static void loadRules(Activity host) throws Exception {
        SubscriptionManager2.forActivity(host).refresh();
        await(() -> storage2.SubscriptionManager2.getInstance().getPackageRules() != null);
    }

    @Test
    public void freePlanRefusesAPendingPostOverItsLimitAndARegisteredPurchaseUnlocksThePlan() throws Exception {
        Activity host = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        loadRules(host);
        assertFalse(storage2.SubscriptionManager2.getInstance().isActive());
        assertTrue(checkPendingPost(host, 2));
        assertFalse(checkPendingPost(host, 3));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), opened.getComponent().getClassName());

        Activity premium = Robolectric.buildActivity(PremiumActivity.class, opened).setup().get();
        String sku = SkuHelper.getProMonthlySku();
        BackendStandIn.registerPurchase("paid-1", sku);
        // Judged when the plan is broadcast: other screens may sign out and clear it later.
        AtomicReference<Boolean> unlocked = new AtomicReference<>();
        LocalBroadcastManager.getInstance(premium).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                storage2.SubscriptionManager2 plan = storage2.SubscriptionManager2.getInstance();
                unlocked.set(plan.isActive() && plan.hasProFlag() && sku.equals(plan.getSubscription().getSku())
                        && !FeatureGate.getInstance().hasRuleNamed("max_pending_post"));
            }
        }, new IntentFilter("SKEDit.USER_SUBSCRIPTION_UPDATED"));
        handToPlayListener(purchase(sku, "paid-1"));
        await(() -> unlocked.get() != null);
        assertTrue(unlocked.get());
        // The subscription is loaded again once the bought plan ends.
        assertFalse(WorkManager.getInstance(premium).getWorkInfosByTag("TAG_LOAD_SUBSCRIPTIONS_ON_TIME").get().isEmpty());
        assertTrue(checkPendingPost(premium, 3));
        await(premium::isFinishing);
        assertTrue(premium.isFinishing());
    }

    @Test
    public void theDrawerBadgeShowsTheBoughtPlanAndTheLoaderScheduledForItsEndReloadsIt() throws Exception {
        // WorkManager is a process-wide singleton: bind it to this test's application.
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(org.robolectric.RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = home.findViewById(R.id.pro_badge);
        assertEquals(home.getString(R.string.label_basic), badge.getText().toString());
        badge.performClick();
        Intent opened = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), opened.getComponent().getClassName());

        Robolectric.buildActivity(SubscribeActivity.class, opened).setup();
        String sku = SkuHelper.getProMonthlySku();
        BackendStandIn.registerPurchase("drawer-1", sku);
        handToPlayListener(purchase(sku, "drawer-1"));
        await(() -> home.getString(R.string.label_pro).contentEquals(badge.getText()));
        assertEquals(home.getString(R.string.label_pro), badge.getText().toString());

        // The cached plan is lost; the loader scheduled for the plan's end is let run now
        // (WorkManager's test driver is not served here, so the request is updated with no delay).
        storage2.SubscriptionManager2.getInstance().clearCache();
        WorkManager work = WorkManager.getInstance(home);
        WorkInfo onTime = work.getWorkInfosByTag("TAG_LOAD_SUBSCRIPTIONS_ON_TIME").get().get(0);
        work.updateWork(new OneTimeWorkRequest.Builder(LoadSubsWorker.class).setId(onTime.getId()).build()).get();
        await(() -> storage2.SubscriptionManager2.getInstance().isActive());
        assertTrue(storage2.SubscriptionManager2.getInstance().hasProFlag());
    }

    @Test
    public void aPurchaseTheBackendHasNoRecordOfIsRefused() throws Exception {
        Activity screen = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        handToPlayListener(purchase(SkuHelper.getProMonthlySku(), "never-paid"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("HTTP 400 Bad Request", message.getText().toString());
        assertFalse(storage2.SubscriptionManager2.getInstance().isActive());
    }

    @Test
    public void aRegisteredPromoCodeIsAppliedAndAnUnknownOneRefused() throws Exception {
        BackendStandIn.registerPromoCode("SPRING", SkuHelper.getProYearlySku());
        Activity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        EditText code = premium.findViewById(R.id.promo_code_input);
        code.setText("NOPE");
        premium.findViewById(R.id.apply_promo_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("The promotion code NOPE is not valid", ShadowToast.getTextOfLatestToast());

        code.setText("SPRING");
        premium.findViewById(R.id.apply_promo_button).performClick();
        await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals(premium.getString(R.string.msg_promo_code_valid_loading_offer), ShadowToast.getTextOfLatestToast());
        assertEquals("SPRING", SubscriptionManager2.forActivity(premium).getPreferences().getPromoCode());
    }

    @Test
    public void boughtCreditsRaiseTheRemainingCountAndUsingThemLowersIt() throws Exception {
        Activity screen = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        InAppPurchaseHelper store = InAppPurchaseHelper.from(screen);
        assertEquals(Integer.valueOf(0), remaining(store));

        // The store took payment; its answer reaches the listener the screen registered.
        BackendStandIn.registerPurchase("credits-1", "credits_pending_post_10");
        handToPlayListener(purchase("credits_pending_post_10", "credits-1"));
        await(() -> remainingNow(store) == 10);
        assertEquals(Integer.valueOf(10), remaining(store));

        AtomicReference<Integer> left = new AtomicReference<>();
        store.consumeCredits("pending_post", 1, new app.callback.ResultListener<Integer>() {
            public boolean onSuccess(Integer r) { left.set(r); return false; }
            public boolean onError(String e) { return false; }
        });
        await(() -> left.get() != null);
        assertEquals(Integer.valueOf(9), remaining(store));

        screen.findViewById(R.id.purchases_button).performClick();
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(PurchaseListActivity.class, opened).setup().get();
        RecyclerView purchases = list.findViewById(R.id.purchases_view);
        await(() -> purchases.getAdapter().getItemCount() > 2);
        layOut(purchases);
        View row = purchases.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) row.findViewById(R.id.detail_view)).getText().toString().startsWith("9 of 10 left"));
    }

    @Test
    public void boughtPendingPostCreditsLetTheComposeFormScheduleOverTheLimitAndOneIsUsed() throws Exception {
        Activity screen = Robolectric.buildActivity(ProductListActivity.class).setup().get();
        BackendStandIn.registerPurchase("credits-2", "credits_pending_post_10");
        handToPlayListener(purchase("credits_pending_post_10", "credits-2"));
        await(() -> remainingNow(InAppPurchaseHelper.from(screen)) == 10);
        for (int i = 1; i <= 4; i++) {
            Activity form = ScheduleFormTest.open(R.id.sms_fab);
            ScheduleFormTest.fillAndSave(form, "+1555081" + i, "Pending post " + i, 1);
            assertTrue(form.isFinishing());
        }
        await(() -> remainingNow(InAppPurchaseHelper.from(screen)) == 9);

        screen.findViewById(R.id.purchases_button).performClick();
        Activity list = Robolectric.buildActivity(PurchaseListActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView purchases = list.findViewById(R.id.purchases_view);
        await(() -> purchases.getAdapter().getItemCount() > 2);
        layOut(purchases);
        View row = purchases.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) row.findViewById(R.id.detail_view)).getText().toString().startsWith("9 of 10 left"));
    }

    static void layOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void aCancellationReasonReachesTheBackendOnceThePlanIsCancelled() throws Exception {
        String sku = SkuHelper.getProMonthlySku();
        BackendStandIn.registerPurchase("cx-1", sku);
        ArrayList<OrderVerifyParam> bought = new ArrayList<>(Collections.singletonList(new OrderVerifyParam(sku, "cx-1", "GPA.cx-1", null)));
        storage2.SubscriptionManager2.getInstance().setSubscription(
                ((SqeditPostRepository) RepositoryStandInTest.repository()).fetchSubscription(bought).blockingFirst());

        Activity screen = Robolectric.buildActivity(CancelReasonsListActivity.class).setup().get();
        RecyclerView reasons = screen.findViewById(R.id.recycler_view);
        await(() -> reasons.getAdapter() != null);
        layOut(reasons);
        // Row 0 is the header; row 1 is the first reason.
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.checkbox).performClick();
        screen.findViewById(R.id.submit_button).performClick();
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.msg_subscription_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("{\"reasonId\":1,\"orderId\":\"GPA.cx-1\"}"), BackendStandIn.cancellationEvents());
        assertTrue(((SqeditPostRepository) RepositoryStandInTest.repository()).fetchUserSubscription().blockingFirst().isExpired());
    }

    static int remainingNow(InAppPurchaseHelper store) {
        try {
            return remaining(store);
        } catch (Exception e) {
            return -2;
        }
    }

    static Integer remaining(InAppPurchaseHelper store) throws Exception {
        AtomicReference<Integer> count = new AtomicReference<>();
        store.getRemainingCredits("pending_post", new app.callback.ResultListener<Integer>() {
            public boolean onSuccess(Integer r) { count.set(r); return false; }
            public boolean onError(String e) { return false; }
        });
        await(() -> count.get() != null);
        assertNotNull(count.get());
        return count.get();
    }
}
