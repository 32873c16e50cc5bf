/*
 * Main screen: a tabbed ViewPager of posts, a floating menu with one schedule shortcut per
 * channel, a search view and a navigation drawer. onCreate builds helpers from the injected
 * services, registers with the event bus and posts the first refresh 200 ms later; onResume starts
 * a refresh loop that onPause and onDestroy stop. Refreshes travel as bus events:
 * RefreshPostsEvent and ReloadPostsEvent go to the presenter, and FinishRefreshEvent brings posts
 * back to the pager adapter and hides the progress view. Subscription changes are sent as local
 * broadcasts. A channel tap opens its schedule form when the feature is enabled, and otherwise
 * asks the presenter for an entry point, email first checking that every address is verified.
 */
package com.teldabex.sqedit.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import refresh.PostsRefresher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import storage2.SubscriptionManager2;

import com.android.billingclient.api.Purchase;
import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.fcm.FcmService;
import com.teldabex.sqedit.libs.design.ProgressView;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.pushy.PushyRegistrar;
import com.teldabex.sqedit.ui.home.fragments.FragmentDrawer;
import com.teldabex.sqedit.ui.schedule.views.SearchView;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.subscription.views.SubscribeActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;
import com.teldabex.sqedit.utils.AutoStartHelper;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.otto.Subscribe;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import account.AccountManager;
import account.UserManager;

import app.common.SettingsHelper;
import utils.DialogBuilders;
import utils.IntentHelper;
import utils.NetworkUtils;
import app.common.PreferenceUtils;

import data.DataManager;

import events.FinishRefreshEvent;
import events.RefreshPostsEvent;
import events.ReloadPostsEvent;
import eventbus.BusProvider;

import analytics.AnalyticsHelper;

import app.dialog.BaseMvpActivity;
import app.di.AppComponent;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.scheduler.WorkScheduler;
import app.schedulers.SchedulerProvider;
import app.settings.PageTracker;

import javax.inject.Inject;

import install.AppInstallChecker;
import app.updatecheck.AppUpdate;
import app.updatecheck.UpdateChecker;
import app.updatecheck.UpdateError;

import app.core.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapters.HomePagerAdapter;

public class HomeActivity extends BaseMvpActivity<HomePresenter, HomeView, HomeComponent> implements HomeView, PostsRefresher.Listener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.progress_view)
    ProgressView mProgressView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.search_view)
    SearchView searchView;

    @BindView(R.id.menu_fab)
    FloatingActionMenu mMenuFab;

    @BindView(R.id.sms_fab)
    FloatingActionButton mSmsFab;

    @BindView(R.id.email_fab)
    FloatingActionButton mEmailFab;

    @BindView(R.id.phone_fab)
    FloatingActionButton mPhoneFab;

    @BindView(R.id.whatsapp_fab)
    FloatingActionButton mWhatsappFab;

    @BindView(R.id.whatsapp_business_fab)
    FloatingActionButton mWhatsappBusinessFab;

    /**
     * Read by createPresenter, so it has to be assigned before the base class first asks for a
     * presenter.
     */
    javax.inject.Provider<HomePresenter> presenterProvider;

    AnalyticsHelper analyticsHelper;

    /**
     * Preference-backed store that this screen reads for the per-channel feature flags and the
     * user email, and writes for the per-tab counts.
     */
    DataManager scheduleFeatures;

    AccountManager accountManager;

    Context context;

    UserManager billingHelper;

    @Inject
    ApiService authComponent;

    @Inject
    PageTracker databaseComponent;

    @Inject
    LocalDataSource accountComponent;

    @Inject
    SchedulerProvider workComponent;

    @Inject
    WorkScheduler workScheduler;
    /**
     * Built with the no-argument Handler constructor, so it runs its tasks on the thread that
     * created it, here the main thread.
     */
    private Handler refreshHandler;

    /**
     * Tab to select when the pager is set up; afterwards tracks the selected page.
     */
    private int currentPageIndex = 0;

    private HomePagerAdapter pagerAdapter;

    private PostsRefresher postsRefresher;


    // Re-runs itself every five minutes until the handler's callbacks are removed.
    private final Runnable periodicRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Refreshes immediately on each run, then schedules the next run 1000 * 60 * 5 =
            // 300000 ms, five minutes, later.
            postsRefresher.refresh();
            refreshHandler.postDelayed(periodicRefreshTask, 1000 * 60 * 5);
        }
    };

    private void showAutoStartPrompt() {
        // The preference defaults to false, so the prompt is requested on every creation until
        // something stores true under that key.
        if (!PreferenceUtils.getBoolean(getContext(), "pref_app_auto_start", false)) {
            AutoStartHelper.getInstance().requestAutoStart(this);
        }
    }

    private void checkForAppUpdate() {
        // Only a successful check can show anything: without network or on failure
        // showUpdateDialog gets isMandatory false and returns without a dialog.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            UpdateChecker appUpdateChecker = new UpdateChecker(this);
            appUpdateChecker.withListener(new UpdateChecker.UpdateListener() {
                @Override
                public void onFailed(UpdateError error) {
                    showUpdateDialog(null, false);
                }

                @Override
                public void onSuccess(AppUpdate update, Boolean high) {
                    showUpdateDialog(update, high);
                }
            }).start();
        } else {
            showUpdateDialog(null, false);
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void updateFabVisibility(boolean isFabOpened) {
        // Acts only when the menu opens, so the visibility of each button reflects the feature
        // flags at that moment; closing changes nothing. One WhatsApp flag controls both WhatsApp
        // buttons.
        if (isFabOpened) {
            if (scheduleFeatures.isSmsEnabled()) {
                mSmsFab.showButtonInMenu(true);
            } else {
                mSmsFab.hideButtonInMenu(true);
            }

            if (scheduleFeatures.isEmailEnabled()) {
                mEmailFab.showButtonInMenu(true);
            } else {
                mEmailFab.hideButtonInMenu(true);
            }

            if (scheduleFeatures.isPhoneEnabled()) {
                mPhoneFab.showButtonInMenu(true);
            } else {
                mPhoneFab.hideButtonInMenu(true);
            }

            if (scheduleFeatures.isWhatsAppEnabled()) {
                mWhatsappFab.showButtonInMenu(true);
                mWhatsappBusinessFab.showButtonInMenu(true);
            } else {
                mWhatsappFab.hideButtonInMenu(true);
                mWhatsappBusinessFab.hideButtonInMenu(true);
            }
        }
    }

    @Override
    public void onSubscriptionExpired(UserSubscription userSubscription) {
        // Local broadcasts stay inside this app process; receivers must register for this same
        // action string.
        String userSubscriptionExpiredMessage = "SKEDit.USER_SUBSCRIPTION_EXPIRED";
        Intent intent = new Intent(userSubscriptionExpiredMessage);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onSubscriptionUpdated(UserSubscription subscription) {
        String userSubscriptionUpdatedMessage = "SKEDit.USER_SUBSCRIPTION_UPDATED";
        Intent intent = new Intent(userSubscriptionUpdatedMessage);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Besides the broadcast, posts a reload so the pages pick up what the new subscription
        // allows.
        BusProvider.getInstance().post(new ReloadPostsEvent(true, true));
    }

    @Override
    public void onPurchasesUpdated(ArrayList<Purchase> purchases) {

    }


    @OnClick
    public void onClickScheduleEmail() {
        // Passes when the feature is enabled or when the purchase flow is not disabled; with the
        // feature off and the purchase flow disabled the tap does nothing. Email goes to form code
        // 2 directly, or else through fetchEmails, whose answer arrives in onEmailsReceived and
        // reaches entry point 2 only if every address is verified.
        if (scheduleFeatures.isEmailEnabled() || !MyApplication.getInstance().isPurchaseFlowDisabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Email Form");
            analytics.logEvent("select_content", bundle);

            if (scheduleFeatures.isEmailEnabled()) {
                startActivity(IntentHelper.getScheduleFormIntent(getActivityContext(), 2));
            } else {
                getMvpPresenter().fetchEmails();
            }
        }
    }

    @OnClick
    public void onClickSchedulePhone() {
        // Same gate as the email button; code 5 is used both for the direct form and for the
        // presenter's entry point.
        if (scheduleFeatures.isPhoneEnabled() || !MyApplication.getInstance().isPurchaseFlowDisabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Phone Call Form");
            analytics.logEvent("select_content", bundle);

            if (scheduleFeatures.isPhoneEnabled()) {
                startActivity(IntentHelper.getScheduleFormIntent(getActivityContext(), 5));
            } else {
                getMvpPresenter().openEntryPoint(5);
            }
        }
    }

    @OnClick
    public void onClickScheduleSMS() {
        // Same gate; code 3 is used for both the form and the entry point.
        if (scheduleFeatures.isSmsEnabled() || !MyApplication.getInstance().isPurchaseFlowDisabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "SMS Form");
            analytics.logEvent("select_content", bundle);

            if (scheduleFeatures.isSmsEnabled()) {
                startActivity(IntentHelper.getScheduleFormIntent(getActivityContext(), 3));
            } else {
                getMvpPresenter().openEntryPoint(3);
            }
        }
    }

    @OnClick
    public void onClickScheduleWhatsApp(View view) {
        if (scheduleFeatures.isWhatsAppEnabled() || !MyApplication.getInstance().isPurchaseFlowDisabled()) {
            // The install check comes before the analytics event, so a missing app only shows the
            // snackbar and logs nothing.
            boolean status = AppInstallChecker.isAppInstalled(getActivityContext(), 4);
            if (status) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "Whatsapp Form");
                analytics.logEvent("select_content", bundle);

                if (scheduleFeatures.isWhatsAppEnabled()) {
                    startActivity(IntentHelper.getScheduleFormIntent(getActivityContext(), 4));
                } else {
                    getMvpPresenter().openEntryPoint(4);
                }
            } else {
                SettingsHelper.showSnackbar(view, R.string.message_whats_app_not_installed);
            }
        }
    }

    @OnClick
    public void onClickScheduleWhatsAppBusiness(View view) {
        // Shares the WhatsApp feature flag but checks for the business app separately and uses
        // code 6.
        if (scheduleFeatures.isWhatsAppEnabled() || !MyApplication.getInstance().isPurchaseFlowDisabled()) {
            boolean status = AppInstallChecker.isWhatsAppBusinessInstalled(getActivityContext());
            if (status) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "WhatsApp Business Form");
                analytics.logEvent("select_content", bundle);

                if (scheduleFeatures.isWhatsAppEnabled()) {
                    startActivity(IntentHelper.getScheduleFormIntent(getActivityContext(), 6));
                } else {
                    getMvpPresenter().openEntryPoint(6);
                }
            } else {
                SettingsHelper.showSnackbar(view, R.string.message_whats_app_business_not_installed);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Injection before the lines below, which build the helpers from the injected fields.
        getAppComponent().injectMainActivity(this);
        AppComponent app = ((MyApplication) getApplication()).getAppComponent();
        context = app.getContext();
        scheduleFeatures = new DataManager(context, app.getSharedPreferences());
        accountManager = new AccountManager(authComponent);
        billingHelper = new UserManager(accountComponent);
        analyticsHelper = new AnalyticsHelper(context);
        // A factory, not a presenter: each createPresenter call builds a new HomePresenter from
        // the injected services.
        presenterProvider = () -> new HomePresenter(workComponent, authComponent, accountComponent);
        trackScreen("Main Selection Form");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Open the requested tab; indexes outside the four tabs fall back to the first one.
        Intent returnIntent = getIntent();
        // Read before the extra is overwritten with -1, so a later read of this same intent fails
        // the range check and currentPageIndex keeps its default 0; for example pageIndex 7 or -1
        // both leave tab 0.
        int selectedPosition = returnIntent.getIntExtra("pageIndex", 0);
        if (selectedPosition >= 0 && selectedPosition < 4) {
            currentPageIndex = selectedPosition;
        }

        //Reset position to default
        returnIntent.putExtra("pageIndex", -1);

        searchView.setRequestCode(1001);

        FragmentDrawer drawerFragment = ((FragmentDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer));
        drawerFragment.setUpDrawer(R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        // Init viewpager
        setupViewPager();

        mMenuFab.setClosedOnTouchOutside(true);
        // Runs with true when the menu opens and false when it closes; see updateFabVisibility.
        mMenuFab.setOnMenuToggleListener(this::updateFabVisibility);

        // From here until onDestroy unregisters, the @Subscribe methods receive bus events.
        BusProvider.getInstance().register(this);

        FcmService.updateToken(scheduleFeatures, accountManager);

        // The null checks keep one handler and one refresher for the activity; onResume may also
        // create the handler.
        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }

        if (postsRefresher == null) {
            postsRefresher = PostsRefresher.create(this);
            postsRefresher.setListener(this);
        }

        // The flag is cleared before the checks, so the subscription screen is offered at most
        // once per flag set. With the purchase flow disabled the early return also skips the
        // storage permission request, the auto-start prompt and the delayed first refresh for this
        // creation.
        if (MyApplication.getInstance().shouldShowSubscription()) {
            MyApplication.getInstance().setShowSubscription(false);
            if (MyApplication.getInstance().isPurchaseFlowDisabled()) {
                return;
            }
            if (!SubscriptionManager2.getInstance().isActive()) {
                SubscribeActivity.start(this);
            }
        }

        if (!hasStoragePermission()) {
            requestStoragePermission();
        }

        showAutoStartPrompt();

        // Posted to its own main-looper Handler, so the removeCallbacksAndMessages calls on
        // refreshHandler do not cancel it.
        new Handler(Looper.getMainLooper()).postDelayed(this::triggerPostsRefresh, 200);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // openSearch returns false, so the click is not consumed and normal menu handling still
        // runs.
        menu.findItem(R.id.search).setOnMenuItemClickListener(this::openSearch);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getInstance().unregister(this);

        if (refreshHandler != null) {
            // Passing null removes every pending callback and message, which ends the
            // periodicRefreshTask loop.
            refreshHandler.removeCallbacksAndMessages(null);
        }

        if (postsRefresher != null) {
            // Released once and cleared, so later code sees null instead of a released refresher.
            postsRefresher.release();
            postsRefresher = null;
        }
    }

    @Subscribe
    public void onFinishRefreshEvent(FinishRefreshEvent event) {
        populatePosts(event.getPosts());

        // Computed once and used both for the reload and for the progress decision.
        boolean isPostsEmpty = event.getPosts().isEmpty();
        if (event.shouldReload()) {
            BusProvider.getInstance().post(new ReloadPostsEvent(!isPostsEmpty, true));
        }

        // Hides the overlay unless the result is both empty and partial; for example a partial
        // result with no posts keeps the overlay, while an empty but complete one hides it.
        if (!isPostsEmpty || !event.isPartial()) {
            mProgressView.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the five-minute loop while the screen is not in the foreground; onResume starts it
        // again.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so returning to the screen checks for an update again and closes
        // and clears the search view.
        checkForAppUpdate();
        resetSearchView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 16 is the request code passed by requestStoragePermission; other codes are ignored.
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Log.e("Write External Storage", "Permission Granted, Now you can use local drive .");
                else
                    Log.e("Write External Storage", "Permission Denied, You cannot use local drive .");
                break;
        }
    }

    @Override
    protected void onResume() {
        // An exception from super.onResume is reported to Crashlytics and shown as a toast, and
        // the rest of this method still runs.
        try {
            super.onResume();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            SettingsHelper.postToastText(getApplicationContext(), e.getMessage());
        }

        // Closes the floating menu without animation, so the screen never resumes with it open.
        mMenuFab.close(false);

        PushyRegistrar.register(this);

        if (refreshHandler == null) {
            refreshHandler = new Handler();
        }

        // Clearing first keeps a single loop when onResume runs again without onPause; the post
        // runs the first refresh right away.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.post(periodicRefreshTask);
        onAfterResume();
    }

    private void onAfterResume() {

    }

    @Subscribe
    public void refreshPosts(RefreshPostsEvent event) {
        // Events that arrive before a presenter exists are dropped, overlay included.
        if (getMvpPresenter() != null) {
            if (!event.isSilent()) {
                mProgressView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_opaque_70));
                mProgressView.show();
            }

            getMvpPresenter().refreshPosts(event.isSilent(), event.isForced());
        }
    }

    @Subscribe
    public void reloadPosts(ReloadPostsEvent event) {
        if (getMvpPresenter() != null) {
            if (!event.isSilent()) {
                mProgressView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_opaque_70));
                mProgressView.show();
            }

            getMvpPresenter().reloadPosts(event.isSilent(), event.isForced());
        }
    }

    /** A post action changed stored posts: the pages show them again, without the overlay. */
    @Subscribe
    public void onPostsChanged(app.events.ReloadEvent event) {
        // RefreshPostsEvent rather than a reload, so the posts are refreshed silently.
        BusProvider.getInstance().post(new RefreshPostsEvent(true, false));
    }

    @Override
    public void onSignOutRequested() {
        accountManager.signOut();
        navigateToSignIn();
    }

    @Override
    public ProgressView getProgressView() {
        return mProgressView;
    }

    private void triggerPostsRefresh() {
        // Shows the overlay itself before posting, then refreshPosts handles the event.
        mProgressView.show();
        BusProvider.getInstance().post(new RefreshPostsEvent(false, true));
    }

    private boolean openSearch(MenuItem menuItem) {
        searchView.open(true);
        return false;
    }

    private void openStoreListing(AppUpdate update) {
        SettingsHelper.openUrl(this, update.getUrlToDownload().toString());
    }

    private void startVerifyEmailFlow(Email email) {
        startVerifyMainEmailActivity(email);
    }

    /**
     * Only a mandatory update shows the dialog, so update is non-null here: it comes from
     * onSuccess, the only caller that can pass true.
     */
    private void showUpdateDialog(AppUpdate update, boolean isMandatory) {
        if (isMandatory) {
            DialogBuilders.AlertBuilder alertBuilder = new DialogBuilders.AlertBuilder(this);
            alertBuilder.setTitle(R.string.message_update);
            alertBuilder.setContent(R.string.message_update_content);
            alertBuilder.setPositiveButton(R.string.update_now, () -> openStoreListing(update));

            alertBuilder.build().show();
        }
    }

    private void requestStoragePermission() {
        // When the system says a rationale should be shown, only the toast appears and no request
        // is made; otherwise the request uses code 16, matched in onRequestPermissionsResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 16);
        }
    }

    private void resetSearchView() {
        // Skips the search view until it is attached to a window; then closes it if open and
        // clears any typed text.
        if (searchView.isAttachedToWindow()) {
            if (searchView.isOpen()) {
                searchView.close(true);
            }
            if (!searchView.getEditText().getText().toString().isEmpty())
                searchView.getEditText().getText().clear();
        }
    }

    @Override
    public void setPagesEnabled(boolean pagesEnabled) {
        // pagerAdapter exists only after setupViewPager has run from onCreate.
        pagerAdapter.setPagesEnabled(pagesEnabled);
    }

    /**
     * Called in onCreate after currentPageIndex is read from the intent, because it selects that
     * page.
     */
    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), getApplicationContext());

        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mViewPager);

        // Set before the listener is added, so the initial selection does not go through
        // onPageSelected and keeps its stored count.
        mViewPager.setCurrentItem(currentPageIndex);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Called from onFinishRefreshEvent with the full map; updatePosts below is the presenter's
     * path and calls updatePosts on the adapter instead.
     */
    public void populatePosts(Map<String, List<Post>> posts) {
        pagerAdapter.setPosts(posts);
    }

    @Override
    public void updatePosts(Map<String, List<Post>> posts) {
        pagerAdapter.updatePosts(posts);
    }

    @Override
    public void onEmailsReceived(List<Email> emails) {
        // An email passes only with a non-zero id and verified status. For [id 5 verified, id 0]
        // the second one shows the dialog and the method returns. Only when every email passes
        // does entry point 2 open.
        if (emails != null && emails.size() > 0) {
            for (Email email : emails) {
                if (email.getId() != 0 && email.isVerified()) {
                    continue;
                }
                showInvalidEmailDialog(email);
                return;
            }
            /*
             * Email is valid, navigate further.
             * */
            getMvpPresenter().openEntryPoint(2);
        } else {
            // Null or empty list: verification starts with the stored user email.
            startVerifyMainEmailActivity(null);
        }
    }


    private void showInvalidEmailDialog(final Email email) {
        // The dialog's action starts verification for the email that failed the check.
        DialogHelper.showSimpleDialogText(getActivityContext(), getString(R.string.note),
                getString(R.string.force_verify_invalid_main_email),
                getString(R.string.ok), false,
                () -> startVerifyEmailFlow(email));
    }

    private void startVerifyMainEmailActivity(Email email) {
        Intent intent = new Intent(getActivityContext(), VerifyMainEmailActivity.class);
        // A null email means the stored user email is used instead.
        if (email != null) {
            intent.putExtra("email", email.getUserName());
        } else {
            intent.putExtra("email", scheduleFeatures.getUserEmail());
        }
        startActivityForResult(intent, 0);
    }

    public void navigateToSignIn() {
        Intent intent = new Intent(getContext(), SignInActivity.class);
        // The flags start a new task and clear the old one, so Back from sign-in cannot return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void openScheduleForm(int entrypoint) {
        Intent intent = IntentHelper.getScheduleFormIntent(getActivityContext(), entrypoint);
        startActivity(intent);
    }

    @Override
    protected HomePresenter createPresenter() {
        // Each call gets a fresh presenter from the factory set in onCreate.
        return presenterProvider.get();
    }

    public HomePresenter getPresenter() {
        return getMvpPresenter();
    }

    public EditText getSearchEditText() {
        return searchView.getEditText();
    }

    private void notifyPageSelected(int position) {
        // Clears the stored count of the selected tab; positions outside 0 to 3 change nothing.
        switch (position) {
            case 0:
                scheduleFeatures.setFirstTabCount(0);
                break;
            case 1:
                scheduleFeatures.setSecondTabCount(0);
                break;
            case 2:
                scheduleFeatures.setThirdTabCount(0);
                break;

            case 3:
                scheduleFeatures.setFourthTabCount(0);
                break;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // currentPageIndex is updated after the menu is invalidated, the search view is reset
            // and the count is cleared.
            invalidateOptionsMenu();
            resetSearchView();
            notifyPageSelected(position);

            currentPageIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
