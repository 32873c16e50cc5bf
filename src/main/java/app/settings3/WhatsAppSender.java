package app.settings3;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import androidx.core.util.Consumer;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.scheduler.SendPostService;
import com.teldabex.sqedit.scheduler.base.AutomationService;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.ComposeDraft;
import app.accessibility.DraftListener;
import app.accessibility.SelectionState;
import app.common.SettingsHelper;
import app.sendlog.SendingBatch;
import app.sendlog.SendingLogger;
import install.AppInstallChecker;

/**
 * Entry points for sending a post through WhatsApp or WhatsApp Business: the hand-over to
 * SendPostService, and from there the hand-over of the draft to the accessibility service, which
 * drives the app.
 */
public final class WhatsAppSender {

    /**
     * True while a WhatsApp post is sent in single mode. No setting turns single mode on, so it
     * stays false.
     */
    public static volatile boolean singleModeSending;

    private WhatsAppSender() {
    }

    /**
     * Read when a sending entry is logged, so the entry records whether single mode was on.
     */
    public static boolean isSingleModeSending() {
        return singleModeSending;
    }

    /**
     * packageType 4 checks WhatsApp, 6 WhatsApp Business.
     */
    public static boolean isInstalled(Context context, int packageType) {
        return AppInstallChecker.isAppInstalled(context, packageType);
    }

    /**
     * Starts SendPostService with action "PostWhatsAppBusiness" for packageType 6, else
     * "PostWhatsapp", carrying the post id and the other values under the keys the other
     * senders' intents use. The failed_recipients extra is left out when the list is null.
     * Started as a foreground service, since alarms and pushes call this from the background.
     */
    public static void startSendService(Context context, int postId, int sendingSource, int packageType,
                                        boolean isRequestFromUi, long scheduleTime,
                                        List<Contact> failedRecipients, boolean showEnableAccessibilityPopup) {
        Intent intent = new Intent(context, SendPostService.class);
        intent.setAction(packageType == 6 ? "PostWhatsAppBusiness" : "PostWhatsapp");
        intent.putExtra("postId", postId);
        intent.putExtra("is_request_from_UI", isRequestFromUi);
        intent.putExtra("sendingSource", sendingSource);
        intent.putExtra("scheduleTime", scheduleTime);
        if (failedRecipients != null) {
            intent.putParcelableArrayListExtra("failed_recipients", new ArrayList<>(failedRecipients));
        }
        intent.putExtra("show_enable_accessibility_popup", showEnableAccessibilityPopup);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Same as startSendService, without the failed_recipients extra.
     */
    public static void startSendServiceNoContacts(Context context, int postId, int sendingSource, int packageType,
                                                  boolean isRequestFromUi, long scheduleTime,
                                                  boolean showEnableAccessibilityPopup) {
        startSendService(context, postId, sendingSource, packageType, isRequestFromUi, scheduleTime,
                null, showEnableAccessibilityPopup);
    }

    /**
     * Sends the draft to all its recipients in one batch, logged under the draft's sending: the
     * accessibility service opens each recipient's chat in WhatsApp (packageType 4) or WhatsApp
     * Business (6) and sends the text there. onStart reports the send; onProgress a failure code,
     * 9 when the accessibility service is off and 2 when the app is not installed.
     */
    public static void forwardMessage(ComposeDraft draft, int packageType, DraftListener listener) {
        AutomationService service = AutomationService.getInstance();
        if (!SettingsHelper.isAccessibilityServiceEnabled(draft.getContext())) {
            listener.onProgress(9);
            return;
        }
        if (!isInstalled(draft.getContext(), packageType)) {
            listener.onProgress(2);
            return;
        }
        draft.resolvePlaceholders();
        final SendingBatch batch = SendingLogger.logSendingBatch(draft.getMonthYear(), System.currentTimeMillis(),
                draft.getRecipients().size());
        draft.setTimeFrame(batch);
        service.requestSend(SettingsHelper.getMessengerPackage(packageType), draft, new Consumer<SelectionState>() {
            @Override
            public void accept(SelectionState state) {
                SendingLogger.updateSendingBatch(batch, System.currentTimeMillis(), state.count, !state.checked,
                        state.position, null);
                service.cancelSend(this);
                if (state.checked) {
                    listener.onStart();
                } else {
                    listener.onProgress(state.position);
                }
            }
        });
    }
}
