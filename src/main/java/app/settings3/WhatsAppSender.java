package app.settings3;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.scheduler.SendPostService;

import java.util.ArrayList;
import java.util.List;

import install.AppInstallChecker;

/**
 * Entry points for sending a post through WhatsApp or WhatsApp Business. The sending itself (the
 * accessibility automation SendPostService drives) belongs to the sending pipeline; this class only
 * checks that the app is there and hands the post to SendPostService.
 */
public final class WhatsAppSender {

    /**
     * True while the sending pipeline sends a WhatsApp post in single mode. Nothing sets it yet:
     * the sending pipeline owns it, so until then it stays false.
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
     * senders' intents use. The failed_recipients extra is left out when the list is null. Only
     * the hand-over is done here; what SendPostService does with it is the sending pipeline's.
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
}
