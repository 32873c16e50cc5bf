/*
 * Shows the dialogs raised when a feature or a count goes beyond what the current plan allows.
 * Most show methods take their title and button label from getTitleText and getActionText and
 * their message from buildLimitMessage for a limit type. Maximums come from FeatureGate, and the
 * wording is chosen by subscription state. The upgrade handlers open the premium screen and then
 * dismiss the dialog. Many public names are aliases that end in showLimitDialog. One weakly held
 * instance is cached per context, and every build is wrapped so that any exception ends the call
 * without a dialog.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.subscription.PremiumActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import billing.FeatureGate;
import storage2.SubscriptionManager2;

public class SubscriptionLimitDialogs {

    /**
     * Single cached instance, replaced whenever getInstance gets a different context object.
     */
    private static SubscriptionLimitDialogs instance;

    // Limit types that select the dialog message
    private static final int RECIPIENT_LIMIT = 1;
    private static final int ATTACHMENT_LIMIT = 2;
    private static final int PENDING_POST_LIMIT = 3;
    private static final int LIST_RECIPIENT_LIMIT = 4;
    private static final int DRIP_ELEMENTS_LIMIT = 5;
    private static final int DRIP_CAMPAIGN_LIMIT = 6;
    private static final int POST_LABELS_LIMIT = 7;
    private static final int MULTIPLE_MESSAGES_LIMIT = 8;
    private static final int AUTO_REPLY_LIMIT = 9;

    /**
     * Weak, so the cache does not keep a context alive. Strings and launches fail into the catch
     * blocks once the context is gone.
     */
    private final WeakReference<Context> contextRef;

    private SubscriptionLimitDialogs(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private void onContactLimitUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onMultipleMessagesUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    // Never suppresses the dialog; only touches the subscription state
    private boolean refreshPremiumStatus() {
        if (SubscriptionManager2.getInstance().isActive()) {
            SubscriptionManager2.getInstance().hasMediumFlag();
        }
        return false;
    }

    // Reuses the cached instance only while it belongs to the same context
    public static SubscriptionLimitDialogs getInstance(Context context) {
        // The comparison is by identity, so a distinct context object always gets a new instance.
        if (instance == null || context != instance.getContext())
            instance = new SubscriptionLimitDialogs(context);
        return instance;
    }

    private String joinWithSpace(String first, String second) {
        // Joins the two strings with one space and Locale.US formatting, for example "A" and "B"
        // give "A B".
        return String.format(Locale.US, "%s %s", first, second);
    }

    private Context getContext() {
        return contextRef.get();
    }

    /**
     * Branches by limit type. Type 0 and any unmatched type fall to the generic
     * subscription-required text, which alone checks guest status first. Each maximum is looked up
     * by name in FeatureGate with a second value passed alongside it: 1 for attachments and
     * recipients, Integer.MAX_VALUE for drip elements and 100 for auto-reply rules.
     */
    private String buildLimitMessage(int limitType) {
        String message;

        if (limitType == ATTACHMENT_LIMIT) {
            int textResId = !SubscriptionManager2.getInstance().isActive()
                    ? R.string.msg_attach_count_exceeded
                    : R.string.msg_attach_count_exceeded__upgrade;
            message = resolveString(textResId, FeatureGate.getInstance()
                    .getMaxNumberByName("max_number_attachment", 1));

        } else if (limitType == RECIPIENT_LIMIT) {
            int textResId = R.string.msg_contact_count_exceeded;
            if (SubscriptionManager2.getInstance().isActive()) {
                textResId = R.string.msg_contact_count_exceeded__upgrade;
            }
            message = resolveString(textResId, FeatureGate.getInstance()
                    .getMaxNumberByName("max_number_recipient", 1));

        } else if (limitType == PENDING_POST_LIMIT) {
            int textResId;
            if (!SubscriptionManager2.getInstance().isActive()) {
                textResId = R.string.msg_pending_post_count_exceeded;
            } else {
                textResId = R.string.msg_pending_post_count_exceeded__upgrade;
            }
            message = resolveString(textResId);

        } else if (limitType == LIST_RECIPIENT_LIMIT) {
            // List recipients use the same strings as single recipients and differ only in the
            // FeatureGate name, max_list_recipient.
            int textResId;
            if (SubscriptionManager2.getInstance().isActive()) {
                textResId = R.string.msg_contact_count_exceeded__upgrade;
            } else {
                textResId = R.string.msg_contact_count_exceeded;
            }
            message = resolveString(textResId, FeatureGate.getInstance()
                    .getMaxNumberByName("max_list_recipient", 1));

        } else if (limitType == DRIP_ELEMENTS_LIMIT) {
            // The drip-elements text does not vary with subscription state.
            int textResId = R.string.msg_drip_elements_count_exceeded;
            message = resolveString(textResId, FeatureGate.getInstance()
                    .getMaxNumberByName("max_drip_template_elements", Integer.MAX_VALUE));

        } else if (limitType == DRIP_CAMPAIGN_LIMIT) {
            // Drip campaign, post labels and multiple messages each get a fixed text with no
            // count.
            message = resolveString(R.string.msg_subs_use_drip_campaign);

        } else if (limitType == POST_LABELS_LIMIT) {
            message = resolveString(R.string.msg_subs_use_post_labels);

        } else if (limitType == MULTIPLE_MESSAGES_LIMIT) {
            message = resolveString(R.string.msg_subs_use_multiple_messages);

        } else if (limitType == AUTO_REPLY_LIMIT) {
            message = resolveString(R.string.msg_auto_reply_count_exceeded, FeatureGate.getInstance()
                    .getMaxNumberByName("auto_reply_rule_max", 100));

        } else {
            // Guests get their own text whatever the subscription state; others get the plain or
            // the upgrade text depending on isActive.
            if (MyApplication.isGuest()) {
                message = resolveString(R.string.msg_subscription_required_to_proceed__guest);
            } else {
                int textResId = !SubscriptionManager2.getInstance().isActive()
                        ? R.string.msg_subscription_required_to_proceed
                        : R.string.msg_subscription_required_to_proceed__upgrade;
                message = resolveString(textResId);
            }
        }

        return message;
    }

    /**
     * Every string here resolves through the weakly held context, with args as format arguments.
     */
    private String resolveString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    private void onPostLabelsUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onDripCampaignUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onGenericUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onAttachmentUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    /**
     * The static handlers only dismiss and never open the premium screen.
     */
    private static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onAutoReplyUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private static void onOkDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onListRecipientUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onPendingPostUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    public void showPostLabelsLimit() {
        if (refreshPremiumStatus()) return;

        // Any exception from a missing context, a string lookup or show is swallowed, and the
        // caller gets no dialog and no error.
        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(POST_LABELS_LIMIT));

            String actionLabel = getActionText();
            // actionLabel is null for an active plan without the pro flags; only
            // showAutoReplyLimit checks for that case.
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onPostLabelsUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * These aliases all reach the same generic dialog, and their names do not change its message.
     */
    public void showLimitForSendFailure() {
        showDefaultLimit();
    }

    public void showLimitDialogForced() {
        showLimitDialog(true);
    }

    public void showLimitForDraft() {
        showDefaultLimit();
    }

    public void showDripLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(DRIP_CAMPAIGN_LIMIT));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onDripCampaignUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public void showLimitReachedDialog() {
        showDefaultLimit();
    }

    public void showPostRepeatLimitDialog() {
        showDefaultLimit();
    }

    public void showLimitForImport() {
        showDefaultLimit();
    }

    public void showDefaultLimit() {
        showLimitDialog(false);
    }

    public void showLimitDialog(boolean forcePremium) {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(0));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onGenericUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public void showLimitForTemplate() {
        showDefaultLimit();
    }

    public void showAttachmentLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(ATTACHMENT_LIMIT));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onAttachmentUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * The only dialog with a Cancel button, and the only one that leaves out the action button
     * when getActionText returns null, so it always shows at least Cancel.
     */
    public void showAutoReplyLimit() {
        if (refreshPremiumStatus()) return;

        try {
            String actionLabel = getActionText();
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(AUTO_REPLY_LIMIT));

            if (actionLabel != null) {
                dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onAutoReplyUpgrade(dialogRef, which));
            }

            dialog.setNeutralButton(R.string.cancel, (dialogRef, which) -> onDismissClick(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Offers only an OK button with no upgrade action, and its message is the same whatever the
     * subscription state.
     */
    public void showDripElementsLimit() {
        if (refreshPremiumStatus()) return;

        try {
            DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(DRIP_ELEMENTS_LIMIT))
                    .setPositiveButton(R.string.ok, (dialogRef, which) -> onOkDismiss(dialogRef, which))
                    .show();
        } catch (Exception ignored) {
        }
    }

    public void showListRecipientLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(LIST_RECIPIENT_LIMIT));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onListRecipientUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds its message directly rather than through PENDING_POST_LIMIT. It always uses the
     * non-upgrade base text joined with a suffix, so the wording does not change for active
     * subscribers.
     */
    public void showPendingPostLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText());

            String messageBase = resolveString(R.string.msg_pending_post_count_exceeded);
            String messageSuffix = resolveString(R.string.msg_subscribe_schedule_more_messages);
            // Joined with one space, so base text "A" and suffix "B" give "A B".
            String fullMessage = joinWithSpace(messageBase, messageSuffix);

            dialog.setMessage(fullMessage);

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onPendingPostUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /** The recipient limit, under the name validatePost calls it by. */
    public void showContactLimit() {
        showRecipientLimit();
    }

    public void showRecipientLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(RECIPIENT_LIMIT));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onContactLimitUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public void showMultipleMessagesLimit() {
        if (refreshPremiumStatus()) return;

        try {
            AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                    .setTitle(getTitleText())
                    .setMessage(buildLimitMessage(MULTIPLE_MESSAGES_LIMIT));

            String actionLabel = getActionText();
            dialog.setPositiveButton(actionLabel, (dialogRef, which) -> onMultipleMessagesUpgrade(dialogRef, which));
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    public void showForcedLimitA() {
        showLimitDialog(true);
    }

    public void showLimitForContacts() {
        showDefaultLimit();
    }

    public void showLimitForGroups() {
        showDefaultLimit();
    }

    public void showLimitForSchedule() {
        showDefaultLimit();
    }

    public void showForcedLimitB() {
        showLimitDialog(true);
    }

    public void showLimitForCampaign() {
        showDefaultLimit();
    }

    public void showLimitForReport() {
        showDefaultLimit();
    }

    public void showLimitForExport() {
        showDefaultLimit();
    }

    /**
     * Three cases: no active subscription gives the first action string, and an active plan with
     * the pro flag or pro-plus gives the second. Any other active plan gets null, and callers must
     * handle that.
     */
    public String getActionText() {
        if (!SubscriptionManager2.getInstance().isActive()) {
            return resolveString(R.string.action_get_skedit_premium);
        }
        if (SubscriptionManager2.getInstance().hasProFlag()
                || SubscriptionManager2.getInstance().isProPlus()) {
            return resolveString(R.string.action_get_skedit_business);
        }
        return null;
    }

    /**
     * Mirrors getActionText case by case, so the title and the label are null together for an
     * active plan without either flag, and the dialogs then pass null to setTitle.
     */
    public String getTitleText() {
        if (!SubscriptionManager2.getInstance().isActive()) {
            return resolveString(R.string.title_subscription_required);
        }
        if (SubscriptionManager2.getInstance().hasProFlag()
                || SubscriptionManager2.getInstance().isProPlus()) {
            return resolveString(R.string.title_upgrade_required);
        }
        return null;
    }
}
