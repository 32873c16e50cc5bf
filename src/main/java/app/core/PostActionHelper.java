/*
 * Carries out the actions a user picks on a post: edit, duplicate, pause, save, send, delete and
 * viewing its sending logs. Each network request is built from ApiService, subscribed on the io
 * scheduler and observed on the main thread, and its subscription is added to one shared
 * CompositeDisposable. The result handlers then hide the loading indicator and toast a message.
 * Most of them also publish a PostsChangedEvent unless a PostActionCallbacks implementation
 * reports that it handled the change. A menu send runs through validatePost and sendWhenOnline to
 * sendNow, which uploads the post and hands it to dispatchByType; that method picks the email,
 * SMS, call or messaging-app route from the type id. validatePost and canSendWithCampaign are
 * static and stop at the first subscription limit hit, showing that limit's dialog.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.model.bean.SimplifiedPost;
import com.teldabex.sqedit.model.reloaded.drips.DripCampaign;
import com.teldabex.sqedit.model.response.ResponseBean;
import com.teldabex.sqedit.ui.countdown.CountdownActivity;
import com.teldabex.sqedit.ui.post.postdetails.PostDetailsActivity;
import com.teldabex.sqedit.ui.sending.SendingListActivity;

import app.analytics2.CrashReporter;
import app.alarm2.AlarmScheduler;
import billing.FeatureGate;
import app.callback.ResultListener;
import app.db.ApiService;
import app.dialog.BaseActivity;
import app.dialog.BaseFragment;
import app.dialog.BaseMvpActivity;
import app.dialog.DialogView;
import app.dialog.MvpView;
import app.events.PostsChangedEvent;
import app.limits.AttachmentLimiter;
import app.limits.CharacterLimiter;
import app.limits.PostRepeatLimiter;
import app.limits.RecipientLimiter;
import app.limits.ScheduleStatusLimiter;
import app.messenger.MessengerSender;
import app.schedulers.SchedulerProvider;
import app.settings3.WhatsAppSender;
import app.threading.SchedulerHolder;
import storage2.FunctionalityPrefs;
import telegram2.TelegramSender;
import io.reactivex.disposables.CompositeDisposable;
import app.common.ConfirmDialog;
import app.common.ErrorHandler;
import util.NetworkChecker;
import app.common.PermissionUtils;
import app.common.PostIntents;
import app.common.SettingsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostActionHelper {

    private final SchedulerProvider schedulers;
    private final ApiService postService;
    /**
     * Shared by every request method; each subscribe result is added here.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * schedulers supplies the io and main-thread schedulers used by every request, and postService
     * issues every network call made by this helper.
     */
    public PostActionHelper(SchedulerProvider schedulers, ApiService postService) {
        this.schedulers = schedulers;
        this.postService = postService;
    }

    /**
     * Lets the hosting screen take over one step. Each method returns true when the host handled
     * it. A false return, or a null callbacks object, makes the helper run its default, which for
     * the two after-request hooks is publishing PostsChangedEvent.
     */
    public interface PostActionCallbacks {
        /**
         * Called before a menu send; returning true means the host sends by itself and
         * sendWhenOnline is skipped.
         */
        boolean allowSend(Context context, Post post);

        /**
         * Called after a successful pause toggle with the post already flipped; returning true
         * suppresses the PostsChangedEvent.
         */
        boolean onPauseToggled(Context context, Post post);

        /**
         * Called after the batch request for the listed posts succeeds; returning true suppresses
         * the PostsChangedEvent.
         */
        boolean allowBatchSend(Context context, List<Post> posts);
    }


    /**
     * Fetches one post by id and reports it to listener. The view's loading indicator is shown
     * here and hidden by notifySuccess or notifyFailure, so a null view just skips both.
     */
    public void loadPost(MvpView view, int id, ResultListener<Post> listener) {
        showLoadingDialog(view);
        disposables.add(postService.fetchPost(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(postModelBean -> notifySuccess(view, listener, postModelBean),
                        throwable -> notifyFailure(view, listener, throwable)
                ));
    }

    /**
     * Routes a menu item to its action by item id and always returns true, so the caller treats
     * every item as consumed, including ids it does not match. fragment only decides where loading
     * and toasts appear, and context is used to start each activity.
     */
    public boolean onMenuItem(
            Context context, Fragment fragment, MenuItem menuItem,
            Post post, int recipientType,
            boolean needsFinish, PostActionCallbacks callbacks
    ) {
        int id = menuItem.getItemId();

        if (id == R.id.action_edit) {

            editPost(context, post, needsFinish);

        } else if (id == R.id.action_duplicate) {

            openDuplicate(context, post, needsFinish);

        } else if (id == R.id.action_pause) {

            pausePost(context, fragment, post, callbacks);

        } else if (id == R.id.action_save) {

            openSaveMarker(context, post, needsFinish);

        } else if (id == R.id.action_send) {
            // A post that fails validatePost stops here; validatePost has already shown the
            // matching limit dialog.
            if (validatePost(context, post)) {
                // A null callbacks object counts as not handled, so the helper sends the post
                // itself.
                boolean handled = callbacks != null && callbacks.allowSend(context, post);
                if (!handled) {
                    long schedule = Post.getCurrentScheduleTimeMillis(post, null);
                    // A zero schedule time means the post has no schedule and is sent right away
                    boolean hasSchedule = schedule != 0L;
                    // Example: a schedule of 0 gives hasSchedule false and sendTime equal to now;
                    // a schedule of 1,700,000,000,000 ms gives hasSchedule true and that same
                    // value as sendTime.
                    long sendTime = hasSchedule ? schedule : System.currentTimeMillis();
                    // fragment is passed as null, so loading and messages fall back to the
                    // context; needsAppIntent is always true on this path.
                    sendWhenOnline(context, null, post, sendTime, recipientType, true, hasSchedule);
                }
            }

        } else if (id == R.id.action_delete) {

            // Deletion runs only after the user confirms with the right button; the left button
            // has no action and just closes the dialog.
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context);
            builder.setContent(R.string.msg_general_confirm_delete);
            builder.setRightButton(R.string.yes, () -> dispatchPost(post, context, fragment, callbacks));
            builder.setLeftButton(R.string.no, null);
            builder.build().show();

        } else if (id == R.id.action_logs) {

            // Opens the sending log list for this post, passing its id under the postId extra.
            Intent intent = new Intent(context, SendingListActivity.class);
            intent.putExtra("postId", post.getId());
            context.startActivity(intent);

        }
        return true;
    }

    // Posts already in the "deleted" status go through the second removal call
    private void dispatchPost(Post post, Context context, Fragment fragment, PostActionCallbacks callbacks) {
        // The status string is compared exactly, so any other status, including null, goes through
        // sendPost.
        if ("deleted".equals(post.getStringStatus())) {
            resendPost(context, fragment, Collections.singletonList(post), callbacks);
        } else {
            sendPost(context, fragment, Collections.singletonList(post), callbacks);
        }
    }

    /**
     * Ends an email send. It hides the activity's loading indicator, then toasts a failure note
     * when the response is empty or invalid and a sent message otherwise. When the post had a
     * schedule, its alarm moves to Post.getUpcomingScheduleTimeMillis(post, sendTime) if another
     * run is allowed, and is cancelled otherwise. The refresh event is published in every case.
     */
    private void handleEmailSent(Context context, boolean hasSchedule, Post post, long sendTime, ResponseBean response) throws Exception {
        stopLoading(context, null);
        if (response.isEmpty() || response.isInvalid()) {
            showMessage(context, null, context.getString(R.string.email_fail_note));
        } else {
            showMessage(context, null, context.getString(R.string.email) + " " + context.getString(R.string.has_been_sent));
        }

        if (hasSchedule) {
            if (post.canSetUpcomingSchedule()) {
                String tag = PostDetailsActivity.class.getSimpleName();
                AlarmScheduler.schedule(tag, context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
            } else {
                AlarmScheduler.cancel(context, post, postService);
            }
        }
        SchedulerHolder.getInstance().publish(new PostsChangedEvent());
    }

    /**
     * Error counterpart of handleEmailSent. Only the toast differs, showing the generic error; the
     * alarm is still advanced or cancelled, so the schedule moves on after a failed run too.
     */
    private void handleEmailError(Context context, boolean hasSchedule, Post post, long sendTime, Throwable throwable) throws Exception {
        stopLoading(context, null);
        showMessage(context, null, context.getString(R.string.error_occurs));

        if (hasSchedule) {
            if (post.canSetUpcomingSchedule()) {
                String tag = PostDetailsActivity.class.getSimpleName();
                AlarmScheduler.schedule(tag, context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
            } else {
                AlarmScheduler.cancel(context, post, postService);
            }
        }
        SchedulerHolder.getInstance().publish(new PostsChangedEvent());
    }

    /**
     * Same flow as handleEmailSent for an SMS send; the failure toast shares
     * R.string.email_fail_note with the email path.
     */
    private void handleSmsSent(Context context, boolean hasSchedule, Post post, long sendTime, ResponseBean response) throws Exception {
        stopLoading(context, null);
        if (response.isEmpty() || response.isInvalid()) {
            showMessage(context, null, context.getString(R.string.email_fail_note));
        } else {
            showMessage(context, null, context.getString(R.string.sms) + " " + context.getString(R.string.has_been_sent));
        }

        if (hasSchedule) {
            if (post.canSetUpcomingSchedule()) {
                AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
            } else {
                AlarmScheduler.cancel(context, post, postService);
            }
        }
        SchedulerHolder.getInstance().publish(new PostsChangedEvent());
    }

    /**
     * Same flow as handleEmailError for an SMS send.
     */
    private void handleSmsError(Context context, boolean hasSchedule, Post post, long sendTime, Throwable throwable) throws Exception {
        stopLoading(context, null);
        showMessage(context, null, context.getString(R.string.error_occurs));

        if (hasSchedule) {
            if (post.canSetUpcomingSchedule()) {
                AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
            } else {
                AlarmScheduler.cancel(context, post, postService);
            }
        }
        SchedulerHolder.getInstance().publish(new PostsChangedEvent());
    }

    /**
     * Success handler of pausePost. An invalid response only shows its description and leaves the
     * local paused flag as it was. Otherwise the flag is flipped and the callbacks may take over
     * the refresh. Then, when alarms are enabled, the alarm is rescheduled or cancelled for the
     * new state.
     */
    private void togglePause(Context context, Fragment fragment, Post post, PostActionCallbacks callbacks, ResponseBean response) throws Exception {
        stopLoading(context, fragment);
        if (response.isInvalid()) {
            showMessage(context, fragment, response.getDescription());
        } else {
            // The flip comes first so that onPauseToggled and the alarm checks below see the new
            // paused value.
            post.setIsPaused(!post.isPaused());
            boolean handled = callbacks != null && callbacks.onPauseToggled(context, post);
            if (!handled) {
                SchedulerHolder.getInstance().publish(new PostsChangedEvent());
            }

            if (FunctionalityPrefs.isAlarmEnabled()) {

                // Unlike the send paths, this schedules at the post's current schedule time rather
                // than the upcoming one.
                if (post.canSetCurrentSchedule()) {
                    // Without exact-alarm permission nothing is scheduled here; the system
                    // settings screen opens instead.
                    if (SettingsHelper.canScheduleExactAlarms(context)) {
                        String tag = PostDetailsActivity.class.getSimpleName();
                        AlarmScheduler.schedule(tag, context, post,
                                Post.getCurrentScheduleTimeMillis(post, null), postService);
                    } else {
                        SettingsHelper.openExactAlarmSettings(context);
                    }
                } else {
                    AlarmScheduler.cancel(context, post, postService);
                }
            }
        }
    }

    /**
     * Shows the description parsed from the error; the local paused flag and the alarms are left
     * untouched.
     */
    private void handlePauseError(Context context, Fragment fragment, Throwable throwable) throws Exception {
        stopLoading(context, fragment);
        showMessage(context, fragment, ErrorHandler.parse(throwable).getDescription());
    }

    /**
     * Opens the save screen for this post's type and id. When needsFinish is set and context is an
     * Activity, that activity finishes so it is removed from the back stack.
     */
    private void openSaveMarker(Context context, Post post, boolean needsFinish) {
        int recipientType = post.getTypeId();
        context.startActivity(PostIntents.getSaveIntent(context, recipientType, post.getId()));
        if (needsFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Messenger route, and the template for the Telegram and WhatsApp routes. If the app is
     * installed, posts with a location or a location-specific placeholder go through
     * CountdownActivity, and all others start the send service directly. The alarm is then
     * advanced or cancelled when hasSchedule is set. If the app is missing, sendPostSilently runs
     * for the post and a toast gives the reason.
     */
    private void sendViaMessenger(Context context, Post post, long sendTime, int recipientType, List<Contact> selectedContacts, boolean needsAppIntent, boolean hasSchedule) {
        if (MessengerSender.isMessengerInstalled(context)) {
            if (post.isIncludesLocation() || post.containsLocationSpecificPlaceholder()) {
                // NEW_TASK allows the start from a non-Activity context, and CLEAR_TOP clears any
                // activities above an existing countdown screen.
                CountdownActivity.start(context, new SimplifiedPost(post), recipientType, sendTime, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                // selectedContacts is null when this is reached from dispatchByType, and is the
                // caller's list when reached from sendByType.
                MessengerSender.startSendService(context, post.getId(), recipientType, true, sendTime, selectedContacts, needsAppIntent);
            }
            if (hasSchedule) {
                if (post.canSetUpcomingSchedule()) {
                    AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
                } else {
                    AlarmScheduler.cancel(context, post, postService);
                }
            }
        } else {
            // This branch does no alarm handling. sendPostSilently gets no view, so it shows no
            // loading indicator or toast.
            sendPostSilently(null, post);
            Toast.makeText(context, R.string.messenger_not_installed_note, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends through a messaging app chosen by type id, with the recipient type fixed at 3.
     * sendTime is now when specific contacts were chosen and the post's current schedule time
     * otherwise; for example, any non-empty selectedContacts list sends at
     * System.currentTimeMillis() even if the post has a schedule. Type ids other than 8, 9, 4 and
     * 6 fall through the switch and nothing is sent.
     */
    private void sendByType(Context context, Post post, List<Contact> selectedContacts, boolean needsAppIntent, boolean hasSchedule) {
        long sendTime;
        if (selectedContacts != null && !selectedContacts.isEmpty()) {
            sendTime = System.currentTimeMillis();
        } else {
            sendTime = Post.getCurrentScheduleTimeMillis(post, null);
        }
        switch (post.getTypeId()) {
            case 8:
                sendViaTelegram(context, post, sendTime, 3, selectedContacts, needsAppIntent, hasSchedule);
                break;
            case 9:
                sendViaMessenger(context, post, sendTime, 3, selectedContacts, needsAppIntent, hasSchedule);
                break;
            case 4:
            case 6:
                // Types 4 and 6 share the WhatsApp route, and the type id itself is passed as the
                // package type.
                sendViaWhatsapp(context, post, post.getTypeId(), sendTime, 3, selectedContacts, needsAppIntent, hasSchedule);
                break;
        }
    }

    /**
     * Telegram route; it follows the same steps as sendViaMessenger, using the Telegram sender and
     * its not-installed note.
     */
    private void sendViaTelegram(Context context, Post post, long sendTime, int recipientType, List<Contact> selectedContacts, boolean needsAppIntent, boolean hasSchedule) {
        if (TelegramSender.isTelegramInstalled(context)) {
            if (post.isIncludesLocation() || post.containsLocationSpecificPlaceholder()) {
                CountdownActivity.start(context, new SimplifiedPost(post), recipientType, sendTime, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                TelegramSender.startSendPostService(context, post.getId(), recipientType, true, sendTime, selectedContacts, needsAppIntent);
            }
            if (hasSchedule) {
                if (post.canSetUpcomingSchedule()) {
                    AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
                } else {
                    AlarmScheduler.cancel(context, post, postService);
                }
            }
        } else {
            sendPostSilently(null, post);
            Toast.makeText(context, R.string.telegram_not_installed_note, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * WhatsApp route. packageType, 4 or 6 from the callers, chooses which installed app is checked
     * and used; the other steps match sendViaMessenger.
     */
    private void sendViaWhatsapp(Context context, Post post, int packageType, long sendTime, int recipientType, List<Contact> selectedContacts, boolean needsAppIntent, boolean hasSchedule) {
        if (WhatsAppSender.isInstalled(context, packageType)) {

            if (post.isIncludesLocation() || post.containsLocationSpecificPlaceholder()) {
                CountdownActivity.start(context, new SimplifiedPost(post), recipientType, sendTime, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                WhatsAppSender.startSendService(context, post.getId(), recipientType, packageType, true, sendTime, selectedContacts, needsAppIntent);
            }
            if (hasSchedule) {
                if (post.canSetUpcomingSchedule()) {
                    AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
                } else {
                    AlarmScheduler.cancel(context, post, postService);
                }
            }
        } else {
            sendPostSilently(null, post);
            Toast.makeText(context, R.string.whatsapp_not_installed_note, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null view means there is no indicator to hide.
     */
    private void hideLoading(MvpView view) {
        if (view != null) {
            view.showLoading(false);
        }
    }

    /**
     * Picks the first host type that matches, checking fragment before context. A null fragment
     * falls straight to the context checks, and a host of none of these types shows nothing.
     */
    private void stopLoading(Context context, Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).hideLoadingDialog();
        } else if (fragment instanceof DialogView) {
            ((DialogView) fragment).showLoading(false);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).hideLoadingDialog();
        } else if (context instanceof BaseMvpActivity) {
            ((BaseMvpActivity) context).showLoading(false);
        }
    }

    /**
     * Hides loading, then hands the fetched post to listener.
     */
    private void notifySuccess(MvpView view, ResultListener<Post> listener, Post result) throws Exception {
        hideLoading(view);
        listener.onSuccess(result);
    }

    /**
     * Logs the throwable to CrashReporter and parses it into a ResponseBean with ErrorHandler. The
     * same description is used for the toast on view and for listener.onError.
     */
    private void notifyFailure(MvpView view, ResultListener<Post> listener, Throwable throwable) throws Exception {
        CrashReporter.logException(throwable);
        ResponseBean response = ErrorHandler.parse(throwable);
        hideLoading(view);
        showFormMessage(view, response.getDescription());
        listener.onError(response.getDescription());
    }

    private void showLoadingDialog(MvpView view) {
        if (view != null) {
            view.showLoading(true);
        }
    }

    /**
     * Uses the same check order as stopLoading, so loading shown here is hidden through the same
     * host when both calls get the same context and fragment.
     */
    private void showLoading(Context context, Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).showLoading();
        } else if (fragment instanceof DialogView) {
            ((DialogView) fragment).showLoading(true);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadingDialog();
        } else if (context instanceof BaseMvpActivity) {
            ((BaseMvpActivity) context).showLoading(true);
        }
    }

    /**
     * Uses the same host order as stopLoading; when no host type matches, the message is dropped.
     */
    private void showMessage(Context context, Fragment fragment, String message) {
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).showToast(message);
        } else if (fragment instanceof DialogView) {
            ((DialogView) fragment).showToast(message);
        } else if (context instanceof BaseActivity) {
            ((BaseActivity) context).showToast(message);
        } else if (context instanceof BaseMvpActivity) {
            ((BaseMvpActivity) context).showToast(message);
        }
    }

    private void showFormMessage(MvpView view, String message) {
        if (view != null) {
            view.showToast(message);
        }
    }

    /**
     * Success handler for sendPostSilently. A toast appears only for a non-empty response whose
     * message is exactly "invalid"; every other response stays silent.
     */
    private void handleInvalidResponse(MvpView view, ResponseBean response) throws Exception {
        hideLoading(view);
        if (!response.isEmpty() && response.getMessage().equals("invalid")) {
            showFormMessage(view, response.getDescription());
        }
    }

    /**
     * Shows the parsed error description. With a null view, as the messaging routes pass, only the
     * parsing happens.
     */
    private void handleError(MvpView view, Throwable throwable) throws Exception {
        ResponseBean response = ErrorHandler.parse(throwable);
        hideLoading(view);
        showFormMessage(view, response.getDescription());
    }

    /**
     * Call route for type 5. Without the call permission for this type, a toast asks for it and
     * nothing is recorded. An empty contact list or a null number records a failed send. Otherwise
     * only the first contact is called, with the number trimmed into a tel: URI.
     */
    private void callContact(Context context, Post post, long sendTime, int maxRecipients, boolean hasSchedule) {
        if (PermissionUtils.checkPermissionForType(context, post.getTypeId())) {

            if (post.getContacts().isEmpty()) {
                updateStatus(post, false);
            } else {
                String rawNumber = post.getContacts().get(0).getPhoneNumber();
                if (rawNumber != null) {
                    String normalizedNumber = rawNumber.trim();
                    String phoneUri = "tel:" + normalizedNumber;
                    // ACTION_CALL places the call directly, which is why the permission check
                    // comes first. FLAG_ACTIVITY_NEW_TASK lets the intent start from a
                    // non-Activity context.
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(callIntent);
                    // Success is recorded as soon as the call intent is started, not when the call
                    // connects.
                    updateStatus(post, true);

                    if (hasSchedule) {
                        if (post.canSetUpcomingSchedule()) {
                            AlarmScheduler.schedule(PostDetailsActivity.class.getSimpleName(), context, post, Post.getUpcomingScheduleTimeMillis(post, sendTime), postService);
                        } else {
                            AlarmScheduler.cancel(context, post, postService);
                        }
                    }
                } else {
                    updateStatus(post, false);
                }
            }
        } else {
            SettingsHelper.postToastResource(context, R.string.call_permission_note);
        }
    }

    /**
     * Reports the outcome of a call attempt through recordSendResult.
     */
    private void updateStatus(Post post, boolean success) {
        postService.recordSendResult(post, success);
    }

    /**
     * Success handler of resendPost. An invalid response still shows its description, but the
     * remaining steps run anyway. Alarms for every id in deletedPostIds, connected posts included,
     * are cancelled, and the refresh event follows unless allowBatchSend handles it.
     */
    private void handleBatchSent(Context context, Fragment fragment, List<Integer> deletedPostIds, PostActionCallbacks callbacks, List<Post> posts, ResponseBean response) throws Exception {
        stopLoading(context, fragment);
        if (response.isInvalid()) {
            showMessage(context, fragment, response.getDescription());
        }
        AlarmScheduler.cancelAll(context, postService, deletedPostIds);
        boolean handled = callbacks != null && callbacks.allowBatchSend(context, posts);
        if (!handled) {
            SchedulerHolder.getInstance().publish(new PostsChangedEvent());
        }
    }

    /**
     * Only hides loading and toasts the parsed description; alarms stay as they were.
     */
    private void handleBatchError(Context context, Fragment fragment, Throwable throwable) throws Exception {
        stopLoading(context, fragment);
        showMessage(context, fragment, ErrorHandler.parse(throwable).getDescription());
    }

    /**
     * Collects each post's id followed by its connected posts' ids and passes that list to
     * deleteItems; for example, post 10 with connected posts 11 and 12 gives [10, 11, 12]. The
     * same list goes to handleListSent so that alarms are cancelled for every id.
     * getConnectedPosts is iterated directly, so it must not return null.
     */
    private void sendPost(Context context, Fragment fragment, List<Post> posts, PostActionCallbacks callbacks) {
        List<Integer> ids = new ArrayList<>();

        for (Post post : posts) {

            ids.add(post.getId());

            List<Post> connectedPosts = post.getConnectedPosts();
            for (Post connected : connectedPosts) {
                ids.add(connected.getId());
            }
        }
        showLoading(context, fragment);
        disposables.add(postService.deleteItems(ids)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(responseBean -> handleListSent(context, fragment, ids, callbacks, posts, responseBean),
                        throwable -> handleFragmentError(context, fragment, throwable)
                ));
    }

    /**
     * Builds the same id list as sendPost but calls removePosts. It is used for posts whose status
     * is already "deleted".
     */
    private void resendPost(Context context, Fragment fragment, List<Post> posts, PostActionCallbacks callbacks) {
        List<Integer> ids = new ArrayList<>();

        for (Post post : posts) {

            ids.add(post.getId());

            List<Post> connectedPosts = post.getConnectedPosts();
            for (Post connected : connectedPosts) {
                ids.add(connected.getId());
            }
        }
        showLoading(context, fragment);
        disposables.add(postService.removePosts(ids)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(responseBean -> handleBatchSent(context, fragment, ids, callbacks, posts, responseBean),
                        throwable -> handleBatchError(context, fragment, throwable)
                ));
    }

    /**
     * Same steps as handleBatchSent, for the deleteItems request made by sendPost.
     */
    private void handleListSent(Context context, Fragment fragment, List<Integer> deletedPostIds, PostActionCallbacks callbacks, List<Post> posts, ResponseBean response) throws Exception {
        stopLoading(context, fragment);
        if (response.isInvalid()) {
            showMessage(context, fragment, response.getDescription());
        }
        AlarmScheduler.cancelAll(context, postService, deletedPostIds);
        boolean handled = callbacks != null && callbacks.allowBatchSend(context, posts);
        if (!handled) {
            SchedulerHolder.getInstance().publish(new PostsChangedEvent());
        }
    }

    /**
     * Same as handleBatchError, for sendPost.
     */
    private void handleFragmentError(Context context, Fragment fragment, Throwable throwable) throws Exception {
        stopLoading(context, fragment);
        showMessage(context, fragment, ErrorHandler.parse(throwable).getDescription());
    }

    /**
     * The upload response is not inspected; the post goes straight to dispatchByType.
     */
    private void handleSingleSent(Context context, Fragment fragment, Post post, long sendTime, int recipientType, boolean needsAppIntent, boolean hasSchedule, ResponseBean response) throws Exception {
        stopLoading(context, fragment);
        dispatchByType(context, fragment, post, sendTime, recipientType, needsAppIntent, hasSchedule);
    }

    /**
     * On an upload error the generic error toast is shown and dispatchByType still runs with the
     * same arguments, so the type-specific send happens in both cases.
     */
    private void handleSingleError(Context context, Fragment fragment, Post post, long sendTime, int recipientType, boolean needsAppIntent, boolean hasSchedule, Throwable throwable) throws Exception {
        stopLoading(context, fragment);
        showMessage(context, fragment, context.getString(R.string.error_occurs));
        dispatchByType(context, fragment, post, sendTime, recipientType, needsAppIntent, hasSchedule);
    }

    /**
     * Starts the duplicate screen for this post's type and id, and finishes the current Activity
     * when needsFinish is set.
     */
    private void openDuplicate(Context context, Post post, boolean needsFinish) {
        int postType = post.getTypeId();
        context.startActivity(PostIntents.getDuplicateIntent(context, postType, post.getId()));
        if (needsFinish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Confirm action of the edit-not-allowed dialog in editPost.
     */
    private void forceDuplicate(Context context, Post post, boolean needsFinish) {
        openDuplicate(context, post, needsFinish);
    }

    private void editPost(Context context, Post post, boolean needsFinish) {

        // Sent or deleted posts with product credits can't be edited; offer a duplicate instead
        if (!post.getProductCredits().isEmpty() && (post.isDone() || post.isDoneAtLeastOnce() || post.isDeleted())) {

            String title = context.getString(R.string.msg_edit_not_allowed);
            String message = context.getString(R.string.msg_cant_edit_sent_deleted_posts);
            String required = context.getString(R.string.duplicate);

            // Confirming opens the duplicate screen through forceDuplicate; the edit screen is
            // never opened on this branch.
            AlertDialogs.showConfirmDialog(context, title, message, required, true, () -> forceDuplicate(context, post, needsFinish));
        } else {
            // Posts that can be edited open the edit screen for their type and id.
            context.startActivity(PostIntents.getEditIntent(context, post.getTypeId(), post.getId()));
            if (needsFinish && context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Runs validatePost first, then three feature rules in order: create_drip_campaigns for a
     * non-null drip campaign, multiple_messages when isFirstRun is set, and add_msg_labels for a
     * post with a first label. If a rule of that name is present, the send is blocked: its limit
     * dialog is shown and false is returned, ending the checks.
     */
    public static boolean canSendWithCampaign(Context context, Post post, DripCampaign dripLabel, boolean isFirstRun) {
        boolean isValid = validatePost(context, post);
        if (!isValid) {
            return false;
        }
        if (dripLabel != null && FeatureGate.getInstance().hasRuleNamed("create_drip_campaigns")) {
            SubscriptionLimitDialogs.getInstance(context).showDripLimit();
            return false;
        }
        if (isFirstRun && FeatureGate.getInstance().hasRuleNamed("multiple_messages")) {
            SubscriptionLimitDialogs.getInstance(context).showMultipleMessagesLimit();
            return false;
        }
        if (post.getFirstLabel() != null && FeatureGate.getInstance().hasRuleNamed("add_msg_labels")) {
            SubscriptionLimitDialogs.getInstance(context).showPostLabelsLimit();
            return false;
        }
        return true;
    }

    // Shows the matching limit dialog and returns false at the first feature the post may not use
    public static boolean validatePost(Context context, Post post) {
        // Each limiter gets the value, the post's product credits and the same value again; a
        // result above zero blocks. Only the first failing check shows its dialog, so the order of
        // the checks decides which dialog the user sees.
        int contactLockedIndex = RecipientLimiter.countOverLimit(post.getContacts(), post.getProductCredits(), post.getContacts());
        if (contactLockedIndex > 0) {
            SubscriptionLimitDialogs.getInstance(context).showContactLimit();
            return false;
        }

        int imageLockedIndex = AttachmentLimiter.countExcessAttachments(post.getAttachmentsImgVid(), post.getProductCredits(), post.getAttachmentsImgVid(), "attachment_img_video");
        if (imageLockedIndex > 0) {
            SubscriptionLimitDialogs.getInstance(context).showAttachmentLimit();
            return false;
        }

        int docLockedIndex = AttachmentLimiter.countExcessAttachments(post.getAttachmentsAudDoc(), post.getProductCredits(), post.getAttachmentsAudDoc(), "attachment_doc_audio");
        if (docLockedIndex > 0) {
            SubscriptionLimitDialogs.getInstance(context).showLimitDialogForced();
            return false;
        }

        int charLockedIndex = CharacterLimiter.isOverCharLimit(post.getCaption(), post.getProductCredits(), post.getCaption(), post.isRecipientWhatsappStatus());
        if (charLockedIndex > 0) {
            CreditDialogs.getInstance(context).showCharLimitDialog();
            return false;
        }

        // The repeat setting from the post's schedule info is checked against the credits.
        int repeatLockedIndex = PostRepeatLimiter.needsRepeatCredits(post.getScheduleInfo().getRepeat(), post.getProductCredits(), post.getScheduleInfo().getRepeat());
        if (repeatLockedIndex > 0) {
            SubscriptionLimitDialogs.getInstance(context).showForcedLimitA();
            return false;
        }

        // The recipient-type checks run inside a try that swallows any exception, so an error
        // there counts as passing. Only one branch runs, chosen by post.getRecipientType().
        try {
            int recipientType = post.getRecipientType();
            // Type 3 is blocked by the whatsapp_broadcast_lists rule, type 2 by
            // ScheduleStatusLimiter and type 4 by the polls rule; other types pass this step.
            if (recipientType == 3) {
                if (FeatureGate.getInstance().hasRuleNamed("whatsapp_broadcast_lists")) {
                    SubscriptionLimitDialogs.getInstance(context).showLimitForGroups();
                    return false;
                }
            } else if (recipientType == 2) {
                int scheduleLockedIndex = ScheduleStatusLimiter.needsScheduleCredits(post.getRecipientType(), post.getProductCredits(), post.getRecipientType());
                if (scheduleLockedIndex > 0) {
                    SubscriptionLimitDialogs.getInstance(context).showForcedLimitB();
                    return false;
                }
            } else if (recipientType == 4) {
                if (FeatureGate.getInstance().hasRuleNamed("polls")) {
                    SubscriptionLimitDialogs.getInstance(context).showLimitForSchedule();
                    return false;
                }
            }
        } catch (Exception ignored) {
        }

        // The location and placeholder rules each sit in their own swallowing try, so an exception
        // in one does not skip the other.
        try {
            if (post.isIncludesLocation() && FeatureGate.getInstance().hasRuleNamed("include_location")) {
                SubscriptionLimitDialogs.getInstance(context).showLimitForTemplate();
                return false;
            }
        } catch (Exception ignored) {
        }

        try {
            if (post.usesPlaceholders() && FeatureGate.getInstance().hasRuleNamed("use_message_placeholders")) {
                SubscriptionLimitDialogs.getInstance(context).showDefaultLimit();
                return false;
            }
        } catch (Exception ignored) {
        }

        // Reached only when no check blocked the post.
        return true;
    }

    /**
     * Sends the post through sendPostNow. The result is reported as an email sent or failed,
     * and the alarm is moved on only if hasSchedule is set.
     */
    public void sendEmail(Context context, Post post, long sendTime, int maxRecipients, boolean hasSchedule) {
        // The fragment is null, so loading and toasts go through the context.
        showLoading(context, null);
        disposables.add(postService.sendPostNow(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> handleEmailSent(context, hasSchedule, post, sendTime, response),
                        throwable -> handleEmailError(context, hasSchedule, post, sendTime, throwable)
                ));
    }

    /**
     * Checks connectivity once before sending. When offline, only a long toast is shown and
     * nothing is kept for a later send.
     */
    public void sendWhenOnline(Context context, Fragment fragment, Post post, long sendTime, int recipientType, boolean needsAppIntent, boolean hasSchedule) {
        if (NetworkChecker.isConnected(context)) {
            sendNow(context, fragment, post, sendTime, recipientType, needsAppIntent, hasSchedule);
        } else {
            Toast.makeText(context, context.getString(R.string.internet_problem), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same connectivity gate as sendWhenOnline, placed in front of sendByType.
     */
    public void sendByTypeWhenOnline(Context context, Post post, List<Contact> selectedContacts, boolean needsAppIntent, boolean hasSchedule) {
        if (NetworkChecker.isConnected(context)) {
            sendByType(context, post, selectedContacts, needsAppIntent, hasSchedule);
        } else {
            Toast.makeText(context, context.getString(R.string.internet_problem), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Routes by type id: 4 and 6 go to the WhatsApp sender with that id as the package type, 8 to
     * Telegram, 9 to Messenger, 2 to email, 3 to SMS and 5 to a phone call; any other id does
     * nothing. The messaging routes receive no selected contacts, and recipientType fills the
     * maxRecipients parameter of the email, SMS and call routes.
     */
    public void dispatchByType(Context context, Fragment fragment, Post post, long sendTime, int recipientType, boolean needsAppIntent, boolean hasSchedule) {
        switch (post.getTypeId()) {
            case 4:
                sendViaWhatsapp(context, post, 4, sendTime, recipientType, null, needsAppIntent, hasSchedule);
                break;
            case 6:
                sendViaWhatsapp(context, post, 6, sendTime, recipientType, null, needsAppIntent, hasSchedule);
                break;
            case 8:
                sendViaTelegram(context, post, sendTime, recipientType, null, needsAppIntent, hasSchedule);
                break;
            case 9:
                sendViaMessenger(context, post, sendTime, recipientType, null, needsAppIntent, hasSchedule);
                break;
            case 2:
                sendEmail(context, post, sendTime, recipientType, hasSchedule);
                break;
            case 3:
                sendSms(context, post, sendTime, recipientType, hasSchedule);
                break;
            case 5:
                callContact(context, post, sendTime, recipientType, hasSchedule);
                break;
            default:
                break;
        }
    }

    /**
     * When SmsApprovalNotice shows its under-approval notice, the send is skipped entirely.
     * Otherwise it works like sendEmail with the SMS result handlers.
     */
    public void sendSms(Context context, Post post, long sendTime, int maxRecipients, boolean hasSchedule) {
        if (!SmsApprovalNotice.showSmsUnderApproval(context)) {
            showLoading(context, null);
            disposables.add(postService.sendPostNow(post)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe(response -> handleSmsSent(context, hasSchedule, post, sendTime, response),
                            throwable -> handleSmsError(context, hasSchedule, post, sendTime, throwable)
                    ));
        }
    }

    /**
     * Toggling goes through sendPost, the pause toggle. togglePause decides from the response whether the
     * local flag flips.
     */
    public void pausePost(Context context, Fragment fragment, Post post, PostActionCallbacks callbacks) {
        // Loading is shown before the request and hidden by togglePause or handlePauseError.
        showLoading(context, fragment);
        disposables.add(postService.togglePaused(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(response -> togglePause(context, fragment, post, callbacks, response),
                        throwable -> handlePauseError(context, fragment, throwable)
                ));
    }

    /**
     * Sends the single post id to deleteItems. The messaging routes call this with a null view
     * when their app is missing, so no loading indicator or toast appears then.
     */
    public void sendPostSilently(MvpView view, Post post) {

        List<Integer> ids = new ArrayList<>();
        ids.add(post.getId());
        showLoadingDialog(view);
        disposables.add(postService.deleteItems(ids)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(responseBean -> handleInvalidResponse(view, responseBean),
                        throwable -> handleError(view, throwable)
                ));
    }

    /**
     * Uploads the post, then goes to dispatchByType through handleSingleSent or handleSingleError.
     * Both handlers hide the loading shown here before dispatching.
     */
    public void sendNow(Context context, Fragment fragment, Post post, long sendTime, int recipientType, boolean needsAppIntent, boolean hasSchedule) {
        showLoading(context, fragment);
        disposables.add(postService.uploadPost(post)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(responseBean -> handleSingleSent(context, fragment, post, sendTime, recipientType, needsAppIntent, hasSchedule, responseBean),
                        throwable -> handleSingleError(context, fragment, post, sendTime, recipientType, needsAppIntent, hasSchedule, throwable)
                ));
    }
}
