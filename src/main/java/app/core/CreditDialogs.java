/*
 * Builds and shows the out-of-credits dialogs. Each show method picks a title, composes a message
 * through buildCreditsMessage, and wires one button whose handler opens a purchase or premium
 * screen and then dismisses the dialog. Most buttons take their label from
 * SubscriptionLimitDialogs. A message joins a limit-specific detail sentence with a
 * purchase-required sentence chosen by guest and subscription state. One cached instance per
 * context holds that context only weakly, and every string lookup and screen launch goes through
 * getContext. The context must therefore still be alive when a method runs and when a button is
 * tapped.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.teldabex.sqedit.MyApplication;
import com.teldabex.sqedit.R;
import com.teldabex.sqedit.ui.purchases.ProductListActivity;
import com.teldabex.sqedit.ui.subscription.PremiumActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import storage2.SubscriptionManager2;

public class CreditDialogs {

    /**
     * Single cached instance, replaced whenever getInstance is called with a different context
     * object.
     */
    private static CreditDialogs instance;

    // Credit types that select the dialog message
    private static final int RECIPIENT_CREDIT = 1;
    private static final int ATTACHMENT_CREDIT = 2;
    private static final int CHAR_LIMIT_CREDIT = 3;
    private static final int PENDING_POST_CREDIT = 4;

    /**
     * Held weakly so the cached instance does not keep a context alive; get returns null once the
     * context has been collected, so callers must keep their context alive while these dialogs are
     * in use.
     */
    private final WeakReference<Context> contextRef;

    private CreditDialogs(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    // Reuses the cached instance only while it belongs to the same context
    public static CreditDialogs getInstance(Context context) {
        // The comparison is by identity, so a distinct context object always gets a new instance
        // even if it is equal to the cached one.
        if (instance == null || context != instance.getContext())
            instance = new CreditDialogs(context);
        return instance;
    }

    private String joinWithSpace(String first, String second) {
        // Locale.US keeps the format free of locale-specific rules; the two strings are joined
        // with exactly one space, so "A" and "B" give "A B", and a null argument is printed as the
        // text null by %s.
        return String.format(Locale.US, "%s %s", first, second);
    }

    private Context getContext() {
        return contextRef.get();
    }

    /**
     * Guest status is checked before subscription state. Otherwise an inactive subscription gets
     * the plain purchase text and an active one gets the upgrade text.
     */
    private String getPurchaseRequiredMessage() {
        if (MyApplication.isGuest()) {
            return resolveString(R.string.msg__purchase_required__guest);
        }
        int resId = !SubscriptionManager2.getInstance().isActive()
                ? R.string.msg__purchase_required
                : R.string.msg__purchase_required__upgrade;
        return resolveString(resId);
    }

    /**
     * limitType selects a detail sentence that is placed before the purchase message.
     * CHAR_LIMIT_CREDIT and any unmatched type, such as the 0 passed by showCreditsDialog, return
     * the purchase message alone. creditCount is only formatted into the attachment and recipient
     * strings, so the other types pass null.
     */
    private String buildCreditsMessage(int limitType, Integer creditCount) {
        String purchaseMsg = getPurchaseRequiredMessage();

        if (limitType == ATTACHMENT_CREDIT) {
            // With creditCount 5, the 5 is formatted into the detail string, and the purchase
            // message follows after a single space.
            String detail = resolveString(R.string.msg__purchase_attachment_credits_count_exceeded,
                    creditCount);
            return joinWithSpace(detail, purchaseMsg);

        } else if (limitType == RECIPIENT_CREDIT) {
            String detail = resolveString(R.string.msg__purchase_recipient_credits_count_exceeded,
                    creditCount);
            return joinWithSpace(detail, purchaseMsg);

        } else if (limitType == CHAR_LIMIT_CREDIT) {
            return purchaseMsg;

        } else if (limitType == PENDING_POST_CREDIT) {
            // The pending-post detail string takes no format argument, so no count is passed.
            String detail = resolveString(R.string.msg__purchase_pending_post_credits_count_exceeded);
            return joinWithSpace(detail, purchaseMsg);

        } else {
            return purchaseMsg;
        }
    }

    public String getTopupLabel() {
        return resolveString(R.string.action_purchase_topup);
    }

    /**
     * Shares the action label logic of SubscriptionLimitDialogs for the same context. That label
     * is null for an active plan that has neither the pro flag nor pro-plus.
     */
    public String getDismissLabel() {
        return SubscriptionLimitDialogs.getInstance(getContext()).getActionText();
    }

    private String getNotEnoughCreditsMessage() {
        return resolveString(R.string.msg__purchase_not_enough_credits);
    }

    /**
     * Maps a feature name to a drawable id, and any unknown name returns 0, so callers must check
     * for 0 before using the result. featureName must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public static int getFeatureIcon(String featureName) {
        switch (featureName) {
            case "schedule_status":
                return R.drawable.ic_status_pages_black_18;
            case "post_repeat":
                return R.drawable.ic_repeat_round_18;
            case "attachment_img_video":
                return R.drawable.ic_attach_img_outline_18;
            case "attachment_doc_audio":
                return R.drawable.ic_attach_file_outline_18;
            case "character_limit":
                return R.drawable.ic_writing_character_limit_18;
            case "pending_post":
                return R.drawable.ic_pending_posts_schedule_black_18;
            case "recipient":
                return R.drawable.ic_recipient_parcel_outline_18;
            default:
                return 0;
        }
    }

    /**
     * Every string in this class is resolved here through the weakly held context. args are passed
     * to getString as format arguments.
     */
    private String resolveString(int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    /**
     * Each upgrade handler opens the premium screen with the context current at tap time and only
     * then dismisses the dialog.
     */
    private void onCharLimitUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    /**
     * The only handler that opens the product list for buying credits rather than the premium
     * screen.
     */
    private void onBuyCreditsClick(DialogInterface dialog, int which) {
        ProductListActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onDismissWithUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onAttachmentCreditsUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onPendingPostCreditsUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    private void onRecipientCreditsUpgrade(DialogInterface dialog, int which) {
        PremiumActivity.launch(getContext());
        dialog.dismiss();
    }

    /**
     * The exceeded text goes in the title, and the body holds only the purchase message, because
     * CHAR_LIMIT_CREDIT adds no detail sentence.
     */
    public void showCharLimitDialog() {
        String title = resolveString(R.string.msg__purchase_char_limit_credits_count_exceeded);
        String message = buildCreditsMessage(CHAR_LIMIT_CREDIT, null);
        String actionLabel = getDismissLabel();

        DialogHelper.createDialogBuilder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, (dialog, which) -> onCharLimitUpgrade(dialog, which))
                .show();
    }

    /**
     * Both delegate to showCreditsDialog with the dismiss option on, and so does every other
     * caller in this class.
     */
    public void showPostRepeatCreditsDialog() {
        showCreditsDialog(true);
    }

    public void showCreditsDialogNoArgs() {
        showCreditsDialog(true);
    }

    /**
     * The neutral button is first set to the top-up action. When showDismissOption is true, a
     * second setNeutralButton call replaces it, because a builder holds only one neutral button,
     * and the dialog then offers the upgrade action instead of top-up.
     */
    public void showCreditsDialog(boolean showDismissOption) {
        String title = getNotEnoughCreditsMessage();
        // 0 matches no credit type, so the message is the purchase text alone.
        String message = buildCreditsMessage(0, null);
        String topupLabel = getTopupLabel();

        AlertDialog.Builder dialog = DialogHelper.createDialogBuilder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setNeutralButton(topupLabel, (dialogInterface, which) -> onBuyCreditsClick(dialogInterface, which));

        if (showDismissOption) {
            String dismissLabel = getDismissLabel();
            dialog.setNeutralButton(dismissLabel, (dialogInterface, which) -> onDismissWithUpgrade(dialogInterface, which));
        }

        dialog.show();
    }

    /**
     * creditCount is formatted into the attachment detail sentence ahead of the purchase text.
     */
    public void showAttachmentCreditsDialog(int creditCount) {
        String title = getNotEnoughCreditsMessage();
        String message = buildCreditsMessage(ATTACHMENT_CREDIT, creditCount);
        String actionLabel = getDismissLabel();

        DialogHelper.createDialogBuilder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, (dialog, which) -> onAttachmentCreditsUpgrade(dialog, which))
                .show();
    }

    /**
     * Both reach the same dialog through showCreditsDialogNoArgs.
     */
    public void showDefaultCreditsDialog() {
        showCreditsDialogNoArgs();
    }

    public void showCreditsDialogFallback() {
        showCreditsDialogNoArgs();
    }

    public void showPendingPostCreditsDialog() {
        String title = getNotEnoughCreditsMessage();
        String message = buildCreditsMessage(PENDING_POST_CREDIT, null);
        String actionLabel = getDismissLabel();

        DialogHelper.createDialogBuilder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, (dialog, which) -> onPendingPostCreditsUpgrade(dialog, which))
                .show();
    }

    /**
     * Same layout as the attachment dialog, with creditCount formatted into the recipient detail
     * sentence instead.
     */
    public void showRecipientCreditsDialog(int creditCount) {
        String title = getNotEnoughCreditsMessage();
        String message = buildCreditsMessage(RECIPIENT_CREDIT, creditCount);
        String actionLabel = getDismissLabel();

        DialogHelper.createDialogBuilder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(actionLabel, (dialog, which) -> onRecipientCreditsUpgrade(dialog, which))
                .show();
    }
}
