/*
 * Builds the object graph that fills in the members of the app's activities and fragments. A
 * Builder collects an ActivityModule and a parent AppComponent, and build() checks that both are
 * present before creating AppComponentImpl. Its constructor lays out a chain of Provider fields
 * once, in initialize(); values owned by the parent are read through small Provider classes or
 * direct getter calls, and each read is null-checked at the moment it happens. Most presenter
 * bindings pass through an ActivityModule factory and then a DoubleCheck, so one instance is
 * shared per component. Each public inject method of ActivityInjector forwards to a private helper
 * that sets the target's fields through its MembersInjector, and presenters are handed over as
 * Lazy values built on first use.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings.SettingsPresenter;
import app.settings.SettingsPresenter_Factory;
import app.settings.SettingsView;

import com.teldabex.sqedit.ui.about.AboutActivity;
import com.teldabex.sqedit.ui.about.AboutActivity_MembersInjector;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity;
import com.teldabex.sqedit.ui.addemails.AddEmailActivity_MembersInjector;
import com.teldabex.sqedit.ui.addemails.fragments.addemail.AddEmailFragment;
import com.teldabex.sqedit.ui.addemails.fragments.addemail.AddEmailFragment_MembersInjector;
import com.teldabex.sqedit.ui.addemails.fragments.emaillist.EmailListFragment;
import com.teldabex.sqedit.ui.addemails.fragments.emaillist.EmailListFragment_MembersInjector;
import com.teldabex.sqedit.ui.addemails.fragments.verifyemail.VerifyEmailFragment;
import com.teldabex.sqedit.ui.addemails.fragments.verifyemail.VerifyEmailFragment_MembersInjector;
import com.teldabex.sqedit.ui.analytics.AnalyticsActivity;
import com.teldabex.sqedit.ui.analytics.AnalyticsActivity_MembersInjector;
import com.teldabex.sqedit.ui.calendar.CalendarActivity;
import com.teldabex.sqedit.ui.calendar.CalendarActivity_MembersInjector;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.countdown.CountdownActivity_MembersInjector;
import com.teldabex.sqedit.ui.drips.CreateDripCampaignActivity;
import com.teldabex.sqedit.ui.drips.CreateDripCampaignActivity_MembersInjector;
import com.teldabex.sqedit.ui.drips.DripCampaignListActivity;
import com.teldabex.sqedit.ui.drips.DripCampaignListActivity_MembersInjector;
import com.teldabex.sqedit.ui.drips.DripCampaignObjectActivity;
import com.teldabex.sqedit.ui.drips.DripCampaignObjectActivity_MembersInjector;
import com.teldabex.sqedit.ui.drips.DripServiceListActivity;
import com.teldabex.sqedit.ui.drips.DuplicateDripCampaignActivity;
import com.teldabex.sqedit.ui.drips.EditDripCampaignActivity;
import com.teldabex.sqedit.ui.forgetpassword.ForgetPasswordActivity;
import com.teldabex.sqedit.ui.forgetpassword.ForgetPasswordActivity_MembersInjector;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity;
import com.teldabex.sqedit.ui.group.addgroup.AddGroupActivity_MembersInjector;
import com.teldabex.sqedit.ui.group.groupslist.GroupTitleActivity;
import com.teldabex.sqedit.ui.group.groupslist.GroupTitleActivity_MembersInjector;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity;
import com.teldabex.sqedit.ui.group.groupslist.GroupsListActivity_MembersInjector;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity;
import com.teldabex.sqedit.ui.group.grouptypes.GroupsTypesListActivity_MembersInjector;
import com.teldabex.sqedit.ui.home.HomeActivity;
import com.teldabex.sqedit.ui.home.HomeActivity_MembersInjector;
import com.teldabex.sqedit.ui.home.fragments.MainSchedulerFragment;
import com.teldabex.sqedit.ui.home.fragments.MainSchedulerFragment_MembersInjector;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPagerFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPagerFragment_MembersInjector;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPostsFragment;
import com.teldabex.sqedit.ui.home.fragments.scheduler.SchedulerPostsFragment_MembersInjector;
import com.teldabex.sqedit.ui.login.LoginActivity;
import com.teldabex.sqedit.ui.login.LoginActivity_MembersInjector;
import com.teldabex.sqedit.ui.logs.fragments.LogListFragment;
import com.teldabex.sqedit.ui.logs.fragments.LogListFragment_MembersInjector;
import com.teldabex.sqedit.ui.notifications.NotificationListActivity;
import com.teldabex.sqedit.ui.notifications.fragments.NotificationListFragment;
import com.teldabex.sqedit.ui.notifications.fragments.NotificationListFragment_MembersInjector;
import com.teldabex.sqedit.ui.post.PostsActivity;
import com.teldabex.sqedit.ui.post.PostsActivity_MembersInjector;
import com.teldabex.sqedit.ui.post.fragments.PostsFragment;
import com.teldabex.sqedit.ui.post.fragments.PostsFragment_MembersInjector;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity_MembersInjector;
import com.teldabex.sqedit.ui.postlabels.PostLabelListActivity;
import com.teldabex.sqedit.ui.postlabels.PostLabelListActivity_MembersInjector;
import com.teldabex.sqedit.ui.profile.ProfileActivity;
import com.teldabex.sqedit.ui.profile.ProfileActivity_MembersInjector;
import com.teldabex.sqedit.ui.purchases.ProductListActivity;
import com.teldabex.sqedit.ui.purchases.PurchaseListActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity;
import com.teldabex.sqedit.ui.registration.SignUpActivity_MembersInjector;
import com.teldabex.sqedit.ui.registration.addservices.AddServicesFragment;
import com.teldabex.sqedit.ui.registration.addservices.AddServicesFragment_MembersInjector;
import com.teldabex.sqedit.ui.registration.signup.SignUpFragment;
import com.teldabex.sqedit.ui.registration.signup.SignUpFragment_MembersInjector;
import com.teldabex.sqedit.ui.responder.CreateResponderRuleActivity;
import com.teldabex.sqedit.ui.responder.CreateResponderRuleActivity_MembersInjector;
import com.teldabex.sqedit.ui.responder.ResponderRuleListActivity;
import com.teldabex.sqedit.ui.responder.fragments.ResponderRuleListFragment;
import com.teldabex.sqedit.ui.responder.fragments.ResponderRuleListFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailFragment;
import com.teldabex.sqedit.ui.schedule.scheduleemail.ScheduleEmailFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbFragment;
import com.teldabex.sqedit.ui.schedule.schedulefacebook.ScheduleFbFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerFragment;
import com.teldabex.sqedit.ui.schedule.schedulemessenger.ScheduleMessengerFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulephone.ScheduleCallActivity;
import com.teldabex.sqedit.ui.schedule.schedulephone.ScheduleCallActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulephone.SchedulePhoneFragment;
import com.teldabex.sqedit.ui.schedule.schedulephone.SchedulePhoneFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsFragment;
import com.teldabex.sqedit.ui.schedule.schedulesms.ScheduleSmsFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramFragment;
import com.teldabex.sqedit.ui.schedule.scheduletelegram.ScheduleTelegramFragment_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppActivity_MembersInjector;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppFragment;
import com.teldabex.sqedit.ui.schedule.schedulewhatsapp.ScheduleWhatsAppFragment_MembersInjector;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingListFragment_MembersInjector;
import com.teldabex.sqedit.ui.sending.fragments.SendingObjectFragment;
import com.teldabex.sqedit.ui.sending.fragments.SendingObjectFragment_MembersInjector;
import com.teldabex.sqedit.ui.settings.SettingsActivity;
import com.teldabex.sqedit.ui.settings.SettingsActivity_MembersInjector;
import com.teldabex.sqedit.ui.signin.SignInActivity;
import com.teldabex.sqedit.ui.signin.SignInActivity_MembersInjector;
import com.teldabex.sqedit.ui.splash.SplashActivity;
import com.teldabex.sqedit.ui.splash.SplashActivity_MembersInjector;
import com.teldabex.sqedit.ui.templates.CreatePostTemplateActivity;
import com.teldabex.sqedit.ui.templates.CreatePostTemplateActivity_MembersInjector;
import com.teldabex.sqedit.ui.templates.PostTemplateListActivity;
import com.teldabex.sqedit.ui.templates.PostTemplateListActivity_MembersInjector;
import com.teldabex.sqedit.ui.templates.TemplateServiceListActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity;
import com.teldabex.sqedit.ui.verifymainemail.VerifyMainEmailActivity_MembersInjector;
import com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail.AddMainEmailFragment;
import com.teldabex.sqedit.ui.verifymainemail.fragments.addmainemail.AddMainEmailFragment_MembersInjector;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment;
import com.teldabex.sqedit.ui.verifymainemail.fragments.verifymainemail.VerifyMainEmailFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import setup.SetupFragment;
import setup.SetupFragment_MembersInjector;
import setup.SetupPresenter;
import setup.SetupPresenterFactory;
import setup.SetupPresenterImpl;

import signup.SignUpPresenter;
import signup.SignUpPresenterImpl;
import signup.SignUpPresenterImpl_Factory;

import signin.SignInPresenter;
import signin.SignInPresenterImpl;
import signin.SignInPresenterImpl_Factory;

import app.db.ApiService;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.RepositoryFactory;
import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;

import app.login.LoginPresenter;
import app.login.LoginPresenterFactory;
import app.login.LoginPresenterImpl;

import app.email2.EmailPresenter;
import app.email2.EmailPresenterFactory;
import app.email2.EmailView;

import app.mvp.ContractView;
import app.mvp.PresenterProvider;

import app.account.AccountPresenter;
import app.account.AccountPresenterImpl;
import app.account.AccountPresenterImplFactory;

import ui.presenter.PresenterView;

import app.email.AddEmailContract;
import app.email.AddEmailPresenter;
import app.email.AddEmailPresenterFactory;

import email3.AddEmailPresenterImpl;
import email3.AddEmailPresenterImpl_Factory;

import app.schedule.SchedulePresenter;
import app.schedule.SchedulePresenter_Factory;
import app.schedule.ScheduleView;

import app.zaltabex.ZaltaBexPresenter;
import app.zaltabex.ZaltaBexPresenterFactory;
import app.zaltabex.ZaltaBexPresenterImpl;

import app.broadcast.mvp.BroadcastPresenter;
import app.broadcast.mvp.BroadcastPresenterContract;
import app.broadcast.mvp.BroadcastPresenterFactory;

import app.orders.OrdersPresenter;
import app.orders.OrdersPresenterFactory;
import app.orders.OrdersPresenterImpl;

import app.settings.AppSettings;
import app.settings.AppSettingsFactory;
import app.settings.PageTracker;

import app.drafts.DraftRepository;

import app.ui.post.PostPresenter;
import app.ui.post.PostPresenterImpl;
import app.ui.post.PostPresenterFactory;
import app.ui.post.TemplatePickerPresenter;
import app.ui.post.TemplatePickerPresenterFactory;
import app.ui.post.TemplatePickerPresenterImpl;

import app.post4.PostView;
import app.post4.PostDetailPresenter;
import app.post4.PostDetailPresenterFactory;
import app.post4.PostDetailPresenterImpl;

import app.postlist.PostByIdPresenter;
import app.postlist.PostByIdPresenterFactory;
import app.postlist.PostByIdPresenterImpl;
import app.postlist.PostsListPresenter;
import app.postlist.PostsListPresenterFactory;
import app.postlist.PostsListPresenterImpl;

import app.posts2.PostFetchPresenter;
import app.posts2.PostFetchPresenterFactory;
import app.posts2.PostFetchPresenterImpl;
import app.posts2.PostSubmitPresenter;
import app.posts2.PostSubmitPresenterFactory;
import app.posts2.PostSubmitPresenterImpl;

import app.observer.ListContract;
import app.observer.ListPresenter;
import app.observer.ListPresenterFactory;
import app.observer.ObserverContract;
import app.observer.ObserverPresenter;
import app.observer.ObserverPresenterFactory;

import app.presenters.PresenterContract;
import app.presenters.PresenterFactory;

import addemail.AddEmailPresenter_Factory;
import addemail.AddEmailView;

import app.group2.GroupPresenter;
import app.group2.GroupPresenterFactory;
import app.group2.GroupPresenterImpl;
import app.group2.SaveGroupPresenter;
import app.group2.SaveGroupPresenterFactory;
import app.group2.SaveGroupPresenterImpl;

import app.group.GroupPresenterImpl_Factory;

import app.ui.base.ScreenPresenter;
import app.ui.base.ScreenPresenterFactory;

import app.history.HistoryPresenter;
import app.history.HistoryPresenterImpl;
import app.history.HistoryPresenterImpl_Factory;

import app.post5.PostListContract;
import app.post5.PostListPresenter;
import app.post5.PostListPresenter_Factory;
import app.post5.PostLoadContract;
import app.post5.PostLoadPresenter;
import app.post5.PostLoadPresenter_Factory;

import app.post2.PostLoadPresenterImpl;
import app.post2.PostLoadPresenterImpl_Factory;
import app.post2.PostSavePresenter;
import app.post2.PostSavePresenterImpl;
import app.post2.PostSavePresenterImpl_Factory;

import app.schedulers.SchedulerProvider;

import app.messaging.MessagingTask;
import app.messaging.SubscribeTask;
import app.messaging.SubscribeTaskFactory;

import app.database.DatabaseHelper;

import app.scheduler.WorkScheduler;

import contacts.autoforward.AutoForwardFragment;
import contacts.autoforward.ForwardFragmentMembersInjector;

import app.di2.ActivityModule;
import app.di2.ActivityBindingFactory01;
import app.di2.ActivityBindingFactory02;
import app.di2.ActivityBindingFactory03;
import app.di2.ActivityBindingFactory04;
import app.di2.ActivityBindingFactory05;
import app.di2.ActivityBindingFactory06;
import app.di2.ActivityBindingFactory07;
import app.di2.ActivityBindingFactory08;
import app.di2.ActivityBindingFactory09;
import app.di2.ActivityBindingFactory10;
import app.di2.ActivityBindingFactory11;
import app.di2.ActivityBindingFactory12;
import app.di2.ActivityBindingFactory13;
import app.di2.ActivityBindingFactory14;
import app.di2.ActivityBindingFactory15;
import app.di2.ActivityBindingFactory16;
import app.di2.ActivityBindingFactory17;
import app.di2.ActivityBindingFactory18;
import app.di2.ActivityBindingFactory19;
import app.di2.ActivityBindingFactory20;
import app.di2.ActivityBindingFactory21;
import app.di2.ActivityBindingFactory22;
import app.di2.ActivityBindingFactory23;
import app.di2.ActivityBindingFactory24;
import app.di2.ApiProviderFactory;
import app.di2.ClientProviderFactory;
import app.di2.DtoProviderFactory;
import app.di2.FilterProviderFactory;
import app.di2.ListenerProviderFactory;
import app.di2.ManagerProviderFactory;
import app.di2.ObserverProviderFactory;
import app.di2.ProcessorProviderFactory;
import app.di2.ReaderProviderFactory;
import app.di2.RepositoryProviderFactory;
import app.di2.SessionProviderFactory;
import app.di2.StoreProviderFactory;
import app.di2.SyncProviderFactory;
import app.di2.WriterProviderFactory;

/**
 * Holds no state of its own. The one entry point is the static builder(), and what callers keep is
 * the ActivityInjector that build() returns.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class DaggerAppComponent {
  // Returns a new Builder on every call. Graphs built from separate builders share no
  // DoubleCheck-cached instances, because each build() creates its own AppComponentImpl with its
  // own providers.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two required inputs. Both setters reject null at once and return this, so calls
  // can be chained. Calling a setter a second time replaces the earlier value. Nothing is checked
  // for completeness until build().
  public static final class Builder {
    /**
     * Source of the per-screen binding factories used in initialize(). It stays null until
     * activityModule(...) is called, and build() refuses to proceed while it is null.
     */
    private ActivityModule activityModule;

    /**
     * Parent graph that supplies Context, SharedPreferences and the objects returned by its
     * component getters. Every read of it further on goes through
     * Preconditions.checkNotNullFromComponent.
     */
    private app.di.AppComponent appComponent;

    /**
     * The constructor is private, so only code inside DaggerAppComponent can create a Builder, and
     * in practice that is builder().
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException for a null module. A bad argument
     * therefore fails at this call rather than later inside initialize().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null the same way as activityModule(...). The stored reference becomes
     * AppComponentImpl.appComponent and is also captured by each Provider class created in
     * initialize().
     */
    public Builder appComponent(app.di.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming the missing class if either input was never set. The
     * checks run in order, so with both inputs absent the error names ActivityModule. Each
     * successful call builds a new AppComponentImpl and runs the whole initialize() wiring again.
     */
    public ActivityInjector build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppComponentImpl(activityModule, appComponent);
    }
  }

  // Holds the provider graph for one build() call. Bindings wrapped in DoubleCheck.provider live
  // as long as this object, so two screens injected from the same instance share, for example, one
  // LoginPresenter. The create...() helpers, by contrast, return new objects on every injection.
  private static final class AppComponentImpl implements ActivityInjector {
    /**
     * Used by the direct getter calls in the inject helpers and the create...() methods. Each
     * nested Provider class keeps its own reference to the same parent object.
     */
    private final app.di.AppComponent appComponent;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Passed to every factory in initialize() that takes inputs. Its get() reads the parent's
     * getWorkComponent() each time it is called; see NetworkProvider.
     */
    private Provider<SchedulerProvider> schedulerProvider;

    /**
     * Reads getDatabaseComponent() on each get(). It is an input to the sign-up, sign-in, login,
     * email, account, settings, setup and list presenter factories, among others.
     */
    private Provider<PageTracker> pageTrackerProvider;

    /**
     * Reads the parent's getAuthComponent() on each get(). It is the ApiService input for the
     * factories that talk to the remote side.
     */
    private Provider<ApiService> apiServiceProvider;

    /**
     * Created without DoubleCheck, so caching only happens one level up, in messagingTaskProvider.
     */
    private Provider<SubscribeTask> subscribeTaskProvider;

    private Provider<MessagingTask> messagingTaskProvider;

    private Provider<LocalDataSource> localDataSourceProvider;

    private Provider<RemoteApi> remoteApiProvider;

    /**
     * A pattern repeats from here on. The ...Impl provider builds its object from the shared
     * inputs, and the matching interface provider feeds it through an ActivityModule factory and
     * then a DoubleCheck, so one result is kept for the life of the component.
     */
    private Provider<SignUpPresenterImpl> signUpPresenterImplProvider;

    private Provider<SignUpPresenter> signUpPresenterProvider;

    private Provider<SignInPresenterImpl> signInPresenterImplProvider;

    /**
     * Despite its name, this binding goes to LoginActivity. SignInActivity receives
     * loginPresenterProvider instead.
     */
    private Provider<SignInPresenter> signInPresenterProvider;

    private Provider<LoginPresenterImpl> loginPresenterImplProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private Provider<EmailPresenter> emailPresenterProvider;

    private Provider<EmailView> emailViewProvider;

    /**
     * Its input is the singleton returned by app.mvp.PresenterProvider.getInstance(), not a
     * provider field of this component.
     */
    private Provider<ContractView> contractViewProvider;

    private Provider<AccountPresenterImpl> accountPresenterImplProvider;

    private Provider<AccountPresenter> accountPresenterProvider;

    private Provider<PresenterView> presenterViewProvider;

    private Provider<AddEmailPresenter> addEmailPresenterProvider;

    private Provider<AddEmailContract> addEmailContractProvider;

    /**
     * Built by AddEmailPresenterImpl_Factory with the same five inputs that
     * addMainEmailPresenterImplProvider uses. Because each pair goes through its own DoubleCheck,
     * VerifyEmailFragment and AddMainEmailFragment receive two different presenter objects of the
     * same class.
     */
    private Provider<AddEmailPresenterImpl> verifyEmailPresenterImplProvider;

    private Provider<email3.AddEmailPresenter> verifyEmailPresenterProvider;

    private Provider<SchedulePresenter> schedulePresenterProvider;

    private Provider<ScheduleView> scheduleViewProvider;

    private Provider<ZaltaBexPresenterImpl> zaltaBexPresenterImplProvider;

    private Provider<ZaltaBexPresenter> zaltaBexPresenterProvider;

    private Provider<BroadcastPresenter> broadcastPresenterProvider;

    /**
     * The only module-bound provider here that is not wrapped in DoubleCheck, so nothing in this
     * component caches its result.
     */
    private Provider<BroadcastPresenterContract> broadcastPresenterContractProvider;

    private Provider<OrdersPresenterImpl> ordersPresenterImplProvider;

    private Provider<OrdersPresenter> ordersPresenterProvider;

    private Provider<Context> contextProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<AppSettings> appSettingsProvider;

    /**
     * RepositoryFactory receives the Context, LocalDataSource, RemoteApi, AppSettings and
     * SchedulerProvider providers. That is the same sources, in the same order, that
     * createSqeditPostRepository() reads directly from the parent. This provider feeds the post
     * and group presenters.
     */
    private Provider<SqeditPostRepository> sqeditPostRepositoryProvider;

    /**
     * Supplied by HealthProvider, which reads getNetworkComponent(). Six presenter factories take
     * it: template picker, compose, posts list, submit, PostList and PostSave.
     */
    private Provider<DraftRepository> draftRepositoryProvider;

    private Provider<TemplatePickerPresenterImpl> templatePickerPresenterImplProvider;

    private Provider<TemplatePickerPresenter> templatePickerPresenterProvider;

    /**
     * Holds the app.post4 compose presenter, a different type from the app.ui.post PostPresenter
     * stored in postPresenterProvider.
     */
    private Provider<app.post4.PostPresenter> postComposePresenterProvider;

    private Provider<PostView> postComposeViewProvider;

    private Provider<PostsListPresenterImpl> postsListPresenterImplProvider;

    private Provider<PostsListPresenter> postsListPresenterProvider;

    private Provider<PostSubmitPresenterImpl> postSubmitPresenterImplProvider;

    private Provider<PostSubmitPresenter> postSubmitPresenterProvider;

    private Provider<ObserverPresenter> observerPresenterProvider;

    private Provider<ObserverContract> observerContractProvider;

    private Provider<PresenterContract> presenterContractProvider;

    private Provider<AddEmailPresenterImpl> addMainEmailPresenterImplProvider;

    private Provider<email3.AddEmailPresenter> addMainEmailPresenterProvider;

    /**
     * Built by AddEmailPresenter_Factory from the addemail package. This is a different factory
     * from the AddEmailPresenterImpl_Factory used for the two email3 bindings.
     */
    private Provider<addemail.AddEmailPresenter> verifyMainEmailPresenterImplProvider;

    private Provider<AddEmailView> verifyMainEmailViewProvider;

    private Provider<SettingsPresenter> settingsPresenterProvider;

    private Provider<SettingsView> settingsViewProvider;

    private Provider<SetupPresenterImpl> setupPresenterImplProvider;

    private Provider<SetupPresenter> setupPresenterProvider;

    private Provider<GroupPresenterImpl> groupPresenterImplProvider;

    private Provider<GroupPresenter> groupPresenterProvider;

    /**
     * Belongs to the app.group package. It sits beside the app.group2 GroupPresenter and
     * SaveGroupPresenter, which are wired from the repository instead of ApiService.
     */
    private Provider<app.group.GroupPresenterImpl> addGroupPresenterImplProvider;

    private Provider<app.group.GroupPresenter> addGroupPresenterProvider;

    private Provider<SaveGroupPresenterImpl> saveGroupPresenterImplProvider;

    private Provider<SaveGroupPresenter> saveGroupPresenterProvider;

    private Provider<PostFetchPresenterImpl> postFetchPresenterImplProvider;

    private Provider<PostFetchPresenter> postFetchPresenterProvider;

    private Provider<PostDetailPresenterImpl> postDetailPresenterImplProvider;

    private Provider<PostDetailPresenter> postDetailPresenterProvider;

    private Provider<PostPresenterImpl> postPresenterImplProvider;

    private Provider<PostPresenter> postPresenterProvider;

    private Provider<ListPresenter> listPresenterProvider;

    private Provider<ListContract> listContractProvider;

    private Provider<PostByIdPresenterImpl> postByIdPresenterImplProvider;

    private Provider<PostByIdPresenter> postByIdPresenterProvider;

    private Provider<ScreenPresenter> screenPresenterProvider;

    private Provider<HistoryPresenterImpl> historyPresenterImplProvider;

    private Provider<HistoryPresenter> historyPresenterProvider;

    private Provider<PostLoadPresenter> postLoadPresenterProvider;

    private Provider<PostLoadContract> postLoadContractProvider;

    private Provider<PostListPresenter> postListPresenterProvider;

    private Provider<PostListContract> postListContractProvider;

    /**
     * The field is named for a reader, but its type is app.post2's PostLoadPresenterImpl. It is
     * not the same type as the app.post5 PostLoadPresenter kept in postLoadPresenterProvider.
     */
    private Provider<PostLoadPresenterImpl> postReaderPresenterImplProvider;

    private Provider<app.post2.PostLoadPresenter> postReaderPresenterProvider;

    private Provider<PostSavePresenterImpl> postSavePresenterImplProvider;

    private Provider<PostSavePresenter> postSavePresenterProvider;

    /**
     * Stores the parent before calling initialize(). initialize() itself only uses its parameters,
     * while the stored field serves the inject helpers and create...() methods that run later.
     */
    private AppComponentImpl(ActivityModule activityModuleParam, app.di.AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Assigns every provider field in one pass. Factories and Provider classes only capture
     * references here; nothing is fetched from the parent until some get() runs. Each field is
     * assigned before any later line passes it on, so moving a line above the assignment of one of
     * its inputs would hand that factory a null reference.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final app.di.AppComponent appComponentParam) {
      // These three are created first because almost every factory below takes at least one of
      // them.
      this.schedulerProvider = new NetworkProvider(appComponentParam);
      this.pageTrackerProvider = new PageTrackerProvider(appComponentParam);
      this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
      // SubscribeTaskFactory combines the scheduler, page tracker and API providers. No value is
      // produced until messagingTaskProvider is first asked for one.
      this.subscribeTaskProvider = SubscribeTaskFactory.create(schedulerProvider, pageTrackerProvider, apiServiceProvider);
      // ActivityBindingFactory18 turns the SubscribeTask into the MessagingTask binding, and
      // DoubleCheck keeps the first result for the life of this component. Only SplashActivity
      // receives it.
      this.messagingTaskProvider = DoubleCheck.provider(ActivityBindingFactory18.create(activityModuleParam, subscribeTaskProvider));
      // The LocalDataSource and RemoteApi providers are set up here because the sign-up factory on
      // the next lines is the first one that needs them.
      this.localDataSourceProvider = new LocalDataSourceProvider(appComponentParam);
      this.remoteApiProvider = new RemoteApiProvider(appComponentParam);
      // Takes all five shared inputs. SignUpFragment receives the module-bound result.
      this.signUpPresenterImplProvider = SignUpPresenterImpl_Factory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider, apiServiceProvider);
      this.signUpPresenterProvider = DoubleCheck.provider(ActivityBindingFactory16.create(activityModuleParam, signUpPresenterImplProvider));
      this.signInPresenterImplProvider = SignInPresenterImpl_Factory.create(schedulerProvider, pageTrackerProvider, apiServiceProvider);
      // DtoProviderFactory is the module step for sign-in, where neighbouring bindings use
      // numbered ActivityBindingFactory classes. The result is injected into LoginActivity.
      this.signInPresenterProvider = DoubleCheck.provider(DtoProviderFactory.create(activityModuleParam, signInPresenterImplProvider));
      this.loginPresenterImplProvider = LoginPresenterFactory.create(schedulerProvider, pageTrackerProvider, apiServiceProvider);
      // LoginPresenter goes to SignInActivity through injectLoginPresenter, crossing over with the
      // binding two lines above.
      this.loginPresenterProvider = DoubleCheck.provider(ActivityBindingFactory14.create(activityModuleParam, loginPresenterImplProvider));
      this.emailPresenterProvider = EmailPresenterFactory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider);
      // EmailPresenter becomes the EmailView binding that ForgetPasswordActivity receives.
      this.emailViewProvider = DoubleCheck.provider(ActivityBindingFactory17.create(activityModuleParam, emailPresenterProvider));
      // PresenterProvider.getInstance() supplies the input, so ContractView depends on nothing
      // built in this component; AboutActivity receives it.
      this.contractViewProvider = DoubleCheck.provider(ActivityBindingFactory03.create(activityModuleParam, PresenterProvider.getInstance()));
      this.accountPresenterImplProvider = AccountPresenterImplFactory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider, apiServiceProvider);
      // ClientProviderFactory turns the account presenter into the binding that ProfileActivity
      // receives as its profile presenter.
      this.accountPresenterProvider = DoubleCheck.provider(ClientProviderFactory.create(activityModuleParam, accountPresenterImplProvider));
      // The factory comes from ui.presenter.PresenterProvider.getInstance() and takes no provider
      // from this component.
      this.presenterViewProvider = DoubleCheck.provider(ActivityBindingFactory07.create(activityModuleParam, ui.presenter.PresenterProvider.getInstance()));
      // Only two inputs, with no page tracker or local and remote sources. AddEmailFragment
      // receives the AddEmailContract built from it.
      this.addEmailPresenterProvider = AddEmailPresenterFactory.create(schedulerProvider, apiServiceProvider);
      this.addEmailContractProvider = DoubleCheck.provider(ActivityBindingFactory05.create(activityModuleParam, addEmailPresenterProvider));
      this.verifyEmailPresenterImplProvider = AddEmailPresenterImpl_Factory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider, apiServiceProvider);
      this.verifyEmailPresenterProvider = DoubleCheck.provider(ActivityBindingFactory20.create(activityModuleParam, verifyEmailPresenterImplProvider));
      // SchedulePresenter becomes the ScheduleView that EmailListFragment receives.
      this.schedulePresenterProvider = SchedulePresenter_Factory.create(schedulerProvider, apiServiceProvider);
      this.scheduleViewProvider = DoubleCheck.provider(ActivityBindingFactory15.create(activityModuleParam, schedulePresenterProvider));
      // ApiProviderFactory turns this into the presenter that PostsActivity receives.
      this.zaltaBexPresenterImplProvider = ZaltaBexPresenterFactory.create(schedulerProvider, pageTrackerProvider, apiServiceProvider);
      this.zaltaBexPresenterProvider = DoubleCheck.provider(ApiProviderFactory.create(activityModuleParam, zaltaBexPresenterImplProvider));
      this.broadcastPresenterProvider = BroadcastPresenterFactory.create(schedulerProvider, apiServiceProvider);
      // Wrapped only by SessionProviderFactory, with no DoubleCheck, so each Lazy built from it in
      // injectPostsFragment2 caches its own contract.
      this.broadcastPresenterContractProvider = SessionProviderFactory.create(activityModuleParam, broadcastPresenterProvider);
      // OrdersPresenter goes to VerifyMainEmailActivity, not to any orders screen.
      this.ordersPresenterImplProvider = OrdersPresenterFactory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider);
      this.ordersPresenterProvider = DoubleCheck.provider(ActivityBindingFactory22.create(activityModuleParam, ordersPresenterImplProvider));
      // The Context, SharedPreferences and DraftRepository providers are created here: after the
      // presenters that do not need them, and before the repository and the presenters that do.
      this.contextProvider = new ContextProvider(appComponentParam);
      this.sharedPreferencesProvider = new SharedPreferencesProvider(appComponentParam);
      // Used by the repository provider and by two presenter factories. Screens that take
      // AppSettings directly get a new one from createAppSettings() instead.
      this.appSettingsProvider = AppSettingsFactory.create(contextProvider, sharedPreferencesProvider);
      // Must come after appSettingsProvider and the three parent-backed providers, since all of
      // them are passed in here.
      this.sqeditPostRepositoryProvider = RepositoryFactory.create(contextProvider, localDataSourceProvider, remoteApiProvider, appSettingsProvider, schedulerProvider);
      // HealthProvider supplies the DraftRepository binding from getNetworkComponent().
      this.draftRepositoryProvider = new HealthProvider(appComponentParam);
      // The first consumer of both the repository and draft providers. SchedulePhoneFragment
      // receives the module-bound result.
      this.templatePickerPresenterImplProvider = TemplatePickerPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider, draftRepositoryProvider);
      this.templatePickerPresenterProvider = DoubleCheck.provider(WriterProviderFactory.create(activityModuleParam, templatePickerPresenterImplProvider));
      this.postComposePresenterProvider = app.post4.PostPresenterFactory.create(schedulerProvider, apiServiceProvider, draftRepositoryProvider);
      this.postComposeViewProvider = DoubleCheck.provider(ActivityBindingFactory02.create(activityModuleParam, postComposePresenterProvider));
      // Four inputs, including localDataSourceProvider. ManagerProviderFactory wraps it for
      // ScheduleEmailFragment.
      this.postsListPresenterImplProvider = PostsListPresenterFactory.create(schedulerProvider, localDataSourceProvider, sqeditPostRepositoryProvider, draftRepositoryProvider);
      this.postsListPresenterProvider = DoubleCheck.provider(ManagerProviderFactory.create(activityModuleParam, postsListPresenterImplProvider));
      this.postSubmitPresenterImplProvider = PostSubmitPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider, draftRepositoryProvider);
      this.postSubmitPresenterProvider = DoubleCheck.provider(ActivityBindingFactory10.create(activityModuleParam, postSubmitPresenterImplProvider));
      // ObserverPresenter becomes the ObserverContract that ScheduleFbFragment receives.
      this.observerPresenterProvider = ObserverPresenterFactory.create(schedulerProvider, apiServiceProvider);
      this.observerContractProvider = DoubleCheck.provider(ObserverProviderFactory.create(activityModuleParam, observerPresenterProvider));
      // The factory comes from PresenterFactory.create() and takes no provider from this
      // component.
      this.presenterContractProvider = DoubleCheck.provider(StoreProviderFactory.create(activityModuleParam, PresenterFactory.create()));
      // Same construction as verifyEmailPresenterImplProvider, but kept as its own chain so
      // AddMainEmailFragment gets a separate instance.
      this.addMainEmailPresenterImplProvider = AddEmailPresenterImpl_Factory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider, apiServiceProvider);
      this.addMainEmailPresenterProvider = DoubleCheck.provider(ActivityBindingFactory11.create(activityModuleParam, addMainEmailPresenterImplProvider));
      // Produces the addemail.AddEmailPresenter, which ActivityBindingFactory24 turns into the
      // AddEmailView for VerifyMainEmailFragment.
      this.verifyMainEmailPresenterImplProvider = AddEmailPresenter_Factory.create(schedulerProvider, pageTrackerProvider, localDataSourceProvider, remoteApiProvider, apiServiceProvider);
      this.verifyMainEmailViewProvider = DoubleCheck.provider(ActivityBindingFactory24.create(activityModuleParam, verifyMainEmailPresenterImplProvider));
      // This factory and SetupPresenterFactory below list their inputs as local, remote, page
      // tracker, scheduler, which is the reverse of most others. Arguments are matched by
      // position, so keep that order when editing either line.
      this.settingsPresenterProvider = SettingsPresenter_Factory.create(localDataSourceProvider, remoteApiProvider, pageTrackerProvider, schedulerProvider);
      this.settingsViewProvider = DoubleCheck.provider(ActivityBindingFactory13.create(activityModuleParam, settingsPresenterProvider));
      this.setupPresenterImplProvider = SetupPresenterFactory.create(localDataSourceProvider, remoteApiProvider, pageTrackerProvider, schedulerProvider);
      this.setupPresenterProvider = DoubleCheck.provider(ActivityBindingFactory12.create(activityModuleParam, setupPresenterImplProvider));
      // The app.group2 presenters take the repository, while the app.group one two lines down
      // takes ApiService.
      this.groupPresenterImplProvider = GroupPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.groupPresenterProvider = DoubleCheck.provider(ActivityBindingFactory19.create(activityModuleParam, groupPresenterImplProvider));
      // Its result reaches AddGroupActivity through injectAddGroupPresenter.
      this.addGroupPresenterImplProvider = GroupPresenterImpl_Factory.create(schedulerProvider, apiServiceProvider);
      this.addGroupPresenterProvider = DoubleCheck.provider(ActivityBindingFactory09.create(activityModuleParam, addGroupPresenterImplProvider));
      // GroupTitleActivity is the receiver of SaveGroupPresenter.
      this.saveGroupPresenterImplProvider = SaveGroupPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.saveGroupPresenterProvider = DoubleCheck.provider(ActivityBindingFactory21.create(activityModuleParam, saveGroupPresenterImplProvider));
      // Goes to ScheduleWhatsAppActivity, while the WhatsApp fragment gets the submit presenter.
      this.postFetchPresenterImplProvider = PostFetchPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postFetchPresenterProvider = DoubleCheck.provider(ActivityBindingFactory08.create(activityModuleParam, postFetchPresenterImplProvider));
      // ScheduleSmsActivity receives this detail presenter.
      this.postDetailPresenterImplProvider = PostDetailPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postDetailPresenterProvider = DoubleCheck.provider(ActivityBindingFactory01.create(activityModuleParam, postDetailPresenterImplProvider));
      this.postPresenterImplProvider = PostPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postPresenterProvider = DoubleCheck.provider(ReaderProviderFactory.create(activityModuleParam, postPresenterImplProvider));
      // The list factory takes the page tracker as a third input. ScheduleFbActivity receives the
      // resulting ListContract.
      this.listPresenterProvider = ListPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider, pageTrackerProvider);
      this.listContractProvider = DoubleCheck.provider(ListenerProviderFactory.create(activityModuleParam, listPresenterProvider));
      // SyncProviderFactory turns this into the presenter ScheduleEmailActivity receives.
      this.postByIdPresenterImplProvider = PostByIdPresenterFactory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postByIdPresenterProvider = DoubleCheck.provider(SyncProviderFactory.create(activityModuleParam, postByIdPresenterImplProvider));
      // ScreenPresenterFactory.getInstance() is its only input; GroupsTypesListActivity receives
      // it.
      this.screenPresenterProvider = DoubleCheck.provider(ActivityBindingFactory23.create(activityModuleParam, ScreenPresenterFactory.getInstance()));
      // Uses ApiService rather than the repository. PostDetailsActivity receives the result.
      this.historyPresenterImplProvider = HistoryPresenterImpl_Factory.create(schedulerProvider, apiServiceProvider);
      this.historyPresenterProvider = DoubleCheck.provider(RepositoryProviderFactory.create(activityModuleParam, historyPresenterImplProvider));
      this.postLoadPresenterProvider = PostLoadPresenter_Factory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postLoadContractProvider = DoubleCheck.provider(ActivityBindingFactory04.create(activityModuleParam, postLoadPresenterProvider));
      this.postListPresenterProvider = PostListPresenter_Factory.create(schedulerProvider, sqeditPostRepositoryProvider, draftRepositoryProvider, localDataSourceProvider, appSettingsProvider);
      this.postListContractProvider = DoubleCheck.provider(ActivityBindingFactory06.create(activityModuleParam, postListPresenterProvider));
      // The app.post2 load presenter, passed through FilterProviderFactory, goes to
      // ScheduleMessengerActivity.
      this.postReaderPresenterImplProvider = PostLoadPresenterImpl_Factory.create(schedulerProvider, sqeditPostRepositoryProvider);
      this.postReaderPresenterProvider = DoubleCheck.provider(FilterProviderFactory.create(activityModuleParam, postReaderPresenterImplProvider));
      // Same five inputs as PostListPresenter_Factory. ScheduleMessengerFragment receives the
      // result.
      this.postSavePresenterImplProvider = PostSavePresenterImpl_Factory.create(schedulerProvider, sqeditPostRepositoryProvider, draftRepositoryProvider, localDataSourceProvider, appSettingsProvider);
      this.postSavePresenterProvider = DoubleCheck.provider(ProcessorProviderFactory.create(activityModuleParam, postSavePresenterImplProvider));
    }

    /**
     * Most public overrides forward to a private helper named like themselves plus a 2 suffix. The
     * helper returns the instance, and the returned value is dropped here because the effect is
     * the fields it sets on the passed object.
     */
    @Override
    public void injectGroupsListActivity(final GroupsListActivity arg0) {
      injectGroupsListActivity2(arg0);
    }

    @Override
    public void injectCreatePostTemplateActivity(final CreatePostTemplateActivity arg0) {
      injectCreatePostTemplateActivity2(arg0);
    }

    @Override
    public void injectGroupTitleActivity(final GroupTitleActivity arg0) {
      injectGroupTitleActivity2(arg0);
    }

    @Override
    public void injectScheduleMessengerFragment(final ScheduleMessengerFragment arg0) {
      injectScheduleMessengerFragment2(arg0);
    }

    /**
     * AutoForwardFragment arrives through the method named injectSharedDependency, and its helper
     * has no 2 suffix.
     */
    @Override
    public void injectSharedDependency(final AutoForwardFragment arg0) {
      injectAutoForwardFragment(arg0);
    }

    @Override
    public void injectCountdownActivity(final CountdownActivity arg0) {
      injectCountdownActivity2(arg0);
    }

    @Override
    public void injectAddEmailActivity(final AddEmailActivity arg0) {
      injectAddEmailActivity2(arg0);
    }

    @Override
    public void injectResponderRuleListFragment(final ResponderRuleListFragment arg0) {
      injectResponderRuleListFragment2(arg0);
    }

    @Override
    public void injectCreateResponderRuleActivity(final CreateResponderRuleActivity arg0) {
      injectCreateResponderRuleActivity2(arg0);
    }

    @Override
    public void injectPostsActivity(final PostsActivity arg0) {
      injectPostsActivity2(arg0);
    }

    @Override
    public void injectPostTemplateListActivity(final PostTemplateListActivity arg0) {
      injectPostTemplateListActivity2(arg0);
    }

    @Override
    public void injectScheduleFbActivity(final ScheduleFbActivity arg0) {
      injectScheduleFbActivity2(arg0);
    }

    @Override
    public void injectScheduleWhatsAppFragment(final ScheduleWhatsAppFragment arg0) {
      injectScheduleWhatsAppFragment2(arg0);
    }

    @Override
    public void injectScheduleTelegramFragment(final ScheduleTelegramFragment arg0) {
      injectScheduleTelegramFragment2(arg0);
    }

    @Override
    public void injectScheduleSmsFragment(final ScheduleSmsFragment arg0) {
      injectScheduleSmsFragment2(arg0);
    }

    @Override
    public void injectDripCampaignListActivity(final DripCampaignListActivity arg0) {
      injectDripCampaignListActivity2(arg0);
    }

    @Override
    public void injectAddEmailFragment(final AddEmailFragment arg0) {
      injectAddEmailFragment2(arg0);
    }

    @Override
    public void injectSettingsActivity(final SettingsActivity arg0) {
      injectSettingsActivity2(arg0);
    }

    @Override
    public void injectSplashActivity(final SplashActivity arg0) {
      injectSplashActivity2(arg0);
    }

    @Override
    public void injectPostLabelListActivity(final PostLabelListActivity arg0) {
      injectPostLabelListActivity2(arg0);
    }

    @Override
    public void injectVerifyMainEmailFragment(final VerifyMainEmailFragment arg0) {
      injectVerifyMainEmailFragment2(arg0);
    }

    @Override
    public void injectSendingObjectFragment(final SendingObjectFragment arg0) {
      injectSendingObjectFragment2(arg0);
    }

    @Override
    public void injectSchedulerPostsFragment(final SchedulerPostsFragment arg0) {
      injectSchedulerPostsFragment2(arg0);
    }

    @Override
    public void injectAnalyticsActivity(final AnalyticsActivity arg0) {
      injectAnalyticsActivity2(arg0);
    }

    @Override
    public void injectLogListFragment(final LogListFragment arg0) {
      injectLogListFragment2(arg0);
    }

    @Override
    public void injectSignUpFragment(final SignUpFragment arg0) {
      injectSignUpFragment2(arg0);
    }

    @Override
    public void injectNotificationListFragment(final NotificationListFragment arg0) {
      injectNotificationListFragment2(arg0);
    }

    @Override
    public void injectPostDetailsActivity(final PostDetailsActivity arg0) {
      injectPostDetailsActivity2(arg0);
    }

    @Override
    public void injectAddMainEmailFragment(final AddMainEmailFragment arg0) {
      injectAddMainEmailFragment2(arg0);
    }

    @Override
    public void injectDripCampaignObjectActivity(final DripCampaignObjectActivity arg0) {
      injectDripCampaignObjectActivity2(arg0);
    }

    @Override
    public void injectCreateDripCampaignActivity(final CreateDripCampaignActivity arg0) {
      injectCreateDripCampaignActivity2(arg0);
    }

    @Override
    public void injectScheduleEmailFragment(final ScheduleEmailFragment arg0) {
      injectScheduleEmailFragment2(arg0);
    }

    @Override
    public void injectAddGroupActivity(final AddGroupActivity arg0) {
      injectAddGroupActivity2(arg0);
    }

    @Override
    public void injectSchedulePhoneFragment(final SchedulePhoneFragment arg0) {
      injectSchedulePhoneFragment2(arg0);
    }

    @Override
    public void injectScheduleCallActivity(final ScheduleCallActivity arg0) {
      injectScheduleCallActivity2(arg0);
    }

    @Override
    public void injectForgetPasswordActivity(final ForgetPasswordActivity arg0) {
      injectForgetPasswordActivity2(arg0);
    }

    @Override
    public void injectLoginActivity(final LoginActivity arg0) {
      injectLoginActivity2(arg0);
    }

    @Override
    public void injectScheduleFbFragment(final ScheduleFbFragment arg0) {
      injectScheduleFbFragment2(arg0);
    }

    @Override
    public void injectProfileActivity(final ProfileActivity arg0) {
      injectProfileActivity2(arg0);
    }

    @Override
    public void injectSignInActivity(final SignInActivity arg0) {
      injectSignInActivity2(arg0);
    }

    @Override
    public void injectSchedulerPagerFragment(final SchedulerPagerFragment arg0) {
      injectSchedulerPagerFragment2(arg0);
    }

    @Override
    public void injectMainSchedulerFragment(final MainSchedulerFragment arg0) {
      injectMainSchedulerFragment2(arg0);
    }

    @Override
    public void injectGroupsTypesListActivity(final GroupsTypesListActivity arg0) {
      injectGroupsTypesListActivity2(arg0);
    }

    @Override
    public void injectCalendarActivity(final CalendarActivity arg0) {
      injectCalendarActivity2(arg0);
    }

    @Override
    public void injectScheduleEmailActivity(final ScheduleEmailActivity arg0) {
      injectScheduleEmailActivity2(arg0);
    }

    @Override
    public void injectAboutActivity(final AboutActivity arg0) {
      injectAboutActivity2(arg0);
    }

    @Override
    public void injectSignUpActivity(final SignUpActivity arg0) {
      injectSignUpActivity2(arg0);
    }

    @Override
    public void injectEmailListFragment(final EmailListFragment arg0) {
      injectEmailListFragment2(arg0);
    }

    @Override
    public void injectScheduleSmsActivity(final ScheduleSmsActivity arg0) {
      injectScheduleSmsActivity2(arg0);
    }

    @Override
    public void injectVerifyMainEmailActivity(final VerifyMainEmailActivity arg0) {
      injectVerifyMainEmailActivity2(arg0);
    }

    @Override
    public void injectAddServicesFragment(final AddServicesFragment arg0) {
      injectAddServicesFragment2(arg0);
    }

    @Override
    public void injectScheduleWhatsAppActivity(final ScheduleWhatsAppActivity arg0) {
      injectScheduleWhatsAppActivity2(arg0);
    }

    /**
     * HomeActivity arrives through injectMainActivity and is handled by injectMainActivity2.
     */
    @Override
    public void injectMainActivity(final HomeActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectScheduleMessengerActivity(final ScheduleMessengerActivity arg0) {
      injectScheduleMessengerActivity2(arg0);
    }

    @Override
    public void injectScheduleTelegramActivity(final ScheduleTelegramActivity arg0) {
      injectScheduleTelegramActivity2(arg0);
    }

    @Override
    public void injectVerifyEmailFragment(final VerifyEmailFragment arg0) {
      injectVerifyEmailFragment2(arg0);
    }

    @Override
    public void injectSendingListFragment(final SendingListFragment arg0) {
      injectSendingListFragment2(arg0);
    }

    @Override
    public void injectPostsFragment(final PostsFragment arg0) {
      injectPostsFragment2(arg0);
    }

    /**
     * Sets six members in the order shown. If a parent getter returns null,
     * checkNotNullFromComponent throws; members after that line stay unset while earlier ones stay
     * assigned. The broadcast provider has no DoubleCheck, so DoubleCheck.lazy wraps it anew here,
     * and each PostsFragment gets its own contract, built on its first get().
     */
    private PostsFragment injectPostsFragment2(PostsFragment instance) {
      PostsFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      PostsFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      // createSqeditPostRepository() builds a new repository on every injection, with a new
      // AppSettings inside it.
      PostsFragment_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      PostsFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      PostsFragment_MembersInjector.injectSchedulerComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getSchedulerComponent()));
      PostsFragment_MembersInjector.injectBroadcastPresenterContract(instance, DoubleCheck.lazy(broadcastPresenterContractProvider));
      return instance;
    }

    /**
     * DoubleCheck.lazy returns an existing DoubleCheck unchanged. Every GroupsListActivity
     * injected by this component therefore shares one GroupPresenter, created the first time any
     * of them calls get().
     */
    private GroupsListActivity injectGroupsListActivity2(GroupsListActivity instance) {
      GroupsListActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      GroupsListActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      GroupsListActivity_MembersInjector.injectGroupPresenter(instance, DoubleCheck.lazy(groupPresenterProvider));
      return instance;
    }

    /**
     * Only the account component is set. Like every direct getter here, it is read now rather than
     * deferred.
     */
    private CreatePostTemplateActivity injectCreatePostTemplateActivity2(
        CreatePostTemplateActivity instance) {
      CreatePostTemplateActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The first five injections match those in injectAddGroupActivity2, in the same order; only
     * the presenter differs, SaveGroupPresenter here. Each call also builds a new
     * SqeditPostRepository.
     */
    private GroupTitleActivity injectGroupTitleActivity2(GroupTitleActivity instance) {
      GroupTitleActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      GroupTitleActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      GroupTitleActivity_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      GroupTitleActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      GroupTitleActivity_MembersInjector.injectSchedulerComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getSchedulerComponent()));
      GroupTitleActivity_MembersInjector.injectSaveGroupPresenter(instance, DoubleCheck.lazy(saveGroupPresenterProvider));
      return instance;
    }

    /**
     * The lazy presenter is injected first, which costs nothing, because the PostSave presenter is
     * not built until the fragment calls get().
     */
    private ScheduleMessengerFragment injectScheduleMessengerFragment2(
        ScheduleMessengerFragment instance) {
      ScheduleMessengerFragment_MembersInjector.injectPostSavePresenter(instance, DoubleCheck.lazy(postSavePresenterProvider));
      ScheduleMessengerFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ScheduleMessengerFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      return instance;
    }

    /**
     * The member names differ from the values they receive. The rule repository slot gets
     * getAccountComponent(), the activity helper a new SqeditPostRepository, the resource helper
     * getWorkComponent(), and the settings helper getDatabaseComponent(). No presenter is
     * injected.
     */
    private AutoForwardFragment injectAutoForwardFragment(AutoForwardFragment instance) {
      ForwardFragmentMembersInjector.injectRuleRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      ForwardFragmentMembersInjector.injectActivityHelper(instance, createSqeditPostRepository());
      ForwardFragmentMembersInjector.injectResourceHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      ForwardFragmentMembersInjector.injectSettingsHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      return instance;
    }

    /**
     * Receives only the auth and work components, and both are read from the parent at this
     * moment.
     */
    private CountdownActivity injectCountdownActivity2(CountdownActivity instance) {
      CountdownActivity_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      CountdownActivity_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * The PresenterView Lazy is backed by a DoubleCheck provider, so every AddEmailActivity shares
     * one PresenterView per component.
     */
    private AddEmailActivity injectAddEmailActivity2(AddEmailActivity instance) {
      AddEmailActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      AddEmailActivity_MembersInjector.injectPresenterView(instance, DoubleCheck.lazy(presenterViewProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private ResponderRuleListFragment injectResponderRuleListFragment2(
        ResponderRuleListFragment instance) {
      ResponderRuleListFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * createSqliteDataStore() creates a new DatabaseHelper and a new AppSettings for each activity
     * injected.
     */
    private CreateResponderRuleActivity injectCreateResponderRuleActivity2(
        CreateResponderRuleActivity instance) {
      CreateResponderRuleActivity_MembersInjector.injectSqliteDataStore(instance, createSqliteDataStore());
      return instance;
    }

    /**
     * The ZaltaBexPresenter is shared per component and built on its first get().
     */
    private PostsActivity injectPostsActivity2(PostsActivity instance) {
      PostsActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      PostsActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      PostsActivity_MembersInjector.injectZaltaBexPresenter(instance, DoubleCheck.lazy(zaltaBexPresenterProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private PostTemplateListActivity injectPostTemplateListActivity2(
        PostTemplateListActivity instance) {
      PostTemplateListActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The single member is the ListContract, shared per component through DoubleCheck.
     */
    private ScheduleFbActivity injectScheduleFbActivity2(ScheduleFbActivity instance) {
      ScheduleFbActivity_MembersInjector.injectListContract(instance, DoubleCheck.lazy(listContractProvider));
      return instance;
    }

    /**
     * Sets four members. The lazy PostSubmitPresenter is shared per component; the three component
     * getters are read and null-checked here.
     */
    private ScheduleWhatsAppFragment injectScheduleWhatsAppFragment2(
        ScheduleWhatsAppFragment instance) {
      ScheduleWhatsAppFragment_MembersInjector.injectPostSubmitPresenter(instance, DoubleCheck.lazy(postSubmitPresenterProvider));
      ScheduleWhatsAppFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ScheduleWhatsAppFragment_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      ScheduleWhatsAppFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      return instance;
    }

    /**
     * PostListContract comes from PostListPresenter_Factory, whose inputs use the AppSettings
     * provider rather than createAppSettings().
     */
    private ScheduleTelegramFragment injectScheduleTelegramFragment2(
        ScheduleTelegramFragment instance) {
      ScheduleTelegramFragment_MembersInjector.injectPostListContract(instance, DoubleCheck.lazy(postListContractProvider));
      ScheduleTelegramFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ScheduleTelegramFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      return instance;
    }

    /**
     * Sets Context and two components first, then the lazy PostView from the app.post4 compose
     * chain.
     */
    private ScheduleSmsFragment injectScheduleSmsFragment2(ScheduleSmsFragment instance) {
      ScheduleSmsFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      ScheduleSmsFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ScheduleSmsFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      ScheduleSmsFragment_MembersInjector.injectPostComposeView(instance, DoubleCheck.lazy(postComposeViewProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private DripCampaignListActivity injectDripCampaignListActivity2(
        DripCampaignListActivity instance) {
      DripCampaignListActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The AddEmailContract is built from the two-input AddEmailPresenterFactory and shared per
     * component.
     */
    private AddEmailFragment injectAddEmailFragment2(AddEmailFragment instance) {
      AddEmailFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      AddEmailFragment_MembersInjector.injectAddEmailContract(instance, DoubleCheck.lazy(addEmailContractProvider));
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      SettingsActivity_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      SettingsActivity_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      SettingsActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      return instance;
    }

    /**
     * MessagingTask is cached per component, so repeated splash screens from one component reuse
     * it.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      SplashActivity_MembersInjector.injectMessagingTask(instance, DoubleCheck.lazy(messagingTaskProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private PostLabelListActivity injectPostLabelListActivity2(PostLabelListActivity instance) {
      PostLabelListActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The AddEmailView here is unrelated to the email3 presenters used by the other email
     * fragments.
     */
    private VerifyMainEmailFragment injectVerifyMainEmailFragment2(
        VerifyMainEmailFragment instance) {
      VerifyMainEmailFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      VerifyMainEmailFragment_MembersInjector.injectVerifyMainEmailView(instance, DoubleCheck.lazy(verifyMainEmailViewProvider));
      return instance;
    }

    /**
     * Reads the account, auth and work components in that order; no presenter is injected.
     */
    private SendingObjectFragment injectSendingObjectFragment2(SendingObjectFragment instance) {
      SendingObjectFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      SendingObjectFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      SendingObjectFragment_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * Each call builds a new AppSettings, so changes held inside one instance are not seen by
     * another screen's instance.
     */
    private SchedulerPostsFragment injectSchedulerPostsFragment2(SchedulerPostsFragment instance) {
      SchedulerPostsFragment_MembersInjector.injectAppSettings(instance, createAppSettings());
      SchedulerPostsFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      SchedulerPostsFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      SchedulerPostsFragment_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * The one member is a new SqliteDataStore, with its own DatabaseHelper and AppSettings.
     */
    private LogListFragment injectLogListFragment2(LogListFragment instance) {
      LogListFragment_MembersInjector.injectSqliteDataStore(instance, createSqliteDataStore());
      return instance;
    }

    /**
     * SignUpPresenter is shared per component through DoubleCheck and created on the fragment's
     * first get().
     */
    private SignUpFragment injectSignUpFragment2(SignUpFragment instance) {
      SignUpFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      SignUpFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      SignUpFragment_MembersInjector.injectSignUpPresenter(instance, DoubleCheck.lazy(signUpPresenterProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private DripCampaignObjectActivity injectDripCampaignObjectActivity2(
        DripCampaignObjectActivity instance) {
      DripCampaignObjectActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private CreateDripCampaignActivity injectCreateDripCampaignActivity2(
        CreateDripCampaignActivity instance) {
      CreateDripCampaignActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * Matches the GroupTitleActivity helper except for the last member, the app.group presenter,
     * which is backed by ApiService.
     */
    private AddGroupActivity injectAddGroupActivity2(AddGroupActivity instance) {
      AddGroupActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      AddGroupActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      AddGroupActivity_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      AddGroupActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      AddGroupActivity_MembersInjector.injectSchedulerComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getSchedulerComponent()));
      AddGroupActivity_MembersInjector.injectAddGroupPresenter(instance, DoubleCheck.lazy(addGroupPresenterProvider));
      return instance;
    }

    /**
     * The TemplatePickerPresenter depends on both the repository provider and the draft provider,
     * so its first get() reads getContext(), getAccountComponent(), getSchedulerComponent(),
     * getWorkComponent(), getSharedPreferences() and getNetworkComponent().
     */
    private SchedulePhoneFragment injectSchedulePhoneFragment2(SchedulePhoneFragment instance) {
      SchedulePhoneFragment_MembersInjector.injectTemplatePickerPresenter(instance, DoubleCheck.lazy(templatePickerPresenterProvider));
      SchedulePhoneFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      SchedulePhoneFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      return instance;
    }

    /**
     * The only member is the lazy app.ui.post PostPresenter.
     */
    private ScheduleCallActivity injectScheduleCallActivity2(ScheduleCallActivity instance) {
      ScheduleCallActivity_MembersInjector.injectPostPresenter(instance, DoubleCheck.lazy(postPresenterProvider));
      return instance;
    }

    /**
     * Receives the SignInPresenter binding, not the LoginPresenter one.
     */
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      LoginActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      LoginActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      LoginActivity_MembersInjector.injectSignInPresenter(instance, DoubleCheck.lazy(signInPresenterProvider));
      return instance;
    }

    /**
     * The account presenter is set through the member named injectProfilePresenter.
     */
    private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
      ProfileActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ProfileActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      ProfileActivity_MembersInjector.injectProfilePresenter(instance, DoubleCheck.lazy(accountPresenterProvider));
      return instance;
    }

    /**
     * This email3 presenter instance is separate from the one given to VerifyEmailFragment.
     */
    private AddMainEmailFragment injectAddMainEmailFragment2(AddMainEmailFragment instance) {
      AddMainEmailFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      AddMainEmailFragment_MembersInjector.injectAddMainEmailPresenter(instance, DoubleCheck.lazy(addMainEmailPresenterProvider));
      return instance;
    }

    /**
     * The ScheduleView is shared per component.
     */
    private EmailListFragment injectEmailListFragment2(EmailListFragment instance) {
      EmailListFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      EmailListFragment_MembersInjector.injectScheduleView(instance, DoubleCheck.lazy(scheduleViewProvider));
      return instance;
    }

    /**
     * Reads four parent components, then creates a new WorkScheduler bound to getContext() for
     * this activity.
     */
    private HomeActivity injectMainActivity2(HomeActivity instance) {
      HomeActivity_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      HomeActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      HomeActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      HomeActivity_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      HomeActivity_MembersInjector.injectWorkScheduler(instance, createWorkScheduler());
      return instance;
    }

    /**
     * The auth component is read after the Lazy is created; the presenter itself is built only on
     * get().
     */
    private ScheduleEmailFragment injectScheduleEmailFragment2(ScheduleEmailFragment instance) {
      ScheduleEmailFragment_MembersInjector.injectPostsListPresenter(instance, DoubleCheck.lazy(postsListPresenterProvider));
      ScheduleEmailFragment_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      return instance;
    }

    /**
     * The only member is the lazy PostByIdPresenter, shared per component.
     */
    private ScheduleEmailActivity injectScheduleEmailActivity2(ScheduleEmailActivity instance) {
      ScheduleEmailActivity_MembersInjector.injectPostByIdPresenter(instance, DoubleCheck.lazy(postByIdPresenterProvider));
      return instance;
    }

    /**
     * Sets Context first, then the ObserverContract Lazy.
     */
    private ScheduleFbFragment injectScheduleFbFragment2(ScheduleFbFragment instance) {
      ScheduleFbFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      ScheduleFbFragment_MembersInjector.injectObserverContract(instance, DoubleCheck.lazy(observerContractProvider));
      return instance;
    }

    /**
     * The ContractView depends only on PresenterProvider's singleton, so its first get() needs
     * nothing from the parent.
     */
    private AboutActivity injectAboutActivity2(AboutActivity instance) {
      AboutActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      AboutActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      AboutActivity_MembersInjector.injectContractView(instance, DoubleCheck.lazy(contractViewProvider));
      return instance;
    }

    /**
     * ScreenPresenter is built from ScreenPresenterFactory's singleton and is shared per
     * component.
     */
    private GroupsTypesListActivity injectGroupsTypesListActivity2(GroupsTypesListActivity instance) {
      GroupsTypesListActivity_MembersInjector.injectScreenPresenter(instance, DoubleCheck.lazy(screenPresenterProvider));
      return instance;
    }

    /**
     * Receives the LoginPresenter binding after three parent reads.
     */
    private SignInActivity injectSignInActivity2(SignInActivity instance) {
      SignInActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      SignInActivity_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      SignInActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      SignInActivity_MembersInjector.injectLoginPresenter(instance, DoubleCheck.lazy(loginPresenterProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private AnalyticsActivity injectAnalyticsActivity2(AnalyticsActivity instance) {
      AnalyticsActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * SettingsView comes from SettingsPresenter_Factory, whose inputs are in reversed order.
     */
    private AddServicesFragment injectAddServicesFragment2(AddServicesFragment instance) {
      AddServicesFragment_MembersInjector.injectSettingsView(instance, DoubleCheck.lazy(settingsViewProvider));
      AddServicesFragment_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      AddServicesFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The EmailView Lazy is backed by the EmailPresenter chain.
     */
    private ForgetPasswordActivity injectForgetPasswordActivity2(ForgetPasswordActivity instance) {
      ForgetPasswordActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      ForgetPasswordActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      ForgetPasswordActivity_MembersInjector.injectEmailView(instance, DoubleCheck.lazy(emailViewProvider));
      return instance;
    }

    /**
     * The only member is the detail presenter, built on first get().
     */
    private ScheduleSmsActivity injectScheduleSmsActivity2(ScheduleSmsActivity instance) {
      ScheduleSmsActivity_MembersInjector.injectPostDetailPresenter(instance, DoubleCheck.lazy(postDetailPresenterProvider));
      return instance;
    }

    /**
     * Receives OrdersPresenter after reading the database component and the Context.
     */
    private VerifyMainEmailActivity injectVerifyMainEmailActivity2(
        VerifyMainEmailActivity instance) {
      VerifyMainEmailActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      VerifyMainEmailActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      VerifyMainEmailActivity_MembersInjector.injectOrdersPresenter(instance, DoubleCheck.lazy(ordersPresenterProvider));
      return instance;
    }

    /**
     * VerifyEmailFragment gets the verify-named email3 presenter, which is a separate instance
     * from AddMainEmailFragment's.
     */
    private VerifyEmailFragment injectVerifyEmailFragment2(VerifyEmailFragment instance) {
      VerifyEmailFragment_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(appComponent.getContext()));
      VerifyEmailFragment_MembersInjector.injectVerifyEmailPresenter(instance, DoubleCheck.lazy(verifyEmailPresenterProvider));
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private NotificationListFragment injectNotificationListFragment2(
        NotificationListFragment instance) {
      NotificationListFragment_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    private MainSchedulerFragment injectMainSchedulerFragment2(MainSchedulerFragment instance) {
      MainSchedulerFragment_MembersInjector.injectAppSettings(instance, createAppSettings());
      MainSchedulerFragment_MembersInjector.injectSqliteDataStore(instance, createSqliteDataStore());
      MainSchedulerFragment_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      MainSchedulerFragment_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * Same four members and the same three-AppSettings construction as
     * injectMainSchedulerFragment2.
     */
    private SchedulerPagerFragment injectSchedulerPagerFragment2(SchedulerPagerFragment instance) {
      SchedulerPagerFragment_MembersInjector.injectAppSettings(instance, createAppSettings());
      SchedulerPagerFragment_MembersInjector.injectSqliteDataStore(instance, createSqliteDataStore());
      SchedulerPagerFragment_MembersInjector.injectSqeditPostRepository(instance, createSqeditPostRepository());
      SchedulerPagerFragment_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * The only member is the app.post2 load presenter.
     */
    private ScheduleMessengerActivity injectScheduleMessengerActivity2(
        ScheduleMessengerActivity instance) {
      ScheduleMessengerActivity_MembersInjector.injectPostReaderPresenter(instance, DoubleCheck.lazy(postReaderPresenterProvider));
      return instance;
    }

    /**
     * The only member is the app.post5 PostLoadContract.
     */
    private ScheduleTelegramActivity injectScheduleTelegramActivity2(
        ScheduleTelegramActivity instance) {
      ScheduleTelegramActivity_MembersInjector.injectPostLoadContract(instance, DoubleCheck.lazy(postLoadContractProvider));
      return instance;
    }

    /**
     * Receives the fetch presenter, while the WhatsApp fragment gets the submit presenter.
     */
    private ScheduleWhatsAppActivity injectScheduleWhatsAppActivity2(
        ScheduleWhatsAppActivity instance) {
      ScheduleWhatsAppActivity_MembersInjector.injectPostFetchPresenter(instance, DoubleCheck.lazy(postFetchPresenterProvider));
      return instance;
    }

    /**
     * The one member is a new SqliteDataStore.
     */
    private SendingListFragment injectSendingListFragment2(SendingListFragment instance) {
      SendingListFragment_MembersInjector.injectSqliteDataStore(instance, createSqliteDataStore());
      return instance;
    }

    /**
     * Only the account component is set.
     */
    private CalendarActivity injectCalendarActivity2(CalendarActivity instance) {
      CalendarActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * PresenterContract is built from PresenterFactory.create() and shared per component.
     */
    private SignUpActivity injectSignUpActivity2(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectPresenterContract(instance, DoubleCheck.lazy(presenterContractProvider));
      SignUpActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      SignUpActivity_MembersInjector.injectAccountComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()));
      return instance;
    }

    /**
     * The lazy HistoryPresenter is set first, followed by three parent reads.
     */
    private PostDetailsActivity injectPostDetailsActivity2(PostDetailsActivity instance) {
      PostDetailsActivity_MembersInjector.injectHistoryPresenter(instance, DoubleCheck.lazy(historyPresenterProvider));
      PostDetailsActivity_MembersInjector.injectDatabaseComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent()));
      PostDetailsActivity_MembersInjector.injectAuthComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent()));
      PostDetailsActivity_MembersInjector.injectWorkComponent(instance, Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
      return instance;
    }

    /**
     * Performs no injection, so EditDripCampaignActivity receives nothing from this component. The
     * next seven overrides are empty in the same way.
     */
    @Override
    public void injectEditDripCampaignActivity(final EditDripCampaignActivity arg0) {
    }

    @Override
    public void injectPurchaseListActivity(final PurchaseListActivity arg0) {
    }

    @Override
    public void injectProductListActivity(final ProductListActivity arg0) {
    }

    @Override
    public void injectDuplicateDripCampaignActivity(final DuplicateDripCampaignActivity arg0) {
    }

    @Override
    public void injectTemplateServiceListActivity(final TemplateServiceListActivity arg0) {
    }

    @Override
    public void injectNotificationListActivity(final NotificationListActivity arg0) {
    }

    @Override
    public void injectDripServiceListActivity(final DripServiceListActivity arg0) {
    }

    @Override
    public void injectResponderRuleListActivity(final ResponderRuleListActivity arg0) {
    }

    /**
     * SetupFragment arrives through the method named injectSupportComponent.
     */
    @Override
    public void injectSupportComponent(final SetupFragment arg0) {
      injectSetupFragment(arg0);
    }

    /**
     * Only createSqliteDataStore() calls this. Each call makes a new DatabaseHelper bound to the
     * parent's Context.
     */
    private DatabaseHelper createDatabaseHelper() {
      return new DatabaseHelper(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Called only from HomeActivity's helper, so each HomeActivity gets its own WorkScheduler.
     */
    private WorkScheduler createWorkScheduler() {
      return new WorkScheduler(Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * No caching is done. createSqeditPostRepository(), createSqliteDataStore() and three
     * scheduler fragment helpers each get a distinct instance.
     */
    private AppSettings createAppSettings() {
      return new AppSettings(Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences()));
    }

    /**
     * Java evaluates all five arguments left to right before the constructor runs. A null from any
     * getter therefore throws before any repository exists, and the nested createAppSettings()
     * runs fourth.
     */
    private SqeditPostRepository createSqeditPostRepository() {
      return new SqeditPostRepository(Preconditions.checkNotNullFromComponent(appComponent.getContext()), Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulerComponent()), createAppSettings(), Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent()));
    }

    /**
     * The order of the arguments fixes the order of construction: DatabaseHelper first, then
     * AppSettings.
     */
    private SqliteDataStore createSqliteDataStore() {
      return new SqliteDataStore(createDatabaseHelper(), createAppSettings());
    }

    /**
     * The presenter comes from SetupPresenterFactory through ActivityBindingFactory12, and it is
     * shared per component.
     */
    private SetupFragment injectSetupFragment(SetupFragment instance) {
      SetupFragment_MembersInjector.injectPresenter(instance, DoubleCheck.lazy(setupPresenterProvider));
      return instance;
    }

    /**
     * Supplies the SchedulerProvider binding from the parent's getWorkComponent(). Nothing is
     * cached, so each get() calls the getter again and null-checks the result. The Provider
     * classes below follow the same pattern, each with a different getter.
     */
    private static final class NetworkProvider implements Provider<SchedulerProvider> {
      private final app.di.AppComponent appComponent;

      NetworkProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulerProvider get() {
        // A null from the parent turns into a NullPointerException only when a factory asks for
        // this value, often inside a presenter's first Lazy.get() rather than at build().
        return Preconditions.checkNotNullFromComponent(appComponent.getWorkComponent());
      }
    }

    /**
     * Supplies PageTracker from getDatabaseComponent(), re-read on every get().
     */
    private static final class PageTrackerProvider implements Provider<PageTracker> {
      private final app.di.AppComponent appComponent;

      PageTrackerProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public PageTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDatabaseComponent());
      }
    }

    /**
     * Supplies ApiService from getAuthComponent(), re-read on every get().
     */
    private static final class ApiServiceProvider implements Provider<ApiService> {
      private final app.di.AppComponent appComponent;

      ApiServiceProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApiService get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthComponent());
      }
    }

    /**
     * Supplies LocalDataSource from getAccountComponent(), re-read on every get().
     */
    private static final class LocalDataSourceProvider implements Provider<LocalDataSource> {
      private final app.di.AppComponent appComponent;

      LocalDataSourceProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocalDataSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountComponent());
      }
    }

    /**
     * Supplies RemoteApi from getSchedulerComponent(), re-read on every get().
     */
    private static final class RemoteApiProvider implements Provider<RemoteApi> {
      private final app.di.AppComponent appComponent;

      RemoteApiProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteApi get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerComponent());
      }
    }

    /**
     * Supplies Context from getContext(). The Context provider is used by AppSettingsFactory and
     * RepositoryFactory.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final app.di.AppComponent appComponent;

      ContextProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Supplies SharedPreferences from getSharedPreferences(), and only AppSettingsFactory consumes
     * it.
     */
    private static final class SharedPreferencesProvider implements Provider<SharedPreferences> {
      private final app.di.AppComponent appComponent;

      SharedPreferencesProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getSharedPreferences());
      }
    }

    /**
     * Supplies the DraftRepository binding from getNetworkComponent(). Every presenter that needs
     * drafts reads it through this class.
     */
    private static final class HealthProvider implements Provider<DraftRepository> {
      private final app.di.AppComponent appComponent;

      HealthProvider(app.di.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DraftRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getNetworkComponent());
      }
    }
  }
}
