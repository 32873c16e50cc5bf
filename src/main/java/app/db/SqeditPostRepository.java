/*
 * Connects the app's remote API to its local database and settings for whichever user is stored,
 * registered or guest. Most calls read that user first, return an empty stream when there is none,
 * then send the request and apply a valid answer locally before passing the response on. Post
 * lists are reconciled inside database transactions, alarms and schedule slots are managed for
 * pending posts, and send results are written locally first, queued as Settings2 updates when the
 * remote save fails, and dequeued once saved. Every sign-in path wipes the local tables before
 * storing the new account, and clearSession undoes a session. Many writes post a ReloadEvent so
 * lists reload from the device.
 */
package app.db;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.alarm2.AlarmScheduler;
import app.callback.ScheduleJob;
import app.common.ClientInfo;
import app.common.DeviceNameUtils;
import app.common.Logger2;
import app.concurrent.CallbackRunnable;
import app.database.TaskExecutor;
import app.events.ReloadEvent;
import app.params.OrderVerifyParam;
import app.params.UserRegistrationParam;
import app.premium.PremiumManager;
import app.profile.ProfileResponse2;
import app.push.PushSessionHelper;
import app.schedule2.TimeSlot;
import app.schedulers.SchedulerProvider;
import app.settings.AppSettings;
import app.settings2.Settings2;
import app.strings.Messages;
import app.threading.SchedulerHolder;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Email;
import com.teldabex.sqedit.model.bean.GroupBean;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.PostHistory;
import com.teldabex.sqedit.model.bean.Services;
import com.teldabex.sqedit.model.bean.User;
import com.teldabex.sqedit.model.params.FaceBookSignInParam;
import com.teldabex.sqedit.model.params.GmailSignInParam;
import com.teldabex.sqedit.model.params.SignUpParam;
import com.teldabex.sqedit.model.params.SkipLoginParam;
import com.teldabex.sqedit.model.params.UserParam;
import com.teldabex.sqedit.model.reloaded.subscription.UserSubscription;
import com.teldabex.sqedit.model.response.AddEmailResponse;
import com.teldabex.sqedit.model.response.DeleteEmailsResponse;
import com.teldabex.sqedit.model.response.ZaltaBexResponse;
import com.teldabex.sqedit.model.response.PostHistoryResponse;
import com.teldabex.sqedit.model.response.PostResponse;
import com.teldabex.sqedit.model.response.PostsResponse;
import com.teldabex.sqedit.model.response.Profile;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.model.response.SignUpResponse;
import com.teldabex.sqedit.model.response.SkipLoginResponse;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.sendlog.SendingLogger;
import storage2.AdsPrefs;
import storage2.SettingsPrefs;
import storage2.ShowcasePrefs;
import storage2.SubscriptionManager2;

import retrofit2.Response;

/**
 * Implements ApiService by pairing RemoteApi calls with LocalDataSource writes. Most methods
 * return Observable.empty() when no user is stored, before any request is made.
 */
public class SqeditPostRepository implements ApiService {

    /**
     * Log tag used by every Logger2 call in this class.
     */
    private static final String TAG = "a2";

    private final Context context;
    private final RemoteApi postApi;
    private final LocalDataSource localStore;
    private final AppSettings settings;
    /**
     * Supplies the io scheduler for work and the main-thread scheduler for delivery; fetchPost,
     * fetchPostRemote and fetchPostById use both, while recordSendResult and sendPushToken only
     * subscribe on io.
     */
    private final SchedulerProvider notifier;

    public SqeditPostRepository(Context c, LocalDataSource l, RemoteApi a, AppSettings s, SchedulerProvider n) {
        this.context = c;
        this.localStore = l;
        this.postApi = a;
        this.settings = s;
        this.notifier = n;
    }

    @Override
    public Observable<ResponseBean> updateAccountRemote(int hasPush, String email, String authMethod) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        int userId = user.getId();
        String manufacturer = Build.MANUFACTURER;
        String deviceName = DeviceNameUtils.getDeviceName();
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);
        long now = System.currentTimeMillis();
        // A literal, sent exactly as written; it is not read from the installed package.
        String appVersion = "3.2.0.7";

        return postApi.postLog(userId, hasPush, email, authMethod, manufacturer,
                deviceName, osVersion, appVersion, now);
    }

    @Override
    public Observable<ResponseBean> createGroup(GroupBean groupBean) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        Observable<ResponseBean> observable;

        if (user.isGuest()) {
            // The group in the server's answer gets its type from groupBean before it is saved, so
            // the local copy keeps the type the user chose.
            observable = postApi.createGuestGroup(groupBean, user.getId(), user.getToken()).flatMap(response -> updateGroupGuest(groupBean, response));

        } else {
            observable = postApi.createGroup(groupBean, user.getId(), user.getToken()).flatMap(response -> updateGroupUser(groupBean, response));
        }

       return observable;
    }

    @Override
    public Observable<ResponseBean> sendPostNow(int postId) {
        // Each post observePost emits is handed to sendPostNow(Post) and so sent to the backend;
        // sendPost below limits this to the first emission with take(1).
        return localStore.observePost(postId).flatMap(this::sendPostNow);
    }


    @Override
    public Observable<ResponseBean> togglePaused(Post post) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.togglePostPaused(post.getId(), user.getToken()).flatMap(response -> updatePausedState(post, response));
    }

    /**
     * Runs saveScheduleInfoIfAbsent in the background, and its result is dropped.
     */
    @Override
    public void saveScheduleInfoInBackground(final int postId, final long timeMillis) {
        TaskExecutor.execute(new CallbackRunnable() {

            @Override
            public void run() {
                saveScheduleInfoIfAbsent(postId, timeMillis);
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Guests send a null user id and only the token identifies them. The id is narrowed to int for
     * the request, a null response yields no item, and the chain runs on io and delivers on the
     * main thread.
     */
    public Observable<Post> fetchPostRemote(long id) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();

        } else {
            return postApi.fetchPostDetail(user.isGuest() ? null : user.getId(), (int) id, user.getToken()).flatMap(r -> extractPost(r))
                    .subscribeOn(this.notifier.io()).observeOn(this.notifier.mainThread());
        }
    }

    @Override
    public Observable<AddEmailResponse> addEmail(String username, int hasPush, String defaultUsername) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();

        } else {
            int userId = user.getId();
            return postApi.verifyEmail(username, hasPush, userId, user.getToken()).flatMap(r -> storeEmailResponse(defaultUsername, r));
        }
    }


    /**
     * Runs cancelAlarms in the background, then completes scheduleJob if one is given.
     */
    @Override
    public void cancelAlarmsInBackground(final ScheduleJob scheduleJob) {
        TaskExecutor.execute(new CallbackRunnable() {
            @Override
            public void onFinished() {
                if (scheduleJob != null) {
                    scheduleJob.onComplete();
                }
            }

            @Override
            public void run() {
                cancelAlarms();
            }
        });
    }


    /**
     * On a non-invalid answer joinGroup updates the stored group's type to groupIndex and emits a
     * ResponseBean built from that update's result.
     */
    public Observable<ResponseBean> updateGroupType(GroupBean groupBean, Integer groupIndex) {
        User user = localStore.getUser();
        return postApi.editGroupType(groupBean, groupIndex, user.getToken()).flatMap(response -> joinGroup(groupBean, groupIndex, response));
    }


    @Override
    public Observable<ResponseBean> makeEmailDefault(int postId) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.makeEmailDefault(postId, user.getId(), user.getToken())
                .flatMap(response -> markSynced(postId, response));
    }


    /**
     * Authenticates with the token read straight from the store. On a non-invalid answer the local
     * group is deleted and the emitted bean carries the local delete's result.
     */
    public Observable<ResponseBean> deleteGroup(Integer postId) {
        return postApi.deleteGroup(postId, localStore.getToken())
                .flatMap(response -> deleteGroupResponse(postId, response));
    }

    @Override
    public Observable<Post> fetchPost(long id) {
        return localStore.observePost((int) id).subscribeOn(this.notifier.io()).observeOn(this.notifier.mainThread());
    }


    @Override
    public Observable<List<String>> fetchContactEmails() {
        return localStore.loadContactEmails(context);
    }


    /**
     * Sends the posts as one batch. saveRemotePosts inserts each returned post and posts a
     * ReloadEvent only when the message is "valid" and the response reports itself valid.
     */
    public Observable<PostsResponse> syncPosts(List<Post> posts) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        String androidId = ClientInfo.getAndroidId();
        // A registered user fills the first id slot and leaves the second null; a guest is the
        // reverse, so exactly one of the two ids is sent. uploadPost and updatePostRemote2 use the
        // same split.
        return postApi.scheduleWhatsappBatch(posts, user.isGuest() ? null : user.getId(),
                user.isGuest() ? user.getId() : null, user.getToken(), androidId)
                .flatMap(r -> saveRemotePosts(r));
    }

    @Override
    public List<Post> mergePosts(List<Post> newPosts, String... status) {
        localStore.beginTransaction();
        try {
            Collection<Post> oldPosts = localStore.getPostsByStatus(true, status);

            List<Integer> ids = newPosts.stream().map(Post::getId).collect(Collectors.toList());
            List<Integer> oldIds = oldPosts.stream().map(Post::getId).collect(Collectors.toList());

            List<Post> updatedPosts = new ArrayList<>();

            //Find old posts that also exist in the new list
            List<Post> deletedPosts = oldPosts.stream().filter(o -> isPostInList(ids, o)).collect(
                    Collectors.toList());
            for (int i = 0; i < deletedPosts.size(); i++) {
                Post old = deletedPosts.get(i);
                Post neu = newPosts.stream().filter(p -> isSamePostId(old, p)).findFirst().orElse(null);
                if (neu != null) {
                    boolean updated = false;
                    // Status is copied only when both sides are pending, for example from one
                    // pending status to another; a stored pending post is not moved to a
                    // non-pending status by this step.
                    if (old.isPending() && neu.isPending()) {
                        if (!old.getPostStatus().equals(neu.getPostStatus())) {
                            old.setPostStatus(neu.getPostStatus());
                            updated = true;
                        }
                    }

                    // The pause flag is copied whatever either post's status is.
                    if (old.isPaused() != neu.isPaused()) {
                        old.setIsPaused(neu.isPaused());
                        updated = true;
                    }

                    if (updated) {
                        updatedPosts.add(old);
                    }
                }
            }

            //Find new posts whose ids did not exists in old posts
            List<Post> newEntries = newPosts.stream().filter(o -> isPostNotInList(oldIds, o)).collect(
                    Collectors.toList());


            // Adding new entries in Db
            List<Post> postList = localStore.insertPosts(newEntries);

            localStore.insertPosts(updatedPosts, true);

            // An exception in any earlier step skips this call, so endTransaction runs without the
            // success mark being set.
            localStore.setTransactionSuccessful();

            return postList;

        } catch (Exception e) {
            // Callers must accept null here as the result of any failure inside the transaction.
            return null;

        } finally {
            // Runs on success and failure alike, so every beginTransaction above is matched.
            localStore.endTransaction();
        }
    }

    @Override
    public void storePosts(List<Post> posts, String... status) {
        localStore.beginTransaction();
        try {
            Collection<Post> oldPosts = localStore.getPostsByStatus(true, status);

            List<Integer> ids = posts.stream().map(Post::getId).collect(Collectors.toList());
            List<Integer> oldIds = oldPosts.stream().map(Post::getId).collect(Collectors.toList());

            List<Post> updatedPosts = new ArrayList<>();

            //Find old posts that also exist in the new list
            List<Post> deletedPosts = oldPosts.stream().filter(o -> isPostIdInList(ids, o)).collect(
                    Collectors.toList());
            for (int i = 0; i < deletedPosts.size(); i++) {
                Post old = deletedPosts.get(i);
                Post neu = posts.stream().filter(p -> isSamePost(old, p)).findFirst().orElse(null);
                if (neu != null) {
                    boolean updated = false;
                    if (old.isPending() && neu.isPending()) {
                        if (!old.getPostStatus().equals(neu.getPostStatus())) {
                            old.setPostStatus(neu.getPostStatus());
                            // The string status travels with the status code here, which
                            // mergePosts does not do.
                            old.setStringStatus(neu.getStringStatus());
                            updated = true;
                        }
                    }

                    if (old.isPaused() != neu.isPaused()) {
                        old.setIsPaused(neu.isPaused());
                        updated = true;
                    }

                    if (updated) {
                        updatedPosts.add(old);
                    }
                }
            }

            //Find new posts whose ids did not exists in old posts
            List<Post> newEntries = posts.stream().filter(o -> isPostIdNotInList(oldIds, o)).collect(
                    Collectors.toList());

            //Find all ids from old list which did not exists in new list
            List<Integer> deletedIds = oldPosts.stream().map(Post::getId).filter(o -> isIntegerNotInList(ids, o)).collect(
                    Collectors.toList());
            // Adding new entries in Db
            localStore.insertPosts(newEntries);


            localStore.insertPosts(updatedPosts, true);

            localStore.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            localStore.endTransaction();
        }
    }


    /**
     * Never overwrites: an existing TimeSlot for the post returns false at once. Otherwise the
     * result is true only when the store reports more than zero saved rows.
     */
    public boolean saveScheduleInfoIfAbsent(int postId, long visibleTime) {
        TimeSlot timeSlot = findScheduleInfo(postId);
        if (timeSlot != null) {
            return false;
        }

        long count = saveScheduleInfo(postId, visibleTime);
        return count > 0;
    }

    public long saveScheduleInfo(int id, long now) {
        return localStore.saveScheduleInfo(id, now);
    }

    public TimeSlot findScheduleInfo(int version) {
        return localStore.findScheduleInfo(version);
    }

    @Override
    public Observable<List<PostHistory>> fetchHistory(Post post) {
        return localStore.loadUser().flatMap(u -> fetchRemoteHistory(post, u));
    }


    @Override
    public void recordSendResult(int accountId, boolean enabled) {
        localStore.observePost(accountId).subscribeOn(this.notifier.io()).subscribe(post -> saveHistoryStatus(enabled, post), Throwable::printStackTrace);
    }

    /**
     * The group the server returns is saved locally and then emitted as it came.
     */
    public Observable<GroupBean> starGroup(Integer groupIndex) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.starGroup(groupIndex, user.getToken())
                .flatMap(response -> saveGroupBean(response));
    }

    @Override
    public void deleteScheduleInfoInBackground(final int postId, final Long timeMillis) {
        TaskExecutor.execute(new CallbackRunnable() {
            @Override
            public void run() {
                deleteScheduleInfoIfPresent(postId, timeMillis);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns false when no TimeSlot exists. Otherwise it returns deleteScheduleInfo for the post,
     * whatever timeMillis is.
     */
    public boolean deleteScheduleInfoIfPresent(int postId, Long timeMillis) {
        TimeSlot timeSlot = findScheduleInfo(postId);
        if (timeSlot != null) {
            if (timeMillis == null) {
                return deleteScheduleInfo(postId);
            }

            long timeSlotMillis = timeSlot.getTime();
            if (timeMillis >= timeSlotMillis) {
                return deleteScheduleInfo(postId);
            } else {
                return deleteScheduleInfo(postId);
            }
        }
        return false;
    }

    @Override
    public boolean deleteScheduleInfo(int version) {
        return localStore.deleteScheduleInfo(version);
    }

    /**
     * The copy the server creates is saved locally by persistGroup and emitted.
     */
    public Observable<GroupBean> duplicateGroup(Integer index, String email){
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }
        return postApi.duplicateGroup(index, user.getToken(), email).flatMap(response -> persistGroup(response));
    }



    @Override
    public Observable<ResponseBean> deleteAccount() {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }
        return postApi.deleteUser(user.getId(), user.getToken()).flatMap(response -> passThrough(response));
    }

    /**
     * The groups are read when this method is called, not on subscription, because Observable.just
     * takes an already computed value.
     */
    public Observable<List<GroupBean>> getLocalGroups(int index){
        return Observable.just(localStore.getGroups(index));
    }

    @Override
    public Observable<Post> fetchPostById(long id) {
        return Observable.zip(fetchPostRemote(id).timeout(5L, TimeUnit.SECONDS).onErrorResumeNext(fetchPost(id)),
                fetchPost(id), (remotePost, dbPost) -> updatePendingStatus(remotePost, dbPost))
                .subscribeOn(this.notifier.io())
                .observeOn(this.notifier.mainThread());
    }



    @Override
    public List<TimeSlot> getDueScheduleInfos() {
        return localStore.getDueScheduleInfos();
    }


    @Override
    public Observable<ResponseBean> signOut() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        mAuth.signOut();
        return localStore.loadUser()
                .flatMap(user -> refreshAfterLogin(user));
    }


    /**
     * With no user, the answer is ResponseBean.newInstance(false) rather than Observable.empty().
     */
    @Override
    public Observable<ResponseBean> uploadProfilePicture(Attach attach) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.just(ResponseBean.newInstance(false));

        } else {
            // updateProfileImage only changes the stored image URL when the answer's message is
            // not invalid; the upload result is emitted in every case.
            return postApi.addProfilePicture(attach, user.getId(), user.getToken()).flatMap(response -> updateProfileImage(user, attach, response));
        }
    }

    @Override
    public Observable<ResponseBean> editUserName(String token) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();

        } else {
            return postApi.editUserName(token, user.getId(), user.getToken()).flatMap(r -> clearStoredToken(token, r));
        }
    }

    /**
     * The Void result never carries an item; callers only observe completion or the request's
     * error.
     */
    public Observable<Void> setGroupName(String token) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        // Guests and registered users unregister the device through different calls. Both
        // responses are mapped to Observable.empty().
        if (user.isGuest()) {
            return postApi.removeDevice(user.getId().intValue(), user.getToken(), token).flatMap(response -> ignoreTriggerValue(response));

        }

        return postApi.logoutDevice(user.getId().intValue(), user.getToken(), token).flatMap(response -> ignoreTrigger(response));
    }



    @Override
    public void rescheduleAlarms() {
        List<Post> list = localStore.getPostsByStatus(true, "pending");
        for (Post post : list) {
            if (post.canSetCurrentSchedule()) {
                long lastTime = Post.getCurrentScheduleTimeMillis(post, null);
                AlarmScheduler.scheduleAlarm(ApiService.class.getSimpleName(), this.context, post, lastTime, this);
            }
        }
    }

    public Observable<UserSubscription> fetchSubscription(ArrayList<OrderVerifyParam> files) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        // Guests get the same Observable.empty() result as a missing user, so only registered accounts reach
        // the server.
        if (user.isGuest()) {
            return Observable.empty();
        }

        // The flatMap to just forwards the server's subscription unchanged.
        return postApi.subscribeWithFiles(user.getId(), user.getToken(), files).flatMap(r -> Observable.just(r));
    }


    @Override
    public Observable<ResponseBean> removePosts(List<Integer> ids) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.removePosts(ids, user.getToken(), user.getId())
                .flatMap(response -> deletePostsResponse(ids, response));
    }

    /**
     * Registered users only: guests and a missing user both get an empty stream. The server's
     * profile answer is emitted unchanged.
     */
    public Observable<ProfileResponse2> requestSubscription(String packageName, String subscriptionId, String
            purchaseToken, String orderId) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        if (user.isGuest()) {
            return Observable.empty();
        }

        return postApi.fetchProfile(user.getId(), user.getToken(), packageName, subscriptionId,
                purchaseToken, orderId).flatMap(response -> Observable.just(response));
    }

    /**
     * Synchronous snapshot of every stored post grouped by status through PostGrouper.
     */
    public Map<String, List<Post>> zaltaBexSnapshot() {
        return PostGrouper.groupPostsByStatus(localStore.getPosts());
    }


    /**
     * Runs rescheduleAlarms in the background, then completes scheduleJob if one is given.
     */
    @Override
    public void rescheduleAlarmsInBackground(final ScheduleJob scheduleJob) {
        TaskExecutor.execute(new CallbackRunnable() {
            @Override
            public void onFinished() {

                if (scheduleJob != null) {
                    scheduleJob.onComplete();
                }
            }

            @Override
            public void run() {
                rescheduleAlarms();
            }
        });
    }


    @Override
    public void deleteScheduleInfoInBackground(final int postId) {
        TaskExecutor.execute(new CallbackRunnable() {

            @Override
            public void run() {
                deleteScheduleInfo(postId);
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public Observable<Map<String, List<Post>>> fetchZaltaBex() {
        return localStore.observeAllPosts().flatMap(list -> groupPosts(list));
    }


    @Override
    public void recordSendResult(int group, long timeMillis, boolean sendHistoryOffline) {

        localStore.observePost(group).subscribeOn(notifier.io())
                .subscribe(post -> saveHistoryStatusAt(timeMillis, sendHistoryOffline, post),
                        Throwable::printStackTrace);
    }


    @Override
    public void cancelAlarms() {
        List<Post> list = localStore.getPostsByStatus(true, "pending", "pending_payment");
        AlarmScheduler.cancelAlarmsForPosts(context, list, this);
    }

    @Override
    public Observable<List<Post>> syncPostUpdates(List<Settings2> items) {
        User uzer = localStore.getUser();
        if (uzer == null) {
            return Observable.empty();
        }

        // Guests get the same Observable.empty() result as a missing user.
        if (uzer.isGuest()) {
            return Observable.empty();
        }

        return postApi.updatePosts(uzer.getToken(), items)
                .flatMap(posts -> storeSchedules(items, posts));
    }


    @Override
    public void sendPushToken(String token) {
        updatePushToken(token).subscribeOn(notifier.io()).subscribe(ignored -> logPushTokenResponse(ignored), error -> printError(error));
    }


    /**
     * Order matters here. The push registration is dropped while settings still hold the token.
     * Alarm cancellation is then handed to a background job, with clearLocalCaches passed as its
     * completion job instead of being called inline. This way cancelAlarms can still read the
     * stored pending posts. Settings and the preference stores are then reset in this thread.
     */
    @Override
    public void clearSession() {
        PushSessionHelper.unregister(settings.getPushToken());
        cancelAlarmsInBackground(() -> clearLocalCaches());
        resetSettings();

        SettingsPrefs.resetUserState();
        ShowcasePrefs.resetRequirementsMenuItem();
        AdsPrefs.clear();
        SubscriptionManager2.getInstance().clearCache();
        PremiumManager.getInstance().reset();
    }


    @Override
    public Observable<AddEmailResponse> addEmailAccount(final String verifyCode) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();

        } else {
            return postApi.addEmail(verifyCode, user.getId(),
                    user.getToken()).flatMap(response -> wrapEmailResponse(response));
        }
    }

    @Override
    public Observable<ResponseBean> deleteItems(List<Integer> posts) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        // The raw Observable type is why the handler below casts each item to ResponseBean.
        Observable n = user.isGuest() ? postApi.cancelGuestPosts(posts, user.getToken(), user.getId()) :
                postApi.cancelPosts(posts, user.getToken(), user.getId());

        return n.flatMap(response -> clearAndNotify(posts, (ResponseBean) response));
    }


    @Override
    public Observable<PostResponse> uploadPost(Post post) {
        if (post.getId() != null) {
            return updatePostRemote2(post);
        }

        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        String androidId = ClientInfo.getAndroidId();
        return postApi.savePostRemote(post,
                user.isGuest() ? null : user.getId(),
                user.isGuest() ? user.getId() : null, user.getToken(), androidId).flatMap(response -> saveNewPostResponse(post, response));
    }

    /**
     * Updates an existing post at the backend. On a "valid" answer the server's copy of the post
     * is saved when present, otherwise the post as sent, and a ReloadEvent follows.
     */
    public Observable<PostResponse> updatePostRemote2(Post post) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        String androidId = ClientInfo.getAndroidId();
        return postApi.updatePostDetails(post,
                user.isGuest() ? null : user.getId(),
                user.isGuest() ? user.getId() : null, user.getToken(), androidId).flatMap(response -> updatePostResponse(post, response));
    }


    @Override
    public Observable<SignUpResponse> signUp(SignUpParam param) {
        return postApi.signUp(param).flatMap(response -> handleSignUpResponse(param, response));
    }


    @Override
    public Observable<ResponseBean> cancelOccurrence(Post post) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.cancelScheduledPostEvent(post.getId(), user.getToken()).flatMap(response -> ensureBean(response));
    }


    @Override
    public Observable<SignUpResponse> signInWithFacebook(FaceBookSignInParam param) {
        return postApi.loginWithFacebook(param).flatMap(response -> handleFacebookSignUp(param, response));
    }


    @Override
    public Observable<List<Contact>> fetchContacts() {
        return localStore.loadContacts(context).flatMap(this::buildContacts);
    }

    @Override
    public Observable<ResponseBean> toggleService(int type) {
        // Type 6 is sent and stored as type 4
        int flag = type == 6 ? 4 : type;

        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        Observable<ResponseBean> observable;

        // Both handlers apply the same flag update; only the endpoint differs between guests and
        // registered users.
        if (user.isGuest()) {
            observable = postApi.toggleGuestService(flag, user.getId(), user.getToken()).flatMap(response -> applyFlagUpdate(flag, response));
        } else {
            observable = postApi.toggleUserService(flag, user.getId(), user.getToken()).flatMap(response -> applyFlagUpdateSynced(flag, response));
        }
        return observable;
    }


    @Override
    public Observable<SignUpResponse> signIn(SignUpParam param) {
        return postApi.login(param).flatMap(response -> handleSignUp(param, response));
    }

    @Override
    public Observable<SkipLoginResponse> skipLogin(SkipLoginParam param) {
        return postApi.skipLogin(param).flatMap(response -> handleSkipLoginResponse(param, response));
    }

    @Override
    public Observable<List<PostHistory>> fetchPostHistory(Post post) {
        return Observable.fromCallable(post::getFutureRepeatHistory);
    }

    @Override
    public Observable<SignUpResponse> signInWithGmail(GmailSignInParam param) {
        return postApi.loginWithGmail(param).flatMap(response -> handleGmailSignUp(param, response));
    }

    @Override
    public Observable<List<String>> fetchCarrierNames() {
        return localStore.loadCarrierNames(context);
    }

    /**
     * Registered users only; guests and a missing user get an empty stream.
     */
    public Observable<UserSubscription> fetchUserSubscription() {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        if (user.isGuest()) {
            return Observable.empty();
        }

        return postApi.getUserSubscription(user.getId(), user.getToken()).flatMap(r -> Observable.just(r));
    }

    @Override
    public Observable<ZaltaBexResponse> fetchPostsPage(int page) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        Observable<ZaltaBexResponse> observable;

        if (user.isGuest()) {
            observable = postApi.fetchGuestPosts(user.getId(), page, user.getToken()).flatMap(response -> handlePostsPage(page, response));
        } else {
            observable = postApi.fetchUserPosts(user.getId(), page, user.getToken()).flatMap(response -> handleUserPostsPage(page, response));
        }
        return observable;
    }

    @Override
    public Observable<DeleteEmailsResponse> deleteEmails(List<Email> emails) {
        List<Integer> ids = new ArrayList<>();
        for (Email email : emails) {
            ids.add(email.getId());
        }
        return deleteEmailsById(ids);
    }

    /**
     * With no user, this answers with an "invalid" response rather than Observable.empty(). Stored emails are
     * removed only when the server response is valid.
     */
    public Observable<DeleteEmailsResponse> deleteEmailsById(List<Integer> ids) {
        User user = localStore.getUser();
        if (user == null) {
            DeleteEmailsResponse response = new DeleteEmailsResponse();
            response.setMessage("invalid");
            return Observable.just(response);
        }

        return postApi.deleteEmails(ids, user.getId(), user.getToken()).flatMap(response -> removeDeletedEmails(ids, response));
    }

    @Override
    public List<Settings2> getPostUpdates() {
        return localStore.getPostUpdates();
    }

    /**
     * Registered users and guests register the push token through different endpoints; a
     * non-invalid answer stores the token against the user id.
     */
    public Observable<ResponseBean> updatePushToken(String token) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        Observable<ResponseBean> observable;

        if (user.isGuest()) {
            observable = postApi.updatePushTokenGuest(user.getId(), user.getToken(), token).flatMap(response -> setUserNameGuest(user, token, response));
        } else {
            observable = postApi.updatePushTokenUser(user.getId(), user.getToken(), token).flatMap(response -> setUserNameUser(user, token, response));
        }
        return observable;
    }

    /**
     * Silently does nothing without a stored user or post. finishRepeatHistory runs synchronously
     * on the caller's thread, so the local history and any done or failed status are written
     * before the remote save starts on io. A failed remote save queues the update for
     * syncPostUpdates, and a successful one removes the queued update for that post.
     */
    public void addHistoryEntry(Post post, long timeMillis, boolean repeated) {
        User user = localStore.getUser();
        if (user == null || post == null) {
            return;
        }

        finishRepeatHistory(post,
                timeMillis, repeated, false)
                .flatMap(setting ->
                        saveHistoryRemote(user, post, timeMillis, repeated, setting))
                .subscribeOn(this.notifier.io())
                .subscribe(savedPost -> onHistorySavedRemote(savedPost), error -> logHistorySaveError(error));
    }

    /**
     * Records the send locally with status 1 or 0. For posts that do not repeat forever, the last
     * occurrence finishes the post. Example: repetition 1 gives 1 - 1 = 0, so the post is marked
     * done on success or failed otherwise. Repetition 3 gives 2 and nothing changes. Repetition 0
     * clamps to 0 and finishes the post. A ReloadEvent is posted in every case.
     */
    public Observable<Settings2> finishRepeatHistory(Post post, long timeMillis, boolean status, boolean sendHistoryOffline) {
        Settings2 setting = localStore.recordSend(post, timeMillis, status ? 1 : 0, sendHistoryOffline);

        if (post.isNotRepeatable() || !post.isRepeatForever()) {
            int repeat = (post.getRepetition() - 1) >= 0 ? (post.getRepetition() - 1) : 0;
            if (repeat == 0) {
                if (status) {
                    localStore.markPostDone(post.getId());
                    setting.setPostStatus("done");

                } else {
                    localStore.markPostFailed(post.getId());
                    setting.setPostStatus("failed");
                }
            }
        }

        SchedulerHolder.getScheduler().post(new ReloadEvent());

        return Observable.just(setting);
    }


    @Override
    public Observable<ResponseBean> sendPostNow(Post post) {
        User user = localStore.getUser();
        if (user == null) {
            return Observable.empty();
        }

        return postApi.sendScheduledPost(post.getId(), user.getToken()).flatMap(response -> storeSentPost(user, post, response));
    }

    /**
     * On a valid answer the local post takes the state the backend now holds for it (done, or its
     * next occurrence), so the lists that reload from the device show it there. Other answers are
     * passed on as toResultOrInvalid gives them, and a failed re-read keeps the valid answer.
     */
    private ObservableSource storeSentPost(User user, Post post, ResponseBean response) throws Exception {
        if (response == null || !response.isValid()) {
            return toResultOrInvalid(response);
        }

        return postApi.fetchPostDetail(user.getId(), post.getId(), user.getToken())
                .map(detail -> saveRemotePost(detail, response))
                .onErrorReturnItem(response);
    }

    /**
     * A detail without a post leaves the local copy alone; in both cases the send's response, not
     * the detail, is returned.
     */
    private ResponseBean saveRemotePost(PostResponse detail, ResponseBean response) {
        if (detail.getPost() != null) {
            localStore.savePost(detail.getPost());
        }
        return response;
    }

    /**
     * Returns settings to their signed-out defaults: first launch and verified become true, every
     * service flag is turned off, name, phone and image become empty strings, and email, login id,
     * subscription and purchase info become null.
     */
    private void resetSettings() {
        settings.setFirstLaunch(true);
        settings.setVerified(true);
        settings.setFacebookLogin(false);
        settings.setFacebookEnabled(false);
        settings.setSmsEnabled(false);
        settings.setPhoneCallEnabled(false);
        settings.setWhatsappEnabled(false);
        settings.setEmailEnabled(false);
        settings.setTelegramEnabled(false);
        settings.setLoggedIn(false);
        settings.setUserName("");
        settings.setUserEmail("");
        settings.setEmail(null);
        settings.setUserPhone("");
        settings.setProfileImageUrl("");
        settings.setPostsPage(0);
        settings.setLoginId(null);
        settings.setSubscriptionInfo(null);
        settings.setPurchaseInfo(null);
    }


    /**
     * A null answer becomes a false bean and an invalid message is passed back unchanged.
     * Otherwise the image URL is rebuilt from the user id and the attachment's extension.
     */
    private Observable updateProfileImage(User u, Attach attach, ResponseBean response) throws Exception {
        if (response == null) {
            response = ResponseBean.newInstance(false);
        }

        if (response.isMessageInvalid()) {
            return Observable.just(response);

        } else {
            String url = "https://api.example/documents/profilePicture/" + u.getId().toString()
                    + "-user." + attach.getExtension();
            // Appending the current time makes each upload's URL a different string even when the
            // id and extension repeat.
            String newUrl = url + "?=" + System.currentTimeMillis();

            Logger2.debug(TAG, "Profile image url=" + newUrl);
            settings.setProfileImageUrl(newUrl);

            return Observable.just(response);
        }
    }

    private static ObservableSource passThrough(ResponseBean response) throws Exception {
        return Observable.just(response);
    }

    private static ObservableSource ignoreTrigger(Response input) throws Exception {
        return Observable.empty();
    }


    private static ObservableSource ignoreTriggerValue(Response input) throws Exception {
        return Observable.empty();
    }


    /**
     * An answer without a message is replaced by an "invalid" bean with an empty description.
     */
    private static ObservableSource ensureBean(ResponseBean response) throws Exception {
        if (response.getMessage() == null) {
            response = new ResponseBean("invalid", "");
        }

        return Observable.just(response);
    }


    /**
     * A null response completes without an item instead of emitting.
     */
    private static ObservableSource extractPost(PostResponse response) throws Exception {
        if (response == null) {
            return Observable.empty();
        }

        return Observable.just(response.getPost());
    }


    /**
     * Null answers and answers without a message both become an "invalid" bean with an empty
     * description.
     */
    private static ObservableSource toResultOrInvalid(ResponseBean response) throws Exception {
        if (response == null || response.getMessage() == null) {
            response = new ResponseBean("invalid", "");
        }

        return Observable.just(response);
    }

    /**
     * contains compares the boxed ids with equals, so matching is by value, not identity.
     */
    private static boolean isPostInList(List ids, Post p1) {
        return ids.contains(p1.getId());
    }

    private static boolean isPostNotInList(List ids, Post p1) {
        return !ids.contains(p1.getId());
    }

    private static boolean isPostIdInList(List ids, Post p1) {
        return ids.contains(p1.getId());
    }

    private static boolean isPostIdNotInList(List ids, Post p1) {
        return !ids.contains(p1.getId());
    }

    private static boolean isIntegerNotInList(List ids, Integer p1) {
        return !ids.contains(p1);
    }

    /**
     * Objects.equals also matches two null ids, so posts that both lack an id count as the same
     * post.
     */
    private static boolean isSamePostId(Post p1, Post p2) {
        return Objects.equals(p2.getId(), p1.getId());
    }

    private static boolean isSamePost(Post p1, Post p2) {
        return Objects.equals(p2.getId(), p1.getId());
    }


    /**
     * Saves the returned group locally and emits it.
     */
    private ObservableSource persistGroup(GroupBean groupBean) throws Exception {
        localStore.saveGroup(groupBean);
        return Observable.just(groupBean);
    }

    /**
     * Stored emails are deleted only on a valid answer; the answer is emitted either way.
     */
    private ObservableSource removeDeletedEmails(List emails, DeleteEmailsResponse response) throws Exception {
        if (response.isValid()) {
            localStore.deleteEmailsByIds(emails);
        }

        return Observable.just(response);
    }


    /**
     * The builder collects every contact's number as a comma-prefixed string, and each extra
     * number from settings, with spaces removed and split on commas, is added as a contact named
     * by its own number unless it already appears in that string. The check is a substring match.
     * Example: contacts 1112 and 333 give ",1112,333"; extras "111, 444" skip 111, found inside
     * 1112, and add 444.
     */
    private ObservableSource buildContacts(List<Contact> contacts) throws Exception {
        List<Contact> contactList = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        builder.append("");
        for (Contact contact : contacts) {
            if (contact != null) {
                try {
                    contactList.add(contact);
                    builder.append(",");
                    builder.append(contact.getPhoneNumber());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String options1 = settings.getExtraPhoneNumbers();
        String options2 = builder.toString();
        if (!options1.isEmpty()) {
            String[] numbers = options1.replace(" ", "").split(",");
            for (String number : numbers) {
                // Only the collected string is lower-cased; the extra number is compared as typed.
                if (!options2.toLowerCase().contains(number)) {
                    Contact contact = new Contact(number);
                    contact.setContactName(number);
                    contactList.add(contact);
                }
            }
        }

        return Observable.just(contactList);
    }


    /**
     * Groups the emitted posts by status with the same PostGrouper used by zaltaBexSnapshot.
     */
    private static ObservableSource groupPosts(List posts) throws Exception {
        return Observable.just(PostGrouper.groupPostsByStatus(posts));
    }

    private static ObservableSource appendRepeatHistory(Post post, List list) throws Exception {
        // Keep only the last 50 entries
        if (list.size() > 50) {
            list = list.subList(list.size() - 50, list.size());
        }

        // Future repeats are added after the trim, so the emitted list can hold more than 50
        // entries.
        list.addAll(post.getFutureRepeatHistory());

        return Observable.just(list);
    }


    private static void logPushTokenResponse(ResponseBean response) throws Exception {
        Logger2.info(TAG, "UpdatePush token response: " + response);
    }


    private static void logHistorySaveError(Throwable e) throws Exception {
        Logger2.info(TAG, "Post History failed to save in remote db");
    }


    private static Observable wrapEmailResponse(AddEmailResponse response) throws Exception {
        return Observable.just(response);
    }


    private static void printError(Throwable e) throws Exception {
        e.printStackTrace();
    }


    /**
     * Empties every local table this class writes. clearSession runs it only after the background
     * alarm cancellation, and every sign-in runs it before storing the new account.
     */
    private void clearLocalCaches() {
        localStore.deleteAllUsers();
        localStore.deleteAllEmails();
        localStore.clearGroups();
        localStore.deleteAllContacts();
        localStore.deleteAllPostHistory();
        localStore.deleteAllServices();
        localStore.deleteAllPosts();
        localStore.deleteAllAttachments();
        localStore.deleteAllResponderData();
        localStore.deleteAllResponders();
        localStore.deletePurchases();
        localStore.clearLogs();
    }


    /**
     * blockingSubscribe holds the calling thread until the remote entries are merged, so
     * syncAndLoadHistory reads the local history only after the merge.
     */
    private void syncHistory(Post post, List<PostHistory> list) {
        localStore.getPostHistory(post.getId())
                .flatMap(local -> syncPostHistoryRemote(post, list, local))
                .blockingSubscribe(ignored -> { }, e -> ((Throwable) e).printStackTrace());
    }

    /**
     * The post id is sent as a string built by concatenation with an empty string.
     */
    private ObservableSource fetchRemoteHistory(Post post, User user) throws Exception {
        return postApi.fetchPostHistory(user.getId(), "" + post.getId(), user.getToken())
                .flatMap(response -> syncAndLoadHistory(post, response));
    }

    /**
     * Merges the remote history first, then emits the local list trimmed to 50 with future repeats
     * added.
     */
    private ObservableSource syncAndLoadHistory(Post post, PostHistoryResponse response) throws Exception {
        syncHistory(post, response.getHistory());
        return localStore.getPostHistory(post.getId()).flatMap(list -> appendRepeatHistory(post, list));
    }

    /**
     * The message is compared directly, so it must not be null; any message other than "invalid"
     * starts a guest session.
     */
    private Observable handleSkipLoginResponse(SkipLoginParam param, SkipLoginResponse response) throws Exception {
        if (response.getMessage().equals("invalid")) {
            return Observable.just(response);
        }

        handleSkipLogin(param, response);
        return Observable.just(response);
    }

    /**
     * Starts a guest session: local data is wiped, services default to all off unless the profile
     * has some, settings mark the user logged in and verified, the login id becomes an empty
     * string, groups are saved, and the skip-login user is stored with the push token.
     */
    private void handleSkipLogin(UserParam param, SkipLoginResponse loginResponse) {
        clearLocalCaches();
        Services services = new Services(false, false, false, false, false, false);
        if (loginResponse.getProfile() != null && loginResponse.getProfile().getServices() != null) {
            services = loginResponse.getProfile().getServices();
        }
        localStore.insertService(services);
        applyServices(services, loginResponse.getProfile() != null ? loginResponse.getProfile().getName() : "", false, true, false, false);
        settings.setLoginId("");

        if (loginResponse.getProfile() != null && loginResponse.getProfile().getGroupBeans() != null) {
            localStore.saveGroups(loginResponse.getProfile().getGroupBeans());
        }
        localStore.insertSkipLogin(loginResponse, param.getPushToken());
    }


    /**
     * Marks the user logged in and copies each service flag into settings; allowSignUp is written
     * as the verified flag.
     */
    private void applyServices(Services services, String username, boolean fbUserLogin, boolean allowSignUp, boolean gmailLogin, boolean paramSignup) {
        settings.setHasLoggedInBefore(true);
        settings.setLoggedIn(true);
        settings.setVerified(allowSignUp);
        settings.setFacebookLogin(fbUserLogin);
        settings.setGmailLogin(gmailLogin);
        settings.setPhoneLogin(paramSignup);
        settings.setFacebookEnabled(services.isFacebook());
        settings.setWhatsappEnabled(services.isWhatsapp());
        settings.setSmsEnabled(services.isSms());
        settings.setPhoneCallEnabled(services.isPhoneCall());
        settings.setEmailEnabled(services.isEmail());
        settings.setTelegramEnabled(services.isTelegram());
        settings.setUserName(username);
    }


    /**
     * A null answer becomes an "invalid" bean and changes nothing. The local pause state flips
     * when the message is null or not invalid.
     */
    private ObservableSource updatePausedState(Post post, ResponseBean input) throws Exception {
        if (input == null) {
            return Observable.just(new ResponseBean("invalid", ""));
        }

        if (input.getMessage() == null || !input.isMessageInvalid()) {
            // The post still holds its state from before the toggle, so a running post is paused.
            if (!post.isPaused()) {
                localStore.pausePost(post.getId());
            } else {
                localStore.resumePost(post.getId());
            }
        }

        return Observable.just(input);
    }


    /**
     * Only a "valid" message with an id counts: the id is copied into the sent post, the server's
     * post is inserted if present, else the sent one, and a ReloadEvent follows.
     */
    private ObservableSource saveNewPostResponse(Post post, PostResponse response) throws Exception {
        if (response.getMessage().equals("valid") && response.getId() != null) {
            post.setId(response.getId());
            if (response.getPost() != null) {
                localStore.insertPost(response.getPost());

            } else {
                localStore.insertPost(post);
            }

            SchedulerHolder.getScheduler().post(new ReloadEvent());
        }

        return Observable.just(response);
    }

    /**
     * timeMillis is sent in two argument positions. On error the update is queued locally and the
     * error still reaches the subscriber in addHistoryEntry.
     */
    private ObservableSource<Post> saveHistoryRemote(User user, Post post, long timeMillis, boolean repeated, Settings2 setting) throws Exception {
        return postApi.addPostStatusHistory(user.getId(),
                post.getId(),
                timeMillis,
                timeMillis,
                repeated ? 1 : 0,
                setting.getScheduleTime(),
                setting.getPostStatus(),
                setting.getRepetitions(),
                localStore.getToken()
        )
                .doOnError(error -> handleSaveError(setting, error));
    }

    /**
     * Queues the update so syncPostUpdates can send it later.
     */
    private void handleSaveError(Settings2 setting, Throwable error) throws Exception {
        localStore.savePostUpdate(setting);
    }

    /**
     * Removes the queued update for the saved post; the int id is widened to long to match
     * deletePostUpdates.
     */
    private void onHistorySavedRemote(Post savedPost) throws Exception {
        Logger2.info(TAG, "Post History saved in remote db");
        List<Long> ids = new ArrayList<>();
        ids.add((long) savedPost.getId());

        localStore.deletePostUpdates(ids);
    }


    /**
     * Saves the starred group locally and emits it.
     */
    private ObservableSource saveGroupBean(GroupBean response) throws Exception {
        localStore.saveGroup(response);
        return Observable.just(response);

    }


    /**
     * With no local history the remote list is saved whole; otherwise only remote entries that
     * local.contains does not find are inserted. Emits nothing, so the chain only completes.
     */
    private ObservableSource syncPostHistoryRemote(Post post, List<PostHistory> remote, List<PostHistory> local) throws Exception {
        if (local.isEmpty()) {
            localStore.saveHistory(post.getId(), remote);

        } else {
            for (PostHistory history : remote) {
                if (!local.contains(history)) {
                    localStore.insertHistory(history);
                }
            }
        }

        return Observable.empty();
    }


    /**
     * On a non-invalid sign-out answer the whole session is cleared; an invalid answer leaves
     * local data as it is.
     */
    private ObservableSource afterGuestLogin(ResponseBean response) throws Exception {
        if (response.isMessageInvalid()) {
            return Observable.just(response);

        } else {
            clearSession();
            return Observable.just(response);
        }
    }


    /**
     * Sets the local default email without checking the response.
     */
    private Observable markSynced(int postId, ResponseBean response) throws Exception {
        localStore.setDefaultEmail(postId);
        return Observable.just(response);
    }


    /**
     * On a non-invalid answer the local group is deleted and the emitted bean reports whether that
     * local delete succeeded.
     */
    private ObservableSource deleteGroupResponse(Integer postId, ResponseBean response) throws Exception {
        if (!response.isMessageInvalid()) {
            return Observable.just(ResponseBean.newInstance(localStore.deleteGroup(postId)));

        } else {
            return Observable.just(response);
        }
    }


    /**
     * Copies the requested type onto the returned group before saving it, as updateGroupGuest
     * does.
     */
    private ObservableSource updateGroupUser(GroupBean groupBean, ResponseBean response) throws Exception {
        if (!response.isMessageInvalid()) {
            response.getGroupBean().setType(groupBean.getType());
            return Observable.just(ResponseBean.newInstance(localStore.saveGroup(response.getGroupBean())));

        } else {
            return Observable.just(response);
        }
    }


    /**
     * Deletes the ids locally for every response, then asks screens to reload.
     */
    private Observable deletePostsResponse(List ids, ResponseBean response) throws Exception {
        localStore.deletePostsByIds(ids);

        SchedulerHolder.getScheduler().post(new ReloadEvent());

        return Observable.just(response);
    }


    /**
     * Copies the requested type onto the returned group before saving it and emits a bean from the
     * save result.
     */
    private ObservableSource updateGroupGuest(GroupBean groupBean, ResponseBean response) throws Exception {
        if (!response.isMessageInvalid()) {
            response.getGroupBean().setType(groupBean.getType());
            return Observable.just(ResponseBean.newInstance(localStore.saveGroup(response.getGroupBean())));

        } else {
            return Observable.just(response);
        }
    }


    /**
     * flag picks the setter: 1 setFacebookEnabled, 2 setEmailEnabled, 3 setSmsEnabled, 4
     * setWhatsappEnabled, 5 setPhoneCallEnabled, 8 setTelegramEnabled, 9 setTwitterEnabled. Any
     * other value changes no setting but still notifies. A toggleService type 6 arrives here as 4.
     */
    private Observable applyFlagUpdate(int flag, ResponseBean response) throws Exception {
        if (response != null) {
            if (!response.getMessage().equals("invalid")) {
                // A service counts as enabled unless the description contains "disabled"; for
                // example "service disabled" turns it off.
                boolean flagEnabled = !response.getDescription().contains("disabled");
                switch (flag) {
                    case 1:
                        settings.setFacebookEnabled(flagEnabled);
                        break;
                    case 8:
                        settings.setTelegramEnabled(flagEnabled);
                        break;
                    case 5:
                        settings.setPhoneCallEnabled(flagEnabled);
                        break;
                    case 3:
                        settings.setSmsEnabled(flagEnabled);
                        break;
                    case 2:
                        settings.setEmailEnabled(flagEnabled);

                        break;
                    case 4:
                        settings.setWhatsappEnabled(flagEnabled);
                        break;
                    case 9:
                        settings.setTwitterEnabled(flagEnabled);
                        break;
                }

                // Runs for any non-invalid answer, including an unmatched flag, so the stored
                // services always mirror settings afterwards.
                localStore.saveServicesFromSettings();
            }
        }

        return (Observable.just(response));
    }


    /**
     * Same as applyFlagUpdate; it is the registered-user path of toggleService.
     */
    private Observable applyFlagUpdateSynced(int flag, ResponseBean response) throws Exception {
        if (response != null) {
            if (!response.getMessage().equals("invalid")) {
                boolean flagEnabled = !response.getDescription().contains("disabled");
                switch (flag) {
                    case 1:
                        settings.setFacebookEnabled(flagEnabled);
                        break;
                    case 8:
                        settings.setTelegramEnabled(flagEnabled);
                        break;
                    case 5:
                        settings.setPhoneCallEnabled(flagEnabled);
                        break;
                    case 3:
                        settings.setSmsEnabled(flagEnabled);
                        break;
                    case 2:
                        settings.setEmailEnabled(flagEnabled);

                        break;
                    case 4:
                        settings.setWhatsappEnabled(flagEnabled);
                        break;
                    case 9:
                        settings.setTwitterEnabled(flagEnabled);
                        break;
                }

                localStore.saveServicesFromSettings();
            }
        }

        return Observable.just(response);
    }


    /**
     * A page counts when it is not empty, its message is not invalid and its description is not
     * the no-posts message. A usable page 0 clears stored posts first, and pages with posts are
     * inserted and advance postsPage to page + 1. Any other answer is wrapped without a grouping.
     */
    private Observable handlePostsPage(int page, PostsResponse response) throws Exception {
        if (!response.isEmpty() && !response.isMessageInvalid()
                && (response.getDescription() == null || !response.getDescription().equals(Messages.noPostsMessage))) {
            if (page == 0) {
                localStore.clearPosts();
            }
            if (response.getPosts() != null && !response.getPosts().isEmpty()) {
                settings.setPostsPage(page + 1);
                localStore.insertPosts(response.getPosts());
            }
            return Observable.just(new ZaltaBexResponse(response, PostGrouper.groupPostsByStatus(response.getPosts())));
        }
        return Observable.just(new ZaltaBexResponse(response));
    }


    /**
     * Same handling as handlePostsPage, for the registered-user endpoint.
     */
    private Observable handleUserPostsPage(int page, PostsResponse response) throws Exception {
        if (!response.isEmpty() && !response.isMessageInvalid()
                && (response.getDescription() == null || !response.getDescription().equals(Messages.noPostsMessage))) {
            if (page == 0) {
                localStore.clearPosts();
            }
            if (response.getPosts() != null && !response.getPosts().isEmpty()) {
                settings.setPostsPage(page + 1);
                localStore.insertPosts(response.getPosts());
            }
            return Observable.just(new ZaltaBexResponse(response, PostGrouper.groupPostsByStatus(response.getPosts())));
        }
        return Observable.just(new ZaltaBexResponse(response));
    }


    @Override
    public void recordSendResult(Post post, boolean flag) {
        final long timeMillis = Post.getCurrentScheduleTimeMillis(post, null);
        addHistoryEntry(post, timeMillis == 0 ? System.currentTimeMillis() : timeMillis, flag);
    }

    /**
     * Records the result for a post looked up by recordSendResult(int, boolean) and logs
     * afterwards.
     */
    private void saveHistoryStatus(boolean flag, Post post) throws Exception {
        recordSendResult(post, flag);
        Logger2.info(TAG, "addPostHistoryStatus successful");
    }

    private Observable storeSchedules(List<Settings2> items, List posts) throws Exception {

        // The updates are deleted by post id once the server returns the posts.
        List<Long> ids = items.stream().map(Settings2::getPostId).collect(Collectors.toList());
        localStore.deletePostUpdates(ids);

        return Observable.just(posts);
    }


    /**
     * Same as afterGuestLogin, for the registered-user sign-out.
     */
    private ObservableSource afterUserLogin(ResponseBean response) throws Exception {
        if (response.isMessageInvalid()) {
            return Observable.just(response);

        } else {
            clearSession();
            return Observable.just(response);
        }
    }


    /**
     * Chooses the guest or user sign-out endpoint; both clear the session on a non-invalid answer.
     */
    private ObservableSource refreshAfterLogin(User user) throws Exception {
        Observable response;
        if (user.isGuest()) {
            response = postApi.signOutGuest(user.getId(), user.getToken())
                    .flatMap(r -> afterGuestLogin(r));

        } else {
            response = postApi.signOutUser(user.getId(), user.getToken())
                    .flatMap(r -> afterUserLogin(r));
        }

        return response;
    }


    /**
     * On a "valid" answer the response takes the post's own id, since an update keeps it, and the
     * server copy is saved when present, else the post as sent.
     */
    private ObservableSource updatePostResponse(Post post, PostResponse response) throws Exception {
        if (response.getMessage().equals("valid")) {
            response.setId(post.getId());
            if (response.getPost() != null) {
                localStore.savePost(response.getPost());
            } else {
                localStore.savePost(post);
            }

            SchedulerHolder.getScheduler().post(new ReloadEvent());
        }

        return Observable.just(response);
    }


    /**
     * Marks the ids deleted locally whatever the response says and posts a ReloadEvent.
     */
    private Observable clearAndNotify(List posts, ResponseBean response) throws Exception {
        localStore.markPostsDeleted(posts);
        SchedulerHolder.getScheduler().post(new ReloadEvent());
        return Observable.just(response);
    }

    /**
     * Only a swap between pending sending and pending payment is taken from the remote post.
     * Example: stored pending sending and remote pending payment makes the stored post pending
     * payment, saves it and posts a reload. Any other pair changes nothing, and the stored post is
     * returned in every case.
     */
    private Post updatePendingStatus(Post remotePost, Post dbPost) throws Exception {
        boolean changed = false;
        if (remotePost != null && dbPost != null) {
            if ((dbPost.isPendingSending() && remotePost.isPendingPayment()) |
                    (dbPost.isPendingPayment() && remotePost.isPendingSending())) {
                changed = true;
                dbPost.setPostStatus(remotePost.getPostStatus());
            }

            if (changed) {
                localStore.updatePostStatus(dbPost);
                SchedulerHolder.getScheduler().post(new ReloadEvent());
            }
        }

        return dbPost;
    }


    /**
     * Inserts each returned post only when the message is "valid" and the response reports itself
     * valid, then posts one ReloadEvent.
     */
    private ObservableSource saveRemotePosts(PostsResponse response) throws Exception {
        if (response.getMessage().equals("valid") && response.isValid()) {
            for (Post post : response.getPosts()) {
                localStore.insertPost(post);
            }
            SchedulerHolder.getScheduler().post(new ReloadEvent());
        }

        return Observable.just(response);
    }


    /**
     * Any message other than "invalid" stores the value as the user name in the database and in
     * settings.
     */
    private Observable clearStoredToken(String token, ResponseBean response) throws Exception {
        if (!response.getMessage().equals("invalid")) {
            localStore.saveUserName(token);
            settings.setUserName(token);
        }

        return Observable.just(response);
    }


    /**
     * The boolean is passed on as the send's success flag.
     */
    private void saveHistoryStatusAt(long timeMillis, boolean sendHistoryOffline, Post post) throws Exception {
        addHistoryEntry(post, timeMillis, sendHistoryOffline);
        Logger2.info(TAG, "addPostHistoryStatus successfull");
    }


    /**
     * Any message other than "invalid" wipes local data and stores the returned account as a
     * mobile login.
     */
    private Observable handleSignUp(SignUpParam param, SignUpResponse response) throws Exception {
        if (response.getMessage().equals("invalid")) {
            return Observable.just(response);

        } else {
            // signIn passes only mobileLogin, so the verified flag still comes from the
            // profile when one is present.
            applySignInProfile(param, response, false, false, false, false, true);

            return Observable.just(response);
        }
    }


    /**
     * Null answers and answers without a message become an empty SignUpResponse; "invalid" answers
     * pass through untouched.
     */
    private ObservableSource handleSignUpResponse(SignUpParam param, SignUpResponse response) throws Exception {
        if (response == null || response.getMessage() == null) {
            return Observable.just(new SignUpResponse());
        }

        if (response.getMessage().equals("invalid")) {
            return Observable.just(response);
        }

        applySignInProfile(param, response, false, false, true, false, false);

        return Observable.just(response);
    }


    /**
     * Stores the account as a Facebook login with mobileLogin true; the verified flag still comes
     * from the profile when one is present.
     */
    private Observable handleFacebookSignUp(FaceBookSignInParam param, SignUpResponse response) throws Exception {
        if (response == null) {
            return Observable.empty();
        }

        if (response.getMessage().equals("invalid")) {
            return Observable.just(response);

        } else {
            applySignInProfile(param, response, true, false, false, false, true);

            return Observable.just(response);
        }
    }


    /**
     * A null answer becomes an "invalid" one and stops here. Otherwise the main stored email is
     * updated with the new id when its username matches userName, or a new email is inserted. A
     * pending email equal to the stored username is then cleared.
     */
    private ObservableSource storeEmailResponse(String userName, AddEmailResponse response) throws Exception {
        if (response == null) {
            response = new AddEmailResponse();
            response.setMessage("invalid");
        }

        if (response.isMessageInvalid()) {
            return Observable.just(response);
        }

        Email email = localStore.getMainEmail();
        // A missing main email or a different username means a new row; a match only takes the id
        // the server assigned.
        if (email == null || !email.getUserName().equals(userName)) {
            email = new Email(response.getEmailId(), userName, response.isDefault(), false);
            localStore.insertEmail(email);

        } else {
            email.setId(response.getEmailId());
            localStore.updateEmail(email);
        }

        if (settings.getPendingEmail() != null && !settings.getPendingEmail().isEmpty() && settings.getPendingEmail().equals(email.getUserName())) {
            settings.setPendingEmail("");
        }
        return Observable.just(response);
    }


    /**
     * Stores the account as a Google login; as with Facebook, the profile's verified flag takes
     * precedence.
     */
    private Observable handleGmailSignUp(GmailSignInParam param, SignUpResponse response) throws Exception {
        if (response == null) {
            return Observable.empty();
        }

        if (response.getMessage().equals("invalid")) {
            return Observable.just(response);

        } else {
            applySignInProfile(param, response, false, true, false, false, true);

            return Observable.just(response);
        }
    }


    /**
     * On a non-invalid answer the stored group's type is set to groupIndex and the emitted bean
     * carries that update's result.
     */
    private ObservableSource joinGroup(GroupBean groupBean, Integer groupIndex, ResponseBean response) throws Exception {
        if (!response.isMessageInvalid()) {
            return Observable.just(ResponseBean.newInstance(localStore.updateGroupType(groupBean.getId(), groupIndex)));

        } else {
            return Observable.just(response);
        }
    }


    /**
     * The email argument holds the push token from updatePushToken; it is stored against the user
     * id on a non-invalid answer.
     */
    private ObservableSource setUserNameUser(User u, String email, ResponseBean response) throws Exception {
        if (response.isMessageInvalid()) {
            return Observable.just(response);

        } else {
            localStore.savePushToken(u.getId(), email);
            return Observable.just(response);
        }
    }


    /**
     * Guest counterpart of setUserNameUser: the push token is stored only on a non-invalid answer.
     */
    private ObservableSource setUserNameGuest(User u, String email, ResponseBean response) throws Exception {
        if (response.isMessageInvalid()) {
            return Observable.just(response);

        } else {
            localStore.savePushToken(u.getId(), email);
            return Observable.just(response);
        }
    }


    /**
     * Stores a signed-in account after wiping local data. Services come from the profile, else
     * from the data block, else all off. The flags pick the stored user: Facebook and Google users
     * are stored with their tokens, and every other login through insertSignUp. Emails from the
     * profile are inserted except at sign-up, and a pending email that matches at a Facebook or
     * Google login becomes the login id.
     */
    public void applySignInProfile(UserParam param, SignUpResponse response, boolean fbLogin, boolean gmailLogin,
                                   boolean signupLogin, boolean paramSignup, boolean mobileLogin) {
        clearLocalCaches();
        Services services = new Services(false, false, false, false, false, false);
        if (response.getProfile() != null && response.getProfile().getServices() != null) {
            services = response.getProfile().getServices();

        } else if (response.getData() != null && response.getData().getServices() != null) {
            services = response.getData().getServices();
        }

        localStore.insertService(services);
        String userName;
        // Sign-ups take the name from the data block, which may give null.
        if (signupLogin || paramSignup) {
            userName = response.getData() == null ? null : response.getData().getName();
            applyServices(services, userName, fbLogin, mobileLogin, gmailLogin, paramSignup);

        } else {
            // For every caller in this class, since none passes both fbLogin and gmailLogin, a
            // present profile's verified flag replaces mobileLogin.
            if (!fbLogin || !gmailLogin) {
                Profile profile = response.getProfile();
                if (profile != null) {
                    mobileLogin = profile.isVerified();
                }
            }
            // Outside sign-up the profile must be present here.
            userName = response.getProfile().getName();
            applyServices(services, userName, fbLogin, mobileLogin, gmailLogin, paramSignup);
        }

        if (response.getProfile() != null && response.getProfile().getGroupBeans() != null) {
            localStore.saveGroups(response.getProfile().getGroupBeans());
        }

        // param must be a FaceBookSignInParam whenever fbLogin is true, or the cast fails.
        if (fbLogin) {
            FaceBookSignInParam fbparam = (FaceBookSignInParam) param;
            localStore.insertFacebookUser(response, param.getPushToken(), fbparam.getUserId(), fbparam.getFbAccessToken());

            if (response.getProfile().getEmails() != null) {
                for (Email email : response.getProfile().getEmails()) {
                    localStore.insertEmail(email);

                    if (email.getUserName().equals(settings.getPendingEmail())) {
                        settings.setLoginId(settings.getPendingEmail());
                        settings.setPendingEmail(null);
                    }
                }
            }

        } else if (gmailLogin) {
            // param must be a GmailSignInParam whenever gmailLogin is true.
            GmailSignInParam gmailParam = (GmailSignInParam) param;
            localStore.insertGoogleUser(response, param.getPushToken(), gmailParam.getUsername(), gmailParam.getIdToken());

            if (response.getProfile().getEmails() != null) {
                for (Email email : response.getProfile().getEmails()) {
                    localStore.insertEmail(email);

                    if (email.getUserName().equals(settings.getPendingEmail())) {
                        settings.setLoginId(settings.getPendingEmail());
                        settings.setPendingEmail(null);
                    }
                }
            }

        } else {
            if (!signupLogin) {
                // Only a profile that reports a picture sets the image URL, built from the profile
                // id with a fixed ".jpg" suffix.
                if (response.getProfile().getHasProfilePic() != null && response.getProfile().getHasProfilePic()) {
                    String url = "https://api.example/documents/profilePicture/" + response.getProfile().getId().toString() + "-user.jpg";
                    settings.setProfileImageUrl(url);
                }
            }

            if (signupLogin) {
                SignUpParam signUpParam = (SignUpParam) param;
                // An e-mail sign-up uses the typed e-mail as its login id.
                settings.setLoginId(signUpParam.getEmail());

            } else if (paramSignup) {
                UserRegistrationParam signUpParam = (UserRegistrationParam) param;
                String username = "";
                if (response.getProfile() != null) {
                    username = response.getProfile().getName();
                }

                if (TextUtils.isEmpty(username)) {
                    if (response.getData() != null) {
                        username = response.getData().getName();
                    }
                }

                if (TextUtils.isEmpty(username)) {
                    username = signUpParam.getPhone();
                }

                // A registration by phone uses the phone number as its login id.
                settings.setLoginId(signUpParam.getPhone());
            }

            // Stores the user from the response with the push token from param.
            localStore.insertSignUp(response, param.getPushToken());

            if (!signupLogin) {
                if (response.getProfile().getEmails() != null) {
                    for (Email email : response.getProfile().getEmails()) {
                        localStore.insertEmail(email);
                    }
                }
            }
        }

        // The drawer's support ticket carries this address: the one typed at an e-mail sign-in or
        // sign-up, else the profile's main one. Without one, a Facebook user keeps the address
        // onFacebookProfile stores.
        Email main = localStore.getMainEmail();
        String address = param instanceof SignUpParam ? ((SignUpParam) param).getEmail() : main == null ? null : main.getUserName();
        if (address != null) {
            settings.setEmail(address);
        }
    }

    // The older send service's calls (com.teldabex.sqedit.utils.SendPostIntentService).

    /** The stored post, or none when the local database holds no post with this id. */
    public Maybe<Post> getPost(int postId) {
        return localStore.observePost(postId).firstElement();
    }

    /** Hands the stored post to the backend, which sends e-mail and Facebook posts. */
    public Observable<ResponseBean> sendPost(int postId) {
        // take(1) sends at most once even if the stored post emits again later.
        return localStore.observePost(postId).take(1).flatMap(post -> sendPostNow(post));
    }

    /** Writes the send's result to the sending log; the post's status is left alone. */
    public Observable<ResponseBean> setSendResult(int postId, boolean sent) {
        return Observable.fromCallable(() -> {
            long now = System.currentTimeMillis();
            // Opens a log entry and closes it at once, with start and end both set to now; an
            // unsent result is logged as failed.
            SendingLogger.updateSending(SendingLogger.logSending(postId, now, now, 0, false), now, false, !sent, sent ? -1 : 0, null);
            return ResponseBean.newInstance(sent);
        });
    }

    /** Marks the post "done" (else failed), locally and at the backend, as a finished send does. */
    public Observable<ResponseBean> updateStatus(int postId, String status, String error) {
        return Observable.fromCallable(() -> {
            // Only the exact status "done" counts as success; any other value, such as "failed",
            // records a failed send.
            recordSendResult(postId, System.currentTimeMillis(), "done".equals(status));
            return new ResponseBean(status, error);
        });
    }
}
