/*
 * Wires the app's services, receivers, workers and billing helpers to their dependencies as a
 * hand-built dependency-injection component. A caller obtains a Builder, hands it an AppModule and
 * calls build, which makes a ComponentImpl whose constructor builds a graph of Provider objects
 * once. Providers wrapped in DoubleCheck hand out one cached instance for the life of that
 * component, while the others build a new object on every get. Each public inject method delegates
 * to a private helper that fills the target's fields through static MembersInjector setters, using
 * either a provider's value or an object made fresh by a new* helper.
 */
package app.di;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.MyApplication_MembersInjector;
import com.teldabex.sqedit.autoforward.SmsReceiver;
import com.teldabex.sqedit.autoforward.SmsReceiver_MembersInjector;
import com.teldabex.sqedit.fcm.FcmService;
import com.teldabex.sqedit.fcm.FcmService_MembersInjector;
import com.teldabex.sqedit.fcm.MyFirebaseInstanceIdService;
import com.teldabex.sqedit.fcm.MyFirebaseInstanceIdService_MembersInjector;
import com.teldabex.sqedit.jobscheduler.manager.JobManager;
import com.teldabex.sqedit.utils.device.DeviceInfo;
import account.AccountManager;
import com.teldabex.sqedit.pushy.PushyReceiver;
import com.teldabex.sqedit.pushy.PushyReceiver_MembersInjector;
import com.teldabex.sqedit.responder.services.ResponderNotificationService;
import com.teldabex.sqedit.responder.services.ResponderNotificationService_MembersInjector;
import com.teldabex.sqedit.scheduler.SendPostIntentService;
import com.teldabex.sqedit.scheduler.SendPostIntentService_MembersInjector;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.scheduler.SendPostService_MembersInjector;
import com.teldabex.sqedit.scheduler.booster.PullSchedulesService;
import com.teldabex.sqedit.scheduler.booster.PullSchedulesService_MembersInjector;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;
import com.teldabex.sqedit.utils.CancelPostService;
import com.teldabex.sqedit.utils.CancelPostService_MembersInjector;
import com.teldabex.sqedit.utils.NotificationDismissedReceiver;
import com.teldabex.sqedit.utils.NotificationDismissedReceiver_MembersInjector;
import com.teldabex.sqedit.utils.UploadService;
import com.teldabex.sqedit.utils.UploadService_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.AlarmStateReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.AlarmStateReceiver_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskAlarmReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskAlarmReceiver_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver;
import com.teldabex.sqedit.utils.localscheduler.taskscheduler.TaskBootReceiver_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullPostUpdatesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullPostUpdatesWorker_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullSchedulesWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.PullSchedulesWorker_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SendPostWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SendPostWorker_MembersInjector;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SubChangedWorker;
import com.teldabex.sqedit.utils.localscheduler.workscheduler.SubChangedWorker_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.db.ApiService;
import app.db.AutoScheduleClient;
import app.db.AutoScheduleClientFactory;
import app.db.LocalDataSource;
import app.db.RemoteApi;
import app.db.RepositoryFactory;
import app.db.SqeditPostRepository;
import app.db.SqliteDataStore;
import app.db.UserRepositoryFactory;

import app.alarm.PostAlarmHandler;
import app.alarm.PostAlarmHandler_MembersInjector;

import app.database.DatabaseHelper;
import app.database.DatabaseHelperFactory;

import app.drafts.DraftDao;
import app.drafts.DraftDao_Factory;
import app.drafts.DraftRepository;

import push.PushRegisterTask;
import push.PushRegisterTask_MembersInjector;

import app.schedulers.DefaultSchedulerProvider_Factory;
import app.schedulers.SchedulerProvider;

import app.settings.AppSettings;
import app.settings.AppSettingsFactory;
import app.settings.PageTracker;

import app.scheduler.WorkScheduler;

import billing.BillingMembersInjector;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;
import billing.SubscriptionManagerInjector;

import app.di2.AppModule;
import app.di2.BaseUrlProviderFactory;
import app.di2.ApiServiceProviderFactory;
import app.di2.ContentResolverProviderFactory;
import app.di2.ContextProviderFactory;
import app.di2.ConverterProviderFactory;
import app.di2.FormatterProviderFactory;
import app.di2.HandlerProviderFactory;
import app.di2.NetworkProviderFactory;
import app.di2.PreferenceNameProviderFactory;
import app.di2.RequestProviderFactory;
import app.di2.SharedPreferencesProviderFactory;

/**
 * Entry point of the component; builder() is the only way to obtain an instance, since
 * ComponentImpl is private.
 */
public final class ComponentProvider {
  /**
   * Each call returns an independent builder, so every component built from it has its own cached
   * singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the module until build; setModule must be called before build.
   */
  public static final class Builder {
    private AppModule module;

    private Builder() {
    }

    /**
     * checkNotNull throws at once on a null module, so the failure points at this call rather than
     * at build; calling it twice keeps the second module.
     */
    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * checkBuilderRequirement throws if setModule was never called; each build makes a new
     * ComponentImpl with fresh caches over the same module.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new ComponentImpl(module);
    }
  }

  /**
   * Implements AppComponent by holding the provider fields, which are assigned once in initialize
   * and read by every inject and getter method afterwards.
   */
  private static final class ComponentImpl implements AppComponent {
    private final AppModule module;

    private final ComponentImpl self = this;
    private Provider<Context> contextProvider;
    
    /**
     * Supplies the preference file name that prefsProvider combines with the context.
     */
    private Provider<String> nameProvider;

    /**
     * Memoized, so every consumer in this component reads and writes the same SharedPreferences
     * object.
     */
    private Provider<SharedPreferences> prefsProvider;

    /**
     * Not memoized: each get builds a new AppSettings, though all of them sit on the shared
     * SharedPreferences from prefsProvider.
     */
    private Provider<AppSettings> settingsStoreProvider;

    /**
     * Memoized PageTracker built from one AppSettings taken from settingsStoreProvider on first
     * use.
     */
    private Provider<PageTracker> settingsProvider;

    private Provider<DatabaseHelper> dbHelperProvider;

    /**
     * Unscoped data store over a DatabaseHelper and AppSettings; it is only read through
     * messageSenderProvider.
     */
    private Provider<SqliteDataStore> workerFactoryProvider;

    /**
     * Memoized LocalDataSource, so the SqliteDataStore and DatabaseHelper beneath it are created
     * only once, on the first get.
     */
    private Provider<LocalDataSource> messageSenderProvider;
    
    private Provider<String> keyProvider;
    
    /**
     * Memoized ContentResolver shared by the AutoScheduleClient and UploadService.
     */
    private Provider<ContentResolver> resolverProvider;

    private Provider<AutoScheduleClient> postRepositoryProvider;

    /**
     * Memoized RemoteApi; because of the cache, postRepositoryProvider is asked for a client only
     * on its first get.
     */
    private Provider<RemoteApi> postStoreProvider;

    /**
     * Memoized SchedulerProvider shared by nearly every injection target.
     */
    private Provider<SchedulerProvider> dispatcherProvider;

    /**
     * Unscoped repository; its only readers are alarmProvider, which caches the result, and the
     * older SendPostIntentService inject, which gets a new repository per call.
     */
    private Provider<SqeditPostRepository> sendServiceProvider;

    /**
     * Memoized ApiService wrapping the one repository taken from sendServiceProvider on first get.
     */
    private Provider<ApiService> alarmProvider;

    /**
     * Memoized DraftDao, shared by every DraftRepository returned from getNetworkComponent.
     */
    private Provider<DraftDao> cacheProvider;
    /**
     * The module field must be set before anything calls the new* helpers, which read this.module
     * rather than a provider.
     */
    private ComponentImpl(AppModule module) {
      this.module = module;

      initialize(module);

    }

    /**
     * Builds a new AppSettings each call, with the same inputs settingsStoreProvider uses but
     * without going through it; two calls give two objects over one SharedPreferences.
     */
    private AppSettings newSettingsStore() {
      return new AppSettings(ContextProviderFactory.proxyProvide(module), prefsProvider.get());
    }

    /**
     * Builds a new repository per call from the shared LocalDataSource, RemoteApi and
     * SchedulerProvider plus a new AppSettings; it is never the repository held inside
     * alarmProvider.
     */
    private SqeditPostRepository newSendScheduler() {
      return new SqeditPostRepository(
          ContextProviderFactory.proxyProvide(module),
          messageSenderProvider.get(),
          postStoreProvider.get(),
          newSettingsStore(),
          dispatcherProvider.get());
    }

    // Builds the provider graph; scoped bindings are wrapped in DoubleCheck.
    @SuppressWarnings("unchecked")
    private void initialize(AppModule module) {
      // Assigned first because most factories below take contextProvider, and its field value is
      // read when each create call runs.
      this.contextProvider = ContextProviderFactory.create(module);
      this.nameProvider = PreferenceNameProviderFactory.create(module);
      // Every create call receives the current field values, so a provider assigned later than its
      // reader would be passed as null; keep this order when adding bindings.
      this.prefsProvider = DoubleCheck.provider(SharedPreferencesProviderFactory.create(module, contextProvider, nameProvider));
      // Must follow prefsProvider, which it receives as an argument here.
      this.settingsStoreProvider = AppSettingsFactory.create(contextProvider, prefsProvider);
      this.settingsProvider = DoubleCheck.provider(ConverterProviderFactory.create(module, settingsStoreProvider));
      this.dbHelperProvider = DatabaseHelperFactory.create(contextProvider);
      // DatabaseHelper feeds SqliteDataStore, which feeds the memoized LocalDataSource on the next
      // line; only that last step is cached.
      this.workerFactoryProvider = UserRepositoryFactory.create(dbHelperProvider, settingsStoreProvider);
      this.messageSenderProvider = DoubleCheck.provider(NetworkProviderFactory.create(module, workerFactoryProvider));

      // Not memoized; postRepositoryProvider reads its String from here.
      this.keyProvider = BaseUrlProviderFactory.create(module);

      // Needs contextProvider already assigned; wrapped so that one ContentResolver is reused.
      this.resolverProvider = DoubleCheck.provider(ContentResolverProviderFactory.create(module, contextProvider));
      
      // Needs keyProvider, contextProvider and resolverProvider assigned above; since
      // postStoreProvider caches its result, this client is built at most once through that path.
      this.postRepositoryProvider =
          AutoScheduleClientFactory.create(keyProvider, contextProvider, resolverProvider);
      
      this.postStoreProvider = DoubleCheck
          .provider(RequestProviderFactory.create(module, postRepositoryProvider));
      
      // The default scheduler factory is passed through the module's formatter binding and the
      // result cached.
      this.dispatcherProvider = DoubleCheck.provider(FormatterProviderFactory.create(module,
          DefaultSchedulerProvider_Factory.create()));

      // Takes the same five inputs as newSendScheduler, but as providers, so settingsStoreProvider
      // yields a new AppSettings for each repository built.
      this.sendServiceProvider = RepositoryFactory.create(contextProvider, messageSenderProvider, postStoreProvider, settingsStoreProvider, dispatcherProvider);
      // Assigned after sendServiceProvider, which it wraps; the first get builds one repository
      // and caches the ApiService made from it.
      this.alarmProvider =
          DoubleCheck.provider(HandlerProviderFactory.create(module, sendServiceProvider));
      // Must come after messageSenderProvider, so the DraftDao shares the single cached
      // LocalDataSource.
      this.cacheProvider = DoubleCheck.provider(DraftDao_Factory.create(messageSenderProvider));
    }

    /**
     * Every inject helper sets fields on the instance it is given and returns that same instance;
     * this receiver gets a repository built just for it.
     */
    private AlarmStateReceiver injectAlarmStateReceiver2(AlarmStateReceiver instance) {
      AlarmStateReceiver_MembersInjector.injectRepository(instance, newSendScheduler());
      return instance;
    }

    /**
     * Both values are cached, so all CancelPostService instances share one ApiService and one
     * SchedulerProvider.
     */
    private CancelPostService injectCancelPostService2(CancelPostService instance) {
      CancelPostService_MembersInjector.injectApiService(instance, alarmProvider.get());
      CancelPostService_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Shared PageTracker, schedulers and ApiService; nothing here is created per instance.
     */
    private FcmService injectFcmService2(FcmService instance) {
      FcmService_MembersInjector.injectPageTracker(instance, settingsProvider.get());
      FcmService_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      FcmService_MembersInjector.injectApiService(instance, alarmProvider.get());
      return instance;
    }

    /**
     * The application gets the shared PageTracker but its own SqliteDataStore, with its own
     * DatabaseHelper, and its own repository, separate from the ones behind messageSenderProvider
     * and alarmProvider.
     */
    private MyApplication injectApplication2(MyApplication instance) {
      MyApplication_MembersInjector.injectPageTracker(instance, settingsProvider.get());
      MyApplication_MembersInjector.injectDataStore(instance, newSmsSender());
      MyApplication_MembersInjector.injectRepository(instance, newSendScheduler());
      return instance;
    }

    private NotificationDismissedReceiver injectNotificationDismissedReceiver2(
        NotificationDismissedReceiver instance) {
      NotificationDismissedReceiver_MembersInjector.injectApiService(instance, alarmProvider.get());
      NotificationDismissedReceiver_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Context comes straight from the module; the repository and user data store are built fresh
     * for this helper.
     */
    private InAppPurchaseHelper injectWorkerDependencies(InAppPurchaseHelper instance) {
      BillingMembersInjector.injectContext(instance, ContextProviderFactory.proxyProvide(module));
      BillingMembersInjector.injectRepository(instance, newSendScheduler());
      BillingMembersInjector.injectUserRepository(instance, newSmsSender());
      return instance;
    }

    /**
     * Each worker gets the shared ApiService and schedulers plus a WorkScheduler built only for
     * it.
     */
    private PullPostUpdatesWorker injectPullPostUpdatesWorker2(PullPostUpdatesWorker instance) {
      PullPostUpdatesWorker_MembersInjector.injectApiService(instance, alarmProvider.get());
      PullPostUpdatesWorker_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      PullPostUpdatesWorker_MembersInjector.injectJobScheduler(instance, newJobScheduler());
      return instance;
    }

    /**
     * Same three bindings as the pull-schedules worker: shared ApiService and schedulers, new
     * WorkScheduler.
     */
    private PullSchedulesService injectPullSchedulesService2(PullSchedulesService instance) {
      PullSchedulesService_MembersInjector.injectApiService(instance, alarmProvider.get());
      PullSchedulesService_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      PullSchedulesService_MembersInjector.injectJobScheduler(instance, newJobScheduler());
      return instance;
    }

    private PullSchedulesWorker injectPullSchedulesWorker2(PullSchedulesWorker instance) {
      PullSchedulesWorker_MembersInjector.injectApiService(instance, alarmProvider.get());
      PullSchedulesWorker_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      PullSchedulesWorker_MembersInjector.injectJobScheduler(instance, newJobScheduler());
      return instance;
    }

    private PushyReceiver injectPushyReceiver2(PushyReceiver instance) {
      PushyReceiver_MembersInjector.injectPageTracker(instance, settingsProvider.get());
      PushyReceiver_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      PushyReceiver_MembersInjector.injectApiService(instance, alarmProvider.get());
      return instance;
    }

    /**
     * The task gets the shared schedulers and a newly built repository as its API.
     */
    private PushRegisterTask injectEventBus(PushRegisterTask instance) {
      PushRegisterTask_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      PushRegisterTask_MembersInjector.injectApi(instance, newSendScheduler());
      return instance;
    }

    /**
     * Only the cached LocalDataSource is injected, so this service sees the same store as the send
     * services.
     */
    private ResponderNotificationService injectResponderService(ResponderNotificationService instance) {
      ResponderNotificationService_MembersInjector.injectLocalDataSource(instance, messageSenderProvider.get());
      return instance;
    }

    /**
     * Context is read directly from the module; the handler gets the cached ApiService as its post
     * repository.
     */
    private PostAlarmHandler injectMessageHandler(PostAlarmHandler instance) {
      PostAlarmHandler_MembersInjector.injectAppContext(instance, ContextProviderFactory.proxyProvide(module));
      PostAlarmHandler_MembersInjector.injectPostRepository(instance, alarmProvider.get());
      PostAlarmHandler_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * All five values come from memoized providers, so every instance of this service shares the
     * same objects.
     */
    private SendPostIntentService injectSendPostIntentService2(SendPostIntentService instance) {
      SendPostIntentService_MembersInjector.injectLocalDataSource(instance, messageSenderProvider.get());
      SendPostIntentService_MembersInjector.injectPageTracker(instance, settingsProvider.get());
      SendPostIntentService_MembersInjector.injectRemoteApi(instance, postStoreProvider.get());
      SendPostIntentService_MembersInjector.injectApiService(instance, alarmProvider.get());
      SendPostIntentService_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Mirrors the SendPostIntentService helper above, with the same five cached bindings in the
     * same order.
     */
    private SendPostService injectSendPostService2(SendPostService instance) {
      SendPostService_MembersInjector.injectLocalDataSource(instance, messageSenderProvider.get());
      SendPostService_MembersInjector.injectPageTracker(instance, settingsProvider.get());
      SendPostService_MembersInjector.injectRemoteApi(instance, postStoreProvider.get());
      SendPostService_MembersInjector.injectApiService(instance, alarmProvider.get());
      SendPostService_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Only the shared ApiService and schedulers; this worker gets no WorkScheduler.
     */
    private SendPostWorker injectSendPostWorker2(SendPostWorker instance) {
      SendPostWorker_MembersInjector.injectApiService(instance, alarmProvider.get());
      SendPostWorker_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Gets a new repository but the shared LocalDataSource.
     */
    private SmsReceiver injectSmsReceiver2(SmsReceiver instance) {
      SmsReceiver_MembersInjector.injectRepository(instance, newSendScheduler());
      SmsReceiver_MembersInjector.injectLocalDataSource(instance, messageSenderProvider.get());
      return instance;
    }

    private SubChangedWorker injectSubChangedWorker2(SubChangedWorker instance) {
      SubChangedWorker_MembersInjector.injectApiService(instance, alarmProvider.get());
      SubChangedWorker_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      return instance;
    }

    /**
     * Six members: the repository, user data store and WorkScheduler are built new for this
     * instance, while the schedulers and PageTracker are the cached ones.
     */
    private SubscriptionManager2 injectJobService(SubscriptionManager2 instance) {
      SubscriptionManagerInjector.injectContext(instance, ContextProviderFactory.proxyProvide(module));
      SubscriptionManagerInjector.injectRepository(instance, newSendScheduler());
      SubscriptionManagerInjector.injectUserRepository(instance, newSmsSender());
      SubscriptionManagerInjector.injectSchedulers(instance, dispatcherProvider.get());
      SubscriptionManagerInjector.injectPreferences(instance, settingsProvider.get());
      SubscriptionManagerInjector.injectExpiryNotifier(instance, newJobScheduler());
      return instance;
    }

    /**
     * Like the pull workers, but the context from the module is injected as well.
     */
    private TaskAlarmReceiver injectTaskAlarmReceiver2(TaskAlarmReceiver instance) {
      TaskAlarmReceiver_MembersInjector.injectContext(instance, ContextProviderFactory.proxyProvide(module));
      TaskAlarmReceiver_MembersInjector.injectApiService(instance, alarmProvider.get());
      TaskAlarmReceiver_MembersInjector.injectSchedulers(instance, dispatcherProvider.get());
      TaskAlarmReceiver_MembersInjector.injectJobScheduler(instance, newJobScheduler());
      return instance;
    }

    /**
     * Only a repository, built new for each receiver.
     */
    private TaskBootReceiver injectTaskBootReceiver2(TaskBootReceiver instance) {
      TaskBootReceiver_MembersInjector.injectRepository(instance, newSendScheduler());
      return instance;
    }

    /**
     * Local store, remote API and ContentResolver are all cached, so uploads use the same resolver
     * as the AutoScheduleClient.
     */
    private UploadService injectUploadService2(UploadService instance) {
      UploadService_MembersInjector.injectLocalDataSource(instance, messageSenderProvider.get());
      UploadService_MembersInjector.injectRemoteApi(instance, postStoreProvider.get());
      UploadService_MembersInjector.injectContentResolver(instance, resolverProvider.get());
      return instance;
    }

    /**
     * Each call builds a new data store over a new DatabaseHelper and a new AppSettings; it never
     * returns the store inside messageSenderProvider.
     */
    private SqliteDataStore newSmsSender() {
      return new SqliteDataStore(newMessageDao(), newSettingsStore());
    }

    /**
     * New helper per call, created from the module's context.
     */
    private DatabaseHelper newMessageDao() {
      return new DatabaseHelper(ContextProviderFactory.proxyProvide(module));
    }

    /**
     * New WorkScheduler per call, so no two injected targets share one.
     */
    private WorkScheduler newJobScheduler() {
      return new WorkScheduler(ContextProviderFactory.proxyProvide(module));
    }

    /**
     * Each public inject method below forwards to the matching private helper and drops the
     * returned instance.
     */
    @Override
    public void injectSubscriptionComponent(PostAlarmHandler handler) {
      injectMessageHandler(handler);
    }

    @Override
    
    public SharedPreferences getSharedPreferences() {
      // Cached, so repeated calls return the same SharedPreferences object.
      return this.prefsProvider.get();
    }
    
    @Override
    public void injectNotificationDismissedReceiver(NotificationDismissedReceiver messageHandler) {
      injectNotificationDismissedReceiver2(messageHandler);
    }

    // QueuePostService has no injected members.
    @Override
    public void injectQueuePostService(QueuePostService queuePostService) {

    }

    @Override
    public void injectPullPostUpdatesWorker(PullPostUpdatesWorker mainActivity) {
      injectPullPostUpdatesWorker2(mainActivity);
    }

    @Override
    
    public PageTracker getDatabaseComponent() {
      // Returns the cached PageTracker that the services also receive.
      return this.settingsProvider.get();
    }

    @Override
    
    public DraftRepository getNetworkComponent() {
      // A new DraftRepository per call, all over the same cached DraftDao.
      return new DraftRepository(cacheProvider.get());
    }

    @Override
    public void injectPullSchedulesWorker(PullSchedulesWorker pullPostUpdatesWorker) {
      injectPullSchedulesWorker2(pullPostUpdatesWorker);
    }

    @Override
    public void injectLocalComponent(InAppPurchaseHelper localDataSource) {
      injectWorkerDependencies(localDataSource);
    }

    @Override
    public RemoteApi getSchedulerComponent() {
      // The same RemoteApi that the send and upload services receive.
      return postStoreProvider.get();
    }

    @Override
    public void injectUploadService(UploadService scheduler) {
      injectUploadService2(scheduler);
    }

    @Override
    public void injectPushyReceiver(PushyReceiver scheduler) {
      injectPushyReceiver2(scheduler);
    }

    @Override
    public void injectCancelPostService(CancelPostService messageHandler) {
      injectCancelPostService2(messageHandler);
    }

    @Override
    public void injectTaskBootReceiver(TaskBootReceiver taskA) {
      injectTaskBootReceiver2(taskA);
    }

    @Override
    public void injectPullSchedulesService(PullSchedulesService manager) {
      injectPullSchedulesService2(manager);
    }

    @Override
    public void injectSubChangedWorker(SubChangedWorker mainActivity) {
      injectSubChangedWorker2(mainActivity);
    }

    @Override
    public void injectFcmService(FcmService mainActivity) {
      injectFcmService2(mainActivity);
    }

    @Override
    public void inject(MyFirebaseInstanceIdService instance) {
      // Filled inline rather than through a helper: a new AppSettings, an AccountManager over the
      // cached ApiService, a new JobManager on the module context and a new DeviceInfo.
      MyFirebaseInstanceIdService_MembersInjector.injectPrefs(instance, newSettingsStore());
      MyFirebaseInstanceIdService_MembersInjector.injectTokenApi(instance, new AccountManager(alarmProvider.get()));
      MyFirebaseInstanceIdService_MembersInjector.injectJobManager(instance, new JobManager(ContextProviderFactory.proxyProvide(module)));
      MyFirebaseInstanceIdService_MembersInjector.injectDeviceInfo(instance, new DeviceInfo());
    }

    @Override
    public void injectTaskAlarmReceiver(TaskAlarmReceiver executor) {
      injectTaskAlarmReceiver2(executor);
    }

    @Override
    
    public SchedulerProvider getWorkComponent() {
      // The cached SchedulerProvider shared by the injected targets.
      return dispatcherProvider.get();
    }

    @Override
    public void injectSendPostService(SendPostService scheduler) {
      injectSendPostService2(scheduler);
    }

    @Override
    
    public Context getContext() {
      // Read directly from the module through proxyProvide, not through contextProvider.
      return ContextProviderFactory.proxyProvide(module);
    }

    @Override
    public void injectPreferencesComponent(SubscriptionManager2 subChangedWorker) {
      injectJobService(subChangedWorker);
    }

    @Override
    public LocalDataSource getAccountComponent() {
      // The same cached LocalDataSource that DraftDao and the send services use.
      return messageSenderProvider.get();
    }

    @Override
    
    public ApiService getAuthComponent() {
      // Returns the cached ApiService; the first call anywhere builds the repository behind it.
      return alarmProvider.get();
    }

    @Override
    public void injectSendPostWorker(SendPostWorker mainActivity) {
      injectSendPostWorker2(mainActivity);
    }

    @Override
    public void injectApplication(MyApplication mainActivity) {
      injectApplication2(mainActivity);
    }

    @Override
    public void injectSmsReceiver(SmsReceiver mainActivity) {
      injectSmsReceiver2(mainActivity);
    }

    @Override
    public void injectAlarmStateReceiver(AlarmStateReceiver manager) {
      injectAlarmStateReceiver2(manager);
    }

    @Override
    public void injectSendPostIntentService(SendPostIntentService scheduler) {
      injectSendPostIntentService2(scheduler);
    }

    /** The older send service: the post repository, the user's data, attachments and schedulers. */
    @Override
    public void inject(com.teldabex.sqedit.utils.SendPostIntentService instance) {
      // sendServiceProvider is unscoped, so each call gets a repository of its own rather than the
      // one inside alarmProvider.
      com.teldabex.sqedit.utils.SendPostIntentService_MembersInjector.injectPostRepository(instance, sendServiceProvider.get());
      // A new DataManager over the provider's context and the cached SharedPreferences.
      com.teldabex.sqedit.utils.SendPostIntentService_MembersInjector.injectAccountManager(instance, new data.DataManager(contextProvider.get(), prefsProvider.get()));
      // A new UserManager over the cached LocalDataSource; the status repository takes no
      // dependencies.
      com.teldabex.sqedit.utils.SendPostIntentService_MembersInjector.injectAttachRepository(instance, new repository.UserManager(messageSenderProvider.get()));
      com.teldabex.sqedit.utils.SendPostIntentService_MembersInjector.injectStatusRepository(instance, new repository.StatusRepository());
      com.teldabex.sqedit.utils.SendPostIntentService_MembersInjector.injectSchedulerProvider(instance, dispatcherProvider.get());
    }

    @Override
    public void injectMessengerComponent(PushRegisterTask eventBus) {
      injectEventBus(eventBus);
    }

    @Override
    public void injectResponderNotificationService(ResponderNotificationService responderService) {
      // Forwards to the helper that injects only the LocalDataSource.
      injectResponderService(responderService);
    }
  }
}
