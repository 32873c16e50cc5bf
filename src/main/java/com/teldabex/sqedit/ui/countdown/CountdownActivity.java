package com.teldabex.sqedit.ui.countdown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Post;
import com.teldabex.sqedit.scheduler.queue.QueuePostService;
import com.teldabex.sqedit.utils.CancelPostService;

import com.teldabex.sqedit.model.bean.DataNotification;
import com.teldabex.sqedit.model.bean.SimplifiedPost;

import javax.inject.Inject;

import app.db.ApiService;
import app.dialog.BaseActivity;
import app.messenger.MessengerSender;
import app.schedulers.SchedulerProvider;
import app.settings3.WhatsAppSender;
import storage2.ProcessPrefs;
import telegram2.TelegramSender;

/**
 * Counts down before a WhatsApp, Telegram or Messenger post is sent, so the user can send it at
 * once or cancel it. While it runs it holds the in-progress post id, so alarms queue other posts;
 * when it ends the post goes to its app's send service, and the queue goes on after a cancel.
 */
public class CountdownActivity extends BaseActivity {

    /** Extra holding the {@link SimplifiedPost} to send when the countdown ends. */
    public static final String EXTRA_POST = "post";
    /** Extra holding the int the caller passes as the sending source. */
    public static final String EXTRA_SENDING_SOURCE = "sendingSource";
    /** Extra holding the schedule time in milliseconds. */
    public static final String EXTRA_SCHEDULE_TIME = "scheduleTime";
    /** Extra holding the {@link DataNotification} from a push message. */
    public static final String EXTRA_DATA_NOTIFICATION = "dataNotification";

    /**
     * Starts the countdown for post with the given sending source and schedule time; flags are
     * added to the intent as given (callers outside an activity pass FLAG_ACTIVITY_NEW_TASK).
     */
    public static void start(Context context, SimplifiedPost post, int sendingSource, long scheduleTime, int flags) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_POST, post);
        intent.putExtra(EXTRA_SENDING_SOURCE, sendingSource);
        intent.putExtra(EXTRA_SCHEDULE_TIME, scheduleTime);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Starts the countdown for a push message; flags are added to the intent as given.
     */
    public static void start(Context context, DataNotification notification, int flags) {
        Intent intent = new Intent(context, CountdownActivity.class);
        intent.putExtra(EXTRA_DATA_NOTIFICATION, notification);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Inject
    ApiService authComponent;

    @Inject
    SchedulerProvider workComponent;

    /** Seconds counted down before the post is sent. */
    static final int COUNTDOWN_SECONDS = 5;

    private SimplifiedPost post;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCountdownActivity(this);
        post = getIntent().getParcelableExtra(EXTRA_POST);
        DataNotification pushed = getIntent().getParcelableExtra(EXTRA_DATA_NOTIFICATION);
        if (post == null && pushed != null) {
            post = new SimplifiedPost(pushed);
        }
        if (post == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_countdown);
        ProcessPrefs.setPostInProgress(post.getId());
        ((TextView) findViewById(R.id.countdown_caption)).setText(post.getCaption());
        TextView seconds = findViewById(R.id.countdown_seconds);
        findViewById(R.id.countdown_send_now).setOnClickListener(v -> send());
        findViewById(R.id.countdown_cancel).setOnClickListener(v -> cancel());
        timer = new CountDownTimer(COUNTDOWN_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                seconds.setText(getString(R.string.countdown_sending_in, (int) Math.ceil(millisUntilFinished / 1000.0)));
            }

            @Override
            public void onFinish() {
                send();
            }
        };
        timer.start();
    }

    /** A rotated screen counts down afresh, so this one's timer must not send the post too. */
    @Override
    protected void onDestroy() {
        if (timer != null && isChangingConfigurations()) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void send() {
        timer.cancel();
        ProcessPrefs.resetPostInProgress(post.getId());
        int source = getIntent().getIntExtra(EXTRA_SENDING_SOURCE, 0);
        long scheduleTime = getIntent().getLongExtra(EXTRA_SCHEDULE_TIME, 0L);
        int type = post.getTypeId();
        if (type == 8) {
            TelegramSender.startSendPostServiceNoRecipients(this, post.getId(), source, false, scheduleTime, true);
        } else if (type == 9) {
            MessengerSender.startSendServiceWithoutRecipients(this, post.getId(), source, false, scheduleTime, true);
        } else {
            WhatsAppSender.startSendServiceNoContacts(this, post.getId(), source,
                    Post.getWhatsAppTypeFromServiceType(type), false, scheduleTime, true);
        }
        finish();
    }

    /**
     * The post is not sent this time (code 21, countdown dismissed), and the next queued post goes.
     */
    private void cancel() {
        timer.cancel();
        ProcessPrefs.resetPostInProgress(post.getId());
        Intent dismiss = new Intent(this, CancelPostService.class);
        dismiss.setAction("Dismiss");
        dismiss.putExtra("postId", post.getId());
        dismiss.putExtra("scheduleTime", getIntent().getLongExtra(EXTRA_SCHEDULE_TIME, 0L));
        dismiss.putExtra("sendingSource", getIntent().getIntExtra(EXTRA_SENDING_SOURCE, 0));
        startService(dismiss);
        QueuePostService.sendNext(this);
        finish();
    }
}
