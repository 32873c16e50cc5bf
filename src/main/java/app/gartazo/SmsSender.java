/*
 * Sends one text to a list of numbers one after another, starting each send only once the previous
 * one reports back through the sent broadcast. The constructor stores the recipients, registers
 * sentReceiver and sends to the first number. Each successful sent result moves the shared index
 * forward and triggers the next send. Any failure, or reaching the last number, ends the run
 * through finish. finish unregisters the receiver and reports either to the listener or to the
 * user by a notification and a toast.
 */
package app.gartazo;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import com.teldabex.sqedit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.analytics2.CrashReporter;
import app.common.Logger2;
import app.common.NotificationHelper;
import app.common.SettingsHelper;
import app.common.StringUtils;

public class SmsSender {

    private static final String TAG = "a";

    private Context context;
    private List<String> numbers;
    private String message;
    private int simSlot;
    private String sentAction = "SMS_SENT";
    private String deliveredAction = "SMS_DELIVERED";
    /**
     * index is the position in numbers currently being sent. total is fixed at numbers.size(), so
     * index == total means every number has reported a successful send.
     */
    private int index;
    private int total;
    /**
     * May be null. finish and sentReceiver use that to choose between calling back and showing
     * user feedback.
     */
    private Listener listener;

    /**
     * Told each number's sent result, then the end of the run. Without one (a forward), the end is
     * shown as a notification and a toast.
     */
    public interface Listener {
        void onSent(String number, boolean sent, int resultCode);

        void onFinished(boolean success);
    }

    /**
     * Drives the sequence: every sent broadcast either advances to the next number or ends the
     * run.
     */
    BroadcastReceiver sentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {

            Logger2.log(TAG, "SMS sending result code=" + getResultCode());
            Logger2.log(TAG, "SMS sending result data=" + getResultData());
            Logger2.log(TAG, "SMS sending result extras=" + getResultExtras(false));

            // The index < total guard keeps numbers.get from going out of range if a result
            // arrives after the last number has already been counted.
            if (listener != null && index < total) {
                listener.onSent(numbers.get(index), getResultCode() == Activity.RESULT_OK, getResultCode());
            }
            if (getResultCode() != Activity.RESULT_OK) {
                CrashReporter.logException(new Throwable("SMS sending failed with result code=" + getResultCode()));
            }

            // Only RESULT_OK continues the run. Every listed error code and any unknown code end
            // the whole run at once, so the remaining numbers are never attempted.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    // Example with three numbers: results for indices 0 and 1 each start the next
                    // send, and the third OK raises index to 3, which equals total, so the run
                    // finishes successfully.
                    index++;
                    if (index < total) {
                        try {
                            sendMessage(simSlot);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.logException(e);
                            finish(false);
                        }
                    } else if (index == total) {
                        finish(true);
                    }
                    break;
                case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                    finish(false);
                    break;
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    finish(false);
                    break;
                case SmsManager.RESULT_ERROR_NULL_PDU:
                    finish(false);
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                default:
                    finish(false);
                    break;
            }
        }
    };

    /**
     * Acts only once index has reached total, that is, after the last number's send has counted.
     * Delivery reports for earlier numbers change nothing.
     */
    BroadcastReceiver deliveredReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {

            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    if (index == total) {
                        finish(true);
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    if (index == total) {
                        finish(false);
                    }
                    break;
            }
        }
    };

    public SmsSender(Context context, List<String> numbers, String message, int simSlot) {
        // Without a listener, the end of the run is shown to the user instead of being reported
        // back.
        this(context, numbers, message, simSlot, null);
    }

    public SmsSender(Context context,
                     List<String> numbers,
                     String message,
                     int simSlot, Listener listener) {

        Logger2.log(TAG, String.format(Locale.US, "Forwarding SMS with data: numbers=%s, message=%s," +
                        "simSlot=%d",
                StringUtils.joinWithComma(numbers),
                message,
                simSlot));

        this.context = context;
        this.total = numbers.size();
        this.numbers = numbers;
        // The decoded text is what gets sent. sendMessage re-encodes it only to measure its
        // length.
        this.message = StringUtils.decode(message);
        this.simSlot = simSlot;
        this.listener = listener;

        // The receiver is registered before the first send so the first sent broadcast is caught.
        registerSentReceiver();
        this.index = 0;
        try {
            // With an empty list, total is 0 and numbers.get(0) throws, so the run ends at once
            // through finish(false).
            sendMessage(this.simSlot);
        } catch (Exception e) {
            e.printStackTrace();
            finish(false);
        }
    }

    private void registerSentReceiver() {
        // On Android 13 and later, the receiver is registered as not exported, so only broadcasts
        // from within the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(sentReceiver, new IntentFilter(sentAction), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sentReceiver, new IntentFilter(sentAction));
        }
    }

    private void sendMessage(int simSlot) {

        // Both pending intents use request code 0, but their different actions keep them distinct.
        // FLAG_IMMUTABLE stops the system from altering their contents.
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(sentAction), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(deliveredAction), PendingIntent.FLAG_IMMUTABLE);

        ArrayList<PendingIntent> deliveredIntents = new ArrayList<>();
        ArrayList<PendingIntent> sentIntents = new ArrayList<>();

        boolean isMultiPart = false;
        ArrayList<String> messageParts = new ArrayList<>();

        String escapedMessage = StringUtils.encode(message);

        // The split decision uses the encoded length, while divideMessage and the send use the
        // decoded text.
        if (escapedMessage.length() > 160) {
            messageParts = SmsManager.getDefault().divideMessage(message);
            for (int i = 0; i < messageParts.size(); i++) {
                // Only the last part carries sentPI, so a multipart send raises a single sent
                // broadcast and advances index once. Every part still carries the delivery intent.
                sentIntents.add(i == messageParts.size() - 1 ? sentPI : null);
                deliveredIntents.add(deliveredPI);
            }

            isMultiPart = true;
        }

        Logger2.log(TAG, String.format(Locale.US, "Is escaped message multipart=%b with total " +
                        "messages=%d",
                isMultiPart, messageParts.size()));

        SmsManager smsManager = SmsManager.getDefault();

        if (isMultiPart) {
            // Always sends to numbers.get(index), so index must already point at the current
            // recipient before this call.
            smsManager.sendMultipartTextMessage(numbers.get(index), null, messageParts,
                    sentIntents, deliveredIntents);
        } else {
            smsManager.sendTextMessage(numbers.get(index), null, message,
                    sentPI, deliveredPI);
        }
    }

    private void finish(boolean success) {
        // With a listener, the receiver is unregistered and the method returns early, so no
        // notification or toast is shown.
        if (listener != null) {
            context.unregisterReceiver(sentReceiver);
            listener.onFinished(success);
            return;
        }
        final String msg;
        // Picks the success or failure message from resources. The same text is used for both the
        // notification and the toast.
        if (success) {
            msg = context.getString(R.string.msg_sms_auto_forward_completed);
        } else {
            msg = context.getString(R.string.msg_sms_auto_forward_failed);
        }
        NotificationHelper.showLaunchNotification(context, msg);
        context.unregisterReceiver(sentReceiver);
        SettingsHelper.postToastText(context, msg);
    }
}
