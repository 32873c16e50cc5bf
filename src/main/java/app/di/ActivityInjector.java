/*
 * Declares injection entry points for the app's activities and fragments. Each method takes one
 * screen instance and returns nothing, so setting that instance's dependencies is left to an
 * implementation defined elsewhere. The interface keeps no state of its own. Any member the
 * implementation fills is available to the screen only after its matching call returns. Several
 * features, such as the add-email, verify-main-email and scheduling screens, have one method for
 * an activity and separate methods for fragments in the same package, so each of those objects
 * needs its own call.
 */
package app.di;

import com.teldabex.sqedit.ui.about.AboutActivity;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;
import com.teldabex.sqedit.ui.addemails.fragments.addemail.AddEmailFragment;
import com.teldabex.sqedit.ui.addemails.fragments.emaillist.EmailListFragment;
import com.teldabex.sqedit.ui.addemails.fragments.verifyemail.VerifyEmailFragment;
import com.teldabex.sqedit.ui.analytics.AnalyticsActivity;
import com.teldabex.sqedit.ui.calendar.CalendarActivity;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.drips.CreateDripCampaignActivity;
import com.teldabex.sqedit.ui.drips.DripCampaignListActivity;
import com.teldabex.sqedit.ui.drips.DripCampaignObjectActivity;
import com.teldabex.sqedit.ui.drips.DripServiceListActivity;
import com.teldabex.sqedit.ui.drips.DuplicateDripCampaignActivity;
import com.teldabex.sqedit.ui.drips.EditDripCampaignActivity;
import com.teldabex.sqedit.ui.forgetpassword.ForgetPasswordActivity;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity;
import com.teldabex.sqedit.ui.group.groupslist.GroupTitleActivity;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.home.fragments.MainSchedulerFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPagerFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPostsFragment;
import com.teldabex.sqedit.ui.login.LoginActivity;
import com.teldabex.sqedit.ui.logs.fragments.LogListFragment;
import com.teldabex.sqedit.ui.notifications.NotificationListActivity;
import com.teldabex.sqedit.ui.notifications.fragments.NotificationListFragment;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.fragments.PostsFragment;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.postlabels.PostLabelListActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.purchases.ProductListActivity;
import com.teldabex.sqedit.ui.purchases.PurchaseListActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity;
import com.teldabex.sqedit.ui.registration.addservices.AddServicesFragment;
import com.teldabex.sqedit.ui.registration.signup.SignUpFragment;
import com.teldabex.sqedit.ui.responder.CreateResponderRuleActivity;
import com.teldabex.sqedit.ui.responder.ResponderRuleListActivity;
import com.teldabex.sqedit.ui.responder.fragments.ResponderRuleListFragment;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailFragment;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbFragment;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerFragment;
import com.teldabex.sqedit.ui.schedule.schedulephone.ScheduleCallActivity;
import com.teldabex.sqedit.ui.schedule.schedulephone.SchedulePhoneFragment;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsFragment;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramFragment;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingObjectFragment;
import com.teldabex.sqedit.ui.settings.SettingsActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.splash.SplashActivity;
import com.teldabex.sqedit.ui.templates.CreatePostTemplateActivity;
import com.teldabex.sqedit.ui.templates.PostTemplateListActivity;
import com.teldabex.sqedit.ui.templates.TemplateServiceListActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;
import com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail.AddMainEmailFragment;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;

import contacts.autoforward.AutoForwardFragment;
import setup.SetupFragment;

/**
 * Every method here has a distinct name and a single parameter, and the declared type of that
 * parameter, not the method or parameter name, decides which screen class it accepts.
 */
public interface ActivityInjector {

    /**
     * The add-email activity and the three fragments from its package below are separate
     * instances, so each is passed in through its own method.
     */
    void injectAddEmailActivity(AddEmailActivity addEmailActivity);

    void injectEmailListFragment(EmailListFragment emailListFragment);

    void injectAddEmailFragment(AddEmailFragment addEmailFragment);

    void injectVerifyEmailFragment(VerifyEmailFragment verifyEmailFragment);
    void injectCalendarActivity(CalendarActivity calendarActivity);

    void injectDripCampaignListActivity(DripCampaignListActivity dripCampaignListActivity);
    /**
     * Accepts a TemplateServiceListActivity even though the parameter is named for the drip
     * service list; the drip variant is injectDripServiceListActivity further down.
     */
    void injectTemplateServiceListActivity(TemplateServiceListActivity dripServiceListActivity);

    /**
     * Takes the post template list screen; the parameter name borrowed from drip campaigns has no
     * effect on callers.
     */
    void injectPostTemplateListActivity(PostTemplateListActivity dripCampaignListActivity);

    void injectCreatePostTemplateActivity(CreatePostTemplateActivity createDripCampaignActivity);

    void injectDripCampaignObjectActivity(DripCampaignObjectActivity dripCampaignObjectActivity);

    void injectCreateDripCampaignActivity(CreateDripCampaignActivity createDripCampaignActivity);
    /**
     * Editing, creating and duplicating drip campaigns each use their own activity type and
     * method, so a screen must call the method that matches its class.
     */
    void injectEditDripCampaignActivity(EditDripCampaignActivity createDripCampaignActivity);

    void injectDuplicateDripCampaignActivity(DuplicateDripCampaignActivity duplicateDripCampaignActivity);

    void injectDripServiceListActivity(DripServiceListActivity dripServiceListActivity);

    /**
     * The three group parameters carry names that belong to neighbouring types; only the declared
     * types govern which object each method takes.
     */
    void injectGroupsListActivity(GroupsListActivity groupsActivity);
    void injectGroupsTypesListActivity(GroupsTypesListActivity groupsListActivity);
    void injectGroupTitleActivity(GroupTitleActivity groupsTypesActivity);

    /**
     * The parameter shares its type's exact name, which Java allows because variable names and
     * type names are looked up separately.
     */
    void injectPostLabelListActivity(PostLabelListActivity PostLabelListActivity);

    void injectAddGroupActivity(AddGroupActivity groupsListActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    /**
     * The home screen is injected through this method, so a search for an entry point named after
     * HomeActivity will not find it.
     */
    void injectMainActivity(HomeActivity mainActivity);


    void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity);

    void injectSignInActivity(SignInActivity signInActivity);

    /**
     * Both scheduler fragments come from the same package yet have separate methods, so each
     * instance is injected by its own call.
     */
    void injectSchedulerPostsFragment(SchedulerPostsFragment schedulerActivity);
    void injectSchedulerPagerFragment(SchedulerPagerFragment fragment);
    /**
     * The sign-up activity is injected here, while the sign-up and add-services fragments from the
     * registration package use the two methods near the end.
     */
    void injectSignUpActivity(SignUpActivity signUpActivity);

    void injectPostsActivity(PostsActivity postsActivity);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectLogListFragment(LogListFragment logListFragment);

    void injectProfileActivity(ProfileActivity profileActivity);

    void injectPurchaseListActivity(PurchaseListActivity purchaseListActivity);

    void injectAboutActivity(AboutActivity aboutActivity);

    void injectAnalyticsActivity(AnalyticsActivity analyticsActivity);

    void injectProductListActivity(ProductListActivity productListActivity);

    /**
     * Despite the name, this takes a SetupFragment from the setup package rather than any
     * component object.
     */
    void injectSupportComponent(SetupFragment supportActivity);

    /**
     * The sending object and sending list fragments are injected separately even though they share
     * a package.
     */
    void injectSendingObjectFragment(SendingObjectFragment sendingObjectActivity);
    void injectSendingListFragment(SendingListFragment sendingListFragment);

    /**
     * Each messaging channel below (Messenger, SMS, Telegram, WhatsApp) has a fragment method
     * followed by an activity method for its own package.
     */
    void injectScheduleMessengerFragment(ScheduleMessengerFragment scheduleMsngr);
    void injectScheduleMessengerActivity(ScheduleMessengerActivity scheduleMsngr);

    void injectScheduleSmsFragment(ScheduleSmsFragment scheduleSms);
    void injectScheduleSmsActivity(ScheduleSmsActivity scheduleSms);

    void injectScheduleTelegramFragment(ScheduleTelegramFragment scheduleMsngr);
    void injectScheduleTelegramActivity(ScheduleTelegramActivity scheduleMsngr);

    void injectScheduleWhatsAppFragment(ScheduleWhatsAppFragment scheduleMsngr);
    void injectScheduleWhatsAppActivity(ScheduleWhatsAppActivity scheduleMsngr);

    void injectCountdownActivity(CountdownActivity countdownActivity);

    /**
     * The verify-main-email activity and the two fragments under its package each have their own
     * method, listed next.
     */
    void injectVerifyMainEmailActivity(VerifyMainEmailActivity firstActivity);

    void injectVerifyMainEmailFragment(VerifyMainEmailFragment verifyCodeFragment);
    void injectAddMainEmailFragment(AddMainEmailFragment verifyCodeFragment);

    /**
     * From here the email, Facebook and phone scheduling screens list the activity before the
     * fragment, the reverse of the messaging channels above.
     */
    void injectScheduleEmailActivity(ScheduleEmailActivity scheduleComposeActivity);
    void injectScheduleEmailFragment(ScheduleEmailFragment scheduleComposeActivity);


    void injectScheduleFbActivity(ScheduleFbActivity schedulePostActivity);
    void injectScheduleFbFragment(ScheduleFbFragment schedulePostActivity);


    /**
     * Phone scheduling pairs ScheduleCallActivity with SchedulePhoneFragment, so the activity and
     * fragment names differ although they share a package.
     */
    void injectScheduleCallActivity(ScheduleCallActivity addGroupActivity);
    void injectSchedulePhoneFragment(SchedulePhoneFragment addGroupActivity);

    /**
     * MainSchedulerFragment comes from the home package's fragments and is separate from the
     * scheduler fragments injected earlier.
     */
    void injectMainSchedulerFragment(MainSchedulerFragment mainSchedulerFragment);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectSignUpFragment(SignUpFragment signUpActivity);
    void injectAddServicesFragment(AddServicesFragment signUpActivity);


    /**
     * The posts fragment and post details activity are separate from injectPostsActivity, so each
     * needs its own call.
     */
    void injectPostsFragment(PostsFragment postsFragment);

    void injectPostDetailsActivity(PostDetailsActivity postDetailsActivity);

    /**
     * Creating a responder rule uses its own activity type, distinct from the drip campaign
     * creator despite the shared parameter name.
     */
    void injectCreateResponderRuleActivity(CreateResponderRuleActivity createDripCampaignActivity);

    /**
     * Responder rules and notifications each have a list fragment and a list activity, injected by
     * separate methods.
     */
    void injectResponderRuleListFragment(ResponderRuleListFragment responderRuleListFragment);

    void injectResponderRuleListActivity(ResponderRuleListActivity responderRuleListActivity);

    void injectNotificationListFragment(NotificationListFragment responderRuleListFragment);

    void injectNotificationListActivity(NotificationListActivity responderRuleListActivity);



    /**
     * The auto-forward fragment from the contacts package is injected through this generically
     * named method.
     */
    void injectSharedDependency(AutoForwardFragment autoForwardFragment);



}
