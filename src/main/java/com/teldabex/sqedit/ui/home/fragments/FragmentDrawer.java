/*
 * Runs the navigation drawer beside the home screen: it shows the user's name, avatar,
 * subscription badge, email account picker and per-status post counters, and opens other screens
 * from its buttons. onCreate builds the presenter provider, user manager and data manager, and
 * registers for subscription broadcasts and preference changes. onCreateView then binds views and
 * fills them. The host must call setUpDrawer before any drawer item is tapped, because a tap only
 * closes the drawer and records the view id; the real action runs in onDrawerClosed through
 * handleDrawerItemClick. Preference changes only set a dirty flag, and the counters are redrawn on
 * the next onResume.
 */
package com.teldabex.sqedit.ui.home.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import billing.FeatureGate;

import butterknife.BindView;
import butterknife.ButterKnife;

import storage2.SubscriptionManager2;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.customclasses.IconTitleOptionView;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.ui.about.AboutActivity;
import com.teldabex.sqedit.ui.analytics.AnalyticsActivity;
import com.teldabex.sqedit.ui.calendar.CalendarActivity;
import com.teldabex.sqedit.ui.drips.DripServiceListActivity;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.subscription.views.SubscribeActivity;
import app.core.SubscriptionLimitDialogs;
import com.teldabex.sqedit.ui.templates.TemplateServiceListActivity;
import com.github.ramiz.nameinitialscircleimageview.NameInitialsCircleImageView;

import account.UserManager;

import utils.AccountUtils;
import app.common.SettingsHelper;
import utils.DialogBuilders;
import utils.InitialsUtils;
import app.common.Logger2;
import utils.NetworkUtils;
import app.common.AccessibilityHelper;

import data.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.BaseMvpFragment;

import app.support.SupportMailer;

import adapters.EmailSpinnerAdapter;

import javax.inject.Provider;

import com.teldabex.sqedit.MyApplication;
import app.di.AppComponent;

public class FragmentDrawer extends BaseMvpFragment<DrawerPresenter, DrawerView, DrawerModel>
        implements DrawerView, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Log tag for the debug lines written in onPreferenceChanged.
     */
    private static String TAG = FragmentDrawer.class.getSimpleName();
    /**
     * Assigned in onCreate, so createPresenter only works once onCreate has run.
     */
    Provider<DrawerPresenter> presenterProvider;
    UserManager userManager;
    DataManager dataManager;
    @BindView(R.id.services_drawer_button)
    View profileButton;
    @BindView(R.id.group_drawer_button)
    View groupButton;
    @BindView(R.id.nav_profile_view)
    LinearLayout mNavProfileView;
    @BindView(R.id.profile_image)
    NameInitialsCircleImageView profileCircleImageView;
    @BindView(R.id.analytics_drawer_button)
    View btnAnalytics;
    @BindView(R.id.calendar_drawer_button)
    View btnCalendar;
    @BindView(R.id.drip_campaigns_drawer_button)
    View btnDripCampaigns;
    @BindView(R.id.msg_templates_drawer_button)
    View btnMsgTemplates;
    @BindView(R.id.emailSpinner)
    Spinner spnEmailList;
    @BindView(R.id.name_txt)
    TextView mNameView;
    @BindView(R.id.image_txt)
    ImageView mImageView;
    @BindView(R.id.badge_txt)
    TextView mBadgeView;
    @BindView(R.id.subscribe_txt)
    View mSubscribeView;
    @BindView(R.id.email_txt)
    TextView emailView;
    @BindView(R.id.about_drawer_button)
    View aboutView;
    @BindView(R.id.community_button)
    View communityView;
    @BindView(R.id.help_center_button)
    View helpCenterView;
    @BindView(R.id.tutorial_drawer_button)
    View tutorialView;
    @BindView(R.id.signout_drawer_button)
    View btnLogout;
    @BindView(R.id.pending_drawer_view)
    IconTitleOptionView pendingDrawerView;
    @BindView(R.id.done_drawer_view)
    IconTitleOptionView doneDrawerView;
    @BindView(R.id.failed_drawer_view)
    IconTitleOptionView failedDrawerView;
    @BindView(R.id.deleted_drawer_view)
    IconTitleOptionView deletedDrawerView;
    /**
     * Holds the account user names in spinner order, so a spinner position indexes straight into
     * this list in selectEmail.
     */
    private ArrayList<String> emailNames = new ArrayList<>();
    /**
     * User name of the email flagged as default in the last showEmailAccounts call. The spinner
     * listener uses it to ignore a selection of the account that is already active.
     */
    private String selectedEmail = null;
    /**
     * Id of the drawer item tapped while the drawer was closing. -1 means no action is pending.
     */
    private int selectedDrawerId = -1;
    /**
     * Set by any preference change and cleared in onResume, which then redraws the four counters.
     */
    private boolean countsDirty = false;
    View drawerView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private EmailSpinnerAdapter emailAdapter;
    private BroadcastReceiver subscriptionReceiver;

    /**
     * Kept in a field because each evaluation of a method reference makes a new object. onDestroy
     * must pass this same instance to unregister it.
     */
    SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = this::onPreferenceChanged;

    public FragmentDrawer() {
        // Required empty public constructor
    }

    @Override
    protected DrawerPresenter createPresenter() {
        return presenterProvider.get();
    }

    /**
     * Builds the ticket title from the stored name, falling back to a fixed title only when the
     * name is null, not when it is empty. Then it takes one of three paths. If the mailer is not
     * initialized, it initializes the mailer, sets the identity and shows the request. If the
     * mailer has no identity, it sets the identity and shows the request. Otherwise it fetches the
     * identity with the stored support key and shows the request from the callback.
     */
    private void contactSupport() {
        // Setup Support Ticket title and body information
        String title;
        if (dataManager.getName() != null) {
            title = dataManager.getName();
        } else {
            title = "App Ticket";
        }
        String body = "Push token: " + dataManager.getPushToken() + "\n" + SettingsHelper.getDeviceInfo();

        if (!SupportMailer.isInitialized()) {
            SupportMailer.initialize(getActivity().getApplicationContext());
            SupportMailer.setIdentity(0, dataManager.getName(), dataManager.getEmail(), dataManager.getPushToken());
            SupportMailer.showRequest(getActivity(), title, body);
        } else if (!SupportMailer.hasIdentity()) {
            SupportMailer.setIdentity(0, dataManager.getName(), dataManager.getEmail(), dataManager.getPushToken());
            SupportMailer.showRequest(getActivity(), title, body);
        } else {
            // title is assigned in two branches, so it is not effectively final; the lambda needs
            // this final copy.
            final String tmpTitle = title;
            SupportMailer.fetchIdentity(getActivity(), dataManager.getSupportIdentity(), dataManager.getPushToken(),
                    (key) -> sendSupportEmailWithKey(tmpTitle, body, key));
        }
    }

    /**
     * The target screen reads the tab to show from the "pageIndex" extra.
     */
    private void openPostsPage(int index) {
        Intent i = new Intent(getActivity(), PostsActivity.class);
        i.putExtra("pageIndex", index);
        startActivity(i);
    }

    private void registerPreferenceListener() {
        dataManager.registerChangeListener(preferenceChangeListener);
    }

    private void setUpClickListeners() {
        groupButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        pendingDrawerView.setOnClickListener(this);
        doneDrawerView.setOnClickListener(this);
        failedDrawerView.setOnClickListener(this);
        deletedDrawerView.setOnClickListener(this);
        helpCenterView.setOnClickListener(this);
        communityView.setOnClickListener(this);
        aboutView.setOnClickListener(this);
        tutorialView.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        mNavProfileView.setOnClickListener(this);
        btnCalendar.setOnClickListener(this);
        btnAnalytics.setOnClickListener(this);
        btnDripCampaigns.setOnClickListener(this);
        btnMsgTemplates.setOnClickListener(this);
    }

    /**
     * Called from onCreateView, from onViewCreated and from the subscription broadcast receiver,
     * so each call re-sets the text, color and click listeners from the current subscription
     * state. An active plan shows the pro label on the dark primary color when the pro flag is
     * set, and otherwise the business label on gold, and a tap opens the plan details. An inactive
     * plan shows the basic label on gray, and a tap opens the subscribe screen, just like the
     * subscribe link.
     */
    private void updateSubscriptionBadge() {
        View.OnClickListener upgradeClickListener = this::onSubscribeClicked;

        mSubscribeView.setOnClickListener(upgradeClickListener);

        if (SubscriptionManager2.getInstance().isActive()) {
            mBadgeView.setText(getString(SubscriptionManager2.getInstance().hasProFlag() ? R.string.label_pro : R.string.label_biz));
            mBadgeView.setBackgroundColor(ContextCompat.getColor(getContext(),
                    SubscriptionManager2.getInstance().hasProFlag() ? R.color.colorPrimaryDark : R.color.gold));
            mBadgeView.setOnClickListener(view -> showSubscriptionDetails(view));
        } else {
            mBadgeView.setText(getString(R.string.label_basic));
            mBadgeView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dustyGray));
            mBadgeView.setOnClickListener(upgradeClickListener);
        }
    }

    /**
     * A null current user is treated like a guest. Guests get a three-button dialog (sign out,
     * create account, cancel), while registered users get a plain yes/no confirmation.
     */
    private void confirmSignOut() {
        final User user = userManager.getCurrentUser();

        if (user == null || user.isGuest()) {
            final androidx.appcompat.app.AlertDialog alertDialog =
                    new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
            alertDialog.setMessage(getString(R.string.confirm_sign_out_guest));
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.sign_out), this::onGuestSignOut);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.create_account), this::onCreateAccountClicked);
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel),
                    (dlg, id) -> dismissAlert(alertDialog, dlg, id));
            alertDialog.show();
        } else {
            // Prompt user with sign out confirmation dialog
            DialogBuilders.AlertBuilder builder = new DialogBuilders.AlertBuilder(getActivity());
            builder.setMessage(R.string.confirm_sign_out);
            builder.setPositiveButton(R.string.yes, () -> logOutConfirmed());
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        }
    }

    private void showGuestSignUpDialog() {
        DialogBuilders.AlertBuilder builder = new DialogBuilders.AlertBuilder(getActivity());
        builder.setMessage(R.string.msg_sign_up_required__guest);
        builder.setPositiveButton(R.string.create_account, this::openSignUp);
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Copies the four stored counters onto their drawer rows. onCreateView calls it, and onResume
     * calls it when a preference changed meanwhile.
     */
    private void refreshNotificationCounts() {
        pendingDrawerView.setNotificationCount(dataManager.getPendingCount());
        doneDrawerView.setNotificationCount(dataManager.getDoneCount());
        failedDrawerView.setNotificationCount(dataManager.getFailedCount());
        deletedDrawerView.setNotificationCount(dataManager.getDeletedCount());
    }

    /**
     * Runs after the drawer has fully closed, using the id saved by onClick. For the four gated
     * features, a rule found under the feature's name shows the matching limit dialog, and the
     * screen opens only when no such rule exists.
     */
    private void handleDrawerItemClick(int viewId) {
        switch (viewId) {
            case R.id.group_drawer_button:
                Intent intent = new Intent(getActivity(), GroupsTypesListActivity.class);
                startActivity(intent);
                break;
            case R.id.services_drawer_button:
            case R.id.nav_profile_view:
                User user = userManager.getCurrentUser();
                openProfile();
                break;
            case R.id.analytics_drawer_button:
                if (!FeatureGate.getInstance().hasRuleNamed("view_analytics")) {
                    openAnalytics();
                } else {
                    SubscriptionLimitDialogs.getInstance(getContext()).showLimitForReport();
                }
                break;
            case R.id.calendar_drawer_button:
                if (!FeatureGate.getInstance().hasRuleNamed("view_calendar")) {
                    openCalendar();
                } else {
                    SubscriptionLimitDialogs.getInstance(getContext()).showLimitForSchedule();
                }
                break;
            case R.id.drip_campaigns_drawer_button:
                if (!FeatureGate.getInstance().hasRuleNamed("create_drip_campaigns")) {
                    Intent i = new Intent(getActivity(), DripServiceListActivity.class);
                    startActivity(i);
                } else {
                    SubscriptionLimitDialogs.getInstance(getContext()).showDripLimit();
                }
                break;
            case R.id.msg_templates_drawer_button:
                if (!FeatureGate.getInstance().hasRuleNamed("create_msg_templates")) {
                    Intent templatesIntent = new Intent(getActivity(), TemplateServiceListActivity.class);
                    startActivity(templatesIntent);
                } else {
                    SubscriptionLimitDialogs.getInstance(getContext()).showLimitForTemplate();
                }
                break;
            // Each status row opens the posts screen at its tab and then sets that stored counter
            // to zero. The row shows zero the next time refreshNotificationCounts runs.
            case R.id.pending_drawer_view:
                openPostsPage(PostsActivity.getPageIndex("pending"));
                dataManager.setPendingCount(0);
                break;
            case R.id.done_drawer_view:
                openPostsPage(PostsActivity.getPageIndex("done"));
                dataManager.setDoneCount(0);
                break;
            case R.id.failed_drawer_view:
                openPostsPage(PostsActivity.getPageIndex("failed"));
                dataManager.setFailedCount(0);
                break;
            case R.id.deleted_drawer_view:
                openPostsPage(PostsActivity.getPageIndex("deleted"));
                dataManager.setDeletedCount(0);
                break;
            case R.id.help_center_button:
                contactSupport();
                break;
            case R.id.community_button:
                // launch browser
                final User currentUser = userManager.getCurrentUser();

                // Guests and a null user get the sign-up prompt instead of the community page.
                if (currentUser == null || currentUser.isGuest()) {
                    showGuestSignUpDialog();
                } else {
                    String url = "https://helpdesk.example/hc/en-us/community/topics";
                    SettingsHelper.openUrl(getActivity(), url);
                }
                break;
            case R.id.tutorial_drawer_button:
                openTutorial();
                break;
            case R.id.about_drawer_button:
                openAbout();
                break;
            case R.id.signout_drawer_button:
                confirmSignOut();
                break;
            default:
                break;
        }
    }

    /**
     * Logs the changed key and the current counters, then only marks the counters dirty. The
     * redraw waits for onResume, so this callback does not touch views. Any key marks them dirty,
     * not just the counter keys.
     */
    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger2.debug(TAG, "onPreferenceChange for key=" + key);

        String tag = String.format(Locale.US, "pending=%d, done=%d, failed=%d, deleted=%d",
                dataManager.getPendingCount(), dataManager.getDoneCount(), dataManager.getFailedCount(),
                dataManager.getDeletedCount());

        Logger2.debug(TAG, tag);

        countsDirty = true;
    }

    /**
     * Attached from a posted runnable in showEmailAccounts, after the initial setSelection, so the
     * default account is already selected when the listener goes live.
     */
    private void setEmailSpinnerListener(List<Email> emails) {
        spnEmailList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores positions outside the list, and a null or empty list.
                if (emails == null || emails.isEmpty() || i < 0 || i >= emails.size()) {
                    return;
                }

                // Reselecting the account whose name matches selectedEmail does nothing. Any other
                // row asks the presenter to switch to that account's id, passing its position as
                // well.
                if (emails.get(i).getUserName().equals(selectedEmail)) {
                    return;
                } else if (emails.get(i) != null) {
                    getPresenter().switchEmail(i, emails.get(i).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Callback for fetchIdentity: it shows the support request, then stores the returned key as
     * the support identity used on the next call.
     */
    private void sendSupportEmailWithKey(String title, String body, String emailKey) {
        SupportMailer.showRequest(getActivity(), title, body);
        dataManager.setSupportIdentity(emailKey);
    }

    /**
     * Makes the toolbar toggle icon match the drawer's current open or closed state.
     */
    private void syncDrawerToggle() {
        drawerToggle.syncState();
    }

    private void onSubscribeClicked(View view) {
        SubscribeActivity.start(getActivity());
    }

    private static void dismissDialog(DialogInterface dlg, int id) {
        dlg.dismiss();
    }

    /**
     * Opens the store's subscription management page for the current plan's SKU and this app's
     * package name.
     */
    private void openSubscriptionManagement(DialogInterface dlg, int id) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        UserSubscription us = SubscriptionManager2.getInstance().getSubscription();

        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + us.getSku() +
                "&package=" + getContext().getPackageName());

        i.setData(uri);
        startActivity(i);
    }

    /**
     * Reads the plan end date as epoch milliseconds and formats it as day/month/year and 24-hour
     * time in the US locale. The title uses the upper-cased pro label when the pro flag is set,
     * and otherwise the business label. The message fills in the lower-cased payment state and the
     * formatted end date.
     */
    private void showSubscriptionDetails(View view) {
        UserSubscription us = SubscriptionManager2.getInstance().getSubscription();
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        String formatted = formatter.format(new Date(us.getEndDate()));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.title_subscription_pro,
                SubscriptionManager2.getInstance().hasProFlag() ? getString(R.string.label_pro).toUpperCase() : getString(R.string.label_business)))
                .setMessage(String.format(getString(R.string.msg_subscription_details),
                        us.getPaymentState().toLowerCase(),
                        formatted))
                .setPositiveButton(R.string.dismiss, FragmentDrawer::dismissDialog)
                .setNeutralButton(R.string.action_cancel_subscription, this::openSubscriptionManagement)
                .show();
    }

    /**
     * Signs out through the presenter only when a network connection exists; without one it shows
     * the connection error message instead. Nothing happens if no presenter is attached.
     */
    private void logOutConfirmed() {
        if (NetworkUtils.isConnected(getActivity())) {
            if (getPresenter() != null) {
                getPresenter().signOut();
            }
        } else {
            showMessage(getString(R.string.internet_problem));
        }
    }

    /**
     * Same network check as logOutConfirmed, taking the dialog button callback's arguments.
     */
    private void onGuestSignOut(DialogInterface dlg, int id) {
        if (NetworkUtils.isConnected(getActivity())) {
            if (getPresenter() != null) {
                getPresenter().signOut();
            }
        } else {
            showMessage(getString(R.string.internet_problem));
        }
    }

    private void onCreateAccountClicked(DialogInterface dlg, int id) {
        openSignUp();
    }

    private static void dismissAlert(androidx.appcompat.app.AlertDialog dlg, DialogInterface di, int id) {
        dlg.dismiss();
    }

    /**
     * The placeholder is the stored name, or the guest label when the name is empty. Its initials
     * are drawn on a dark primary circle. For example, a name with two words yields whatever
     * InitialsUtils derives from it. An image URL is set only when it is non-null and non-empty;
     * otherwise the circle shows only the initials.
     */
    private void updateProfileAvatar(String thumbnailUrl) {
        String placeholder = !TextUtils.isEmpty(dataManager.getName()) ?
                dataManager.getName() : getString(R.string.label_guest_account);
        NameInitialsCircleImageView.ImageInfo.Builder builder = new NameInitialsCircleImageView.ImageInfo.Builder(placeholder)
                .setTextValue(InitialsUtils.getInitials(placeholder))
                .setCircleBackgroundColorRes(R.color.colorPrimaryDark);

        if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
            builder.setImageUrl(thumbnailUrl);
        }

        profileCircleImageView.setImageInfo(builder.build());
    }

    /**
     * Logs a select_content analytics event, then opens the tutorial channel URL.
     */
    public void openTutorial() {
        Bundle bundle2 = new Bundle();
        bundle2.putString("item_name", "Tutorial Form (from navig. drawer)");
        analytics.logEvent("select_content", bundle2);
        String url = "https://videos.example/channel/app-tutorials";
        SettingsHelper.openUrl(getContext(), url);
    }

    /**
     * container is a view id looked up in the host activity; it becomes the view that onClick
     * closes. The anonymous toggle adds three steps: it refreshes the options menu and avatar when
     * the drawer opens, and it runs the deferred item action when the drawer closes.
     */
    public void setUpDrawer(int container, DrawerLayout drawerLayout, Toolbar toolbar) {
        drawerView = getActivity().findViewById(container);
        this.drawerLayout = drawerLayout;
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getActivity().invalidateOptionsMenu();

                // Without an account photo, the avatar is rebuilt from the stored profile photo
                // URL each time the drawer opens.
                if (!dataManager.hasAccountPhoto()) {
                    updateProfileAvatar(dataManager.getProfilePhotoUrl());
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // Runs the action saved by onClick and resets the marker, so the action fires once
                // per tap.
                if (selectedDrawerId != -1) {
                    handleDrawerItemClick(selectedDrawerId);
                    selectedDrawerId = -1;
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };

        // Slide animation is off so the toggle icon does not animate while the drawer is dragged.
        drawerToggle.setDrawerSlideAnimationEnabled(false);
        this.drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so it runs after the layout pass, when the drawer's restored state
        // is known.
        this.drawerLayout.post(() -> syncDrawerToggle());
    }

    /**
     * position must be a valid index into emailNames from the latest showEmailAccounts call.
     * setSelection runs without animation, and the adapter is told which name to highlight.
     */
    @Override
    public void selectEmail(int position) {
        spnEmailList.setSelection(position, false);
        emailAdapter.setSelectedEmail(emailNames.get(position));
        emailAdapter.notifyDataSetChanged();
    }

    public void refreshProfileAvatar() {
        updateProfileAvatar(AccountUtils.getPhotoUrl());
    }

    /**
     * Clears the task so the user cannot navigate back to this screen after signing in again.
     */
    @Override
    public void navigateToSignIn() {
        Intent intent = new Intent(getContext(), SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Rebuilds emailNames on every call. An empty list only hides the spinner and leaves the
     * previous adapter and selection alone. Otherwise the default account decides the start
     * position; if several are default, the last one wins. If none is, position 0 is used, the
     * email label stays cleared and selectedEmail keeps its old value. For example, accounts a, b,
     * c with b default give position 1 and selectedEmail b.
     */
    @Override
    public void showEmailAccounts(List<Email> emails) {
        emailNames = new ArrayList<>();

        if (emails.size() == 0) {
            spnEmailList.setVisibility(View.GONE);
        } else {
            int selectedPosition = 0;
            emailView.setText(null);

            for (Email email : emails) {
                emailNames.add(email.getUserName());
                if (email.getIsDefault()) {
                    // indexOf compares with equals, so an earlier element equal to this one would
                    // give its index instead.
                    selectedPosition = emails.indexOf(email);
                    selectedEmail = email.getUserName();
                    emailView.setText(email.getUserName());
                }
            }

            // Replaces the spinner background with a new drawable made from the current one's
            // constant state and tinted white.
            Drawable drawable = spnEmailList.getBackground().getConstantState().newDrawable();
            drawable.setColorFilter(AccessibilityHelper.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
            spnEmailList.setBackground(drawable);

            emailAdapter = new EmailSpinnerAdapter(getContext(), emailNames);
            emailAdapter.setSelectedEmail(selectedEmail);
            spnEmailList.setAdapter(emailAdapter);
            spnEmailList.setSelection(selectedPosition, false);
            spnEmailList.post(() -> setEmailSpinnerListener(emails));
        }
    }

    @Override
    public void onClick(View view) {
        // The click is handled once the drawer has closed
        drawerLayout.closeDrawer(drawerView);
        // Only the last tap before the drawer finishes closing is acted on; an earlier recorded id
        // is overwritten.
        selectedDrawerId = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One receiver listens for both the subscription-updated and subscription-expired actions
        // and redraws the badge for either. It is registered with two filters, and the single
        // unregister in onDestroy removes both.
        subscriptionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateSubscriptionBadge();
            }
        };

        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(getContext());
        broadcaster.registerReceiver(subscriptionReceiver, new IntentFilter("SKEDit.USER_SUBSCRIPTION_UPDATED"));
        broadcaster.registerReceiver(subscriptionReceiver, new IntentFilter("SKEDit.USER_SUBSCRIPTION_EXPIRED"));

        // Inject dependencies
        AppComponent app = ((MyApplication) requireActivity().getApplication()).getAppComponent();
        // Each get creates a new presenter from the app's work, auth and account components.
        presenterProvider = () -> new DrawerPresenter(app.getWorkComponent(), app.getAuthComponent(), app.getAccountComponent());
        userManager = new UserManager(app.getAccountComponent());
        // Both managers must exist before onCreateView and the preference listener use them, which
        // is why they are built here rather than lazily.
        dataManager = new DataManager(app.getContext(), app.getSharedPreferences());

        // Listen for preference changes
        registerPreferenceListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        ButterKnife.bind(this, v);

        // A non-empty name is shown and made visible. Otherwise the guest label is set and the
        // view keeps its layout visibility.
        if (!TextUtils.isEmpty(dataManager.getName())) {
            mNameView.setText(dataManager.getName());
            mNameView.setVisibility(View.VISIBLE);
        } else {
            mNameView.setText(R.string.label_guest_account);
        }

        setUpClickListeners();
        refreshNotificationCounts();
        updateSubscriptionBadge();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes the registrations made in onCreate, pairing with that method rather than with the
        // view lifecycle.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(subscriptionReceiver);

        // Stop listening for preference changes
        dataManager.unregisterChangeListener(preferenceChangeListener);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called to notify you that, somewhere within s,
        // the text has been changed.
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        // This method is called to notify you that,
        // within s, the count characters beginning at start
        // are about to be replaced by new text with length after.
        // It is an error to attempt to make changes to s from this callback.
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the redraw, so a change during the redraw marks the counters
        // dirty again for the next resume.
        if (countsDirty) {
            countsDirty = false;
            refreshNotificationCounts();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // This method is called to notify you that, within s,
        // the count characters beginning at start have just replaced
        // old text that had length before.
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With an account photo, the avatar uses the URL from AccountUtils; otherwise it uses the
        // stored profile photo URL.
        if (dataManager.hasAccountPhoto()) {
            refreshProfileAvatar();
        } else {
            updateProfileAvatar(dataManager.getProfilePhotoUrl());
        }

        // The badge is set again here after also being set in onCreateView, so it reflects the
        // subscription state once the view exists.
        updateSubscriptionBadge();
    }

    public void openAbout() {
        Intent about = new Intent(getActivity(), AboutActivity.class);
        startActivity(about);
    }

    public void openAnalytics() {
        Intent analytics = new Intent(getActivity(), AnalyticsActivity.class);
        startActivity(analytics);
    }

    public void openCalendar() {
        Intent cal = new Intent(getActivity(), CalendarActivity.class);
        startActivity(cal);
    }

    public void openProfile() {
        Intent profile = new Intent(getActivity(), ProfileActivity.class);
        startActivity(profile);
    }

    /**
     * Shared by the guest sign-up prompt and the create-account button of the guest sign-out
     * dialog.
     */
    public void openSignUp() {
        Intent profile = new Intent(getContext(), SignUpActivity.class);
        startActivity(profile);
    }
}
