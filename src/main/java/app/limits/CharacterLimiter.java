/*
 * Works out the maximum message length to enforce and whether a message needs a character_limit
 * credit. The base lengths are 700 for SMS and 4000 otherwise, and the message_character_limit
 * rule supplies a second threshold. The async path reads the remaining credits and uses the rule
 * value only once they are exhausted; the simple path uses it whenever the rule exists. A message
 * equal to its template text may keep the base length. checkLength decides the 0-or-1 charge that
 * consumeCharLimit spends, and checkAndContinue gates continuation with a dialog.
 */
package app.limits;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import app.callback.LoadCallback;
import app.callback.ResultListener;
import app.core.CreditDialogs;
import app.core.CreditsCalculator;

import billing.FeatureGate;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class CharacterLimiter {

    private final InAppPurchaseHelper quotaManager;
    private final WeakReference<Activity> activityRef;
    private final Handler handler = new Handler();
    private final SubscriptionManager2 creditManager;
    private  static CharacterLimiter instance;

    private CharacterLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.quotaManager = InAppPurchaseHelper.from(activity);
        this.creditManager = SubscriptionManager2.forActivity(activity);

    }

    private  Activity getActivity() {
        return activityRef.get();
    }

    public interface LimitValueCallback {
        void getValue(int limitValue);
    }

    /**
     * charCount is the 0-or-1 charge from checkLength, and numberRemains is the remaining credits
     * (-1 meaning unlimited). formattedCount is empty when hidden.
     */
    public interface CharLimitListener {
        void onResult(int charCount, int numberRemains, String formattedCount);
    }

    /**
     * Always takes the credit-aware async path.
     */
    public static void checkCharLimit(Activity activity, String composedMessage,
                                      List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS,
                                      LimitValueCallback limitValueCallback,
                                      CharLimitListener listener) {
        checkCharLimitMode(activity, composedMessage, usedCredits, messageWithTemplate, isSMS, true, limitValueCallback, listener);
    }

    /**
     * In simple mode listener is not passed on, so only limitValueCallback fires, and it fires
     * synchronously.
     */
    public static void checkCharLimitMode(Activity activity, String composedMessage,
                                          List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS,
                                          boolean usesTypeBasedLimits,
                                          LimitValueCallback limitValueCallback,
                                          CharLimitListener listener) {
        if (usesTypeBasedLimits) {
            checkCharLimitAsync(activity, composedMessage, usedCredits, messageWithTemplate, isSMS, limitValueCallback, listener);
        } else {
            checkCharLimitSimple(activity, composedMessage, usedCredits, messageWithTemplate, isSMS, limitValueCallback);
        }
    }

    /**
     * No credit query is made: with the rule present the limit is the rule value, otherwise it is
     * the base length.
     */
    public static void checkCharLimitSimple(Activity activity, String composedMessage,
                                            List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS,
                                            LimitValueCallback limitValueCallback) {
        // Called only to create or refresh the cached instance for this activity.
        CharacterLimiter.getInstance(activity);
        int characterLimit = isSMS ? 700 : 4000;
        boolean characterLimitAllowed = FeatureGate.getInstance().hasRuleNamed("message_character_limit");
        int limitValue = FeatureGate.getInstance().getMaxNumberByName("message_character_limit", characterLimit);
        int limitValueSet = characterLimitAllowed ? limitValue : characterLimit;
        // Exception: a non-empty message longer than the rule value that equals
        // messageWithTemplate gets the base length. Example: SMS, rule 160 and a 300-character
        // message equal to the template gives 700; if the message differs from the template, 160.
        int characterLimitSize = (composedMessage != null && !TextUtils.isEmpty(composedMessage) && characterLimitAllowed && composedMessage.length() > limitValue
                && composedMessage.equals(messageWithTemplate))
                ? characterLimit : limitValueSet;
        limitValueCallback.getValue(characterLimitSize);
    }

    public static void checkCharLimitAsync(Activity activity, String composedMessage,
                                      List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS,
                                      LimitValueCallback limitValueCallback,
                                      CharLimitListener listener) {
        CharacterLimiter limiter = CharacterLimiter.getInstance(activity);
        // If the credit read fails, neither callback is invoked.
        limiter.quotaManager.getRemainingCredits("character_limit", new ResultListener<Integer>() {
            @Override
            public boolean onError(String errorMsg) {
                return false;
            }

            @Override
            public boolean onSuccess(Integer creditsLeft) {
                int characterLimit = isSMS ? 700 : 4000;
                boolean characterLimitAllowed = FeatureGate.getInstance().hasRuleNamed("message_character_limit");
                int limitValue = FeatureGate.getInstance().getMaxNumberByName("message_character_limit", characterLimit);
                // Keeps -1 (unlimited), keeps positive balances, and maps zero or negative
                // balances to 0.
                int remainingLimit = creditsLeft == -1
                        ? (-1)
                        : ((creditsLeft > 0 ? creditsLeft - 0 : 0));
                // The rule value applies only when the rule exists and credits are exhausted;
                // otherwise the base length applies. Example: not SMS with rule 1000 gives 1000 at
                // 0 credits, and 4000 at 3 credits or -1.
                int charLimitValue = (characterLimitAllowed && remainingLimit != -1 && remainingLimit <= 0) ? limitValue : characterLimit;
                // Applies the same template exception as the simple path, on top of
                // charLimitValue.
                int characterLimitSize = composedMessage == null || TextUtils.isEmpty(composedMessage) || !characterLimitAllowed || composedMessage.length() <= limitValue
                        ? charLimitValue : ((composedMessage.equals(messageWithTemplate)) ? characterLimit : charLimitValue);
                limitValueCallback.getValue(characterLimitSize);
                if (listener != null) {
                    int charCount = checkLength(composedMessage, usedCredits, messageWithTemplate, isSMS);
                    // The label reads like 1/5 or 0/∞, and is empty when the rule is absent or no
                    // credits remain.
                    String charCountString = !characterLimitAllowed || creditsLeft == 0 ? ""
                            : String.format(Locale.US, "%d/%s", charCount, creditsLeft == -1 ? "∞" : String.valueOf(creditsLeft));
                    listener.onResult(charCount, creditsLeft, charCountString);
                }
                return false;
            }
        });
    }

    /**
     * Spends the 0-or-1 charge from checkLength. Nothing is consumed when the charge is 0, and no
     * result callback is passed.
     */
    public static void consumeCharLimit(Activity activity, String composedMessage,
                                        List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS) {
        CharacterLimiter limiter = CharacterLimiter.getInstance(activity);
        int charCount = checkLength(composedMessage, usedCredits, messageWithTemplate, isSMS);
        if (charCount > 0) {
            limiter.quotaManager.consumeCredits("character_limit", charCount, null);
        }
    }

    /** checkLength under the name validatePost calls it by. */
    public static int isOverCharLimit(String composedMessage, List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS) {
        return checkLength(composedMessage, usedCredits, messageWithTemplate, isSMS);
    }

    /**
     * Returns 1 only when the rule exists, both the template text and the composed text exceed the
     * rule value, and usedCredits records no character_limit credit yet; otherwise returns 0.
     * Example: rule 160 with both texts at 200 characters gives 1 when 0 credits are recorded and
     * 0 when 1 is recorded.
     */
    public static int checkLength(String composedMessage,
                                  List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS) {
        int characterLimit = isSMS ? 700 : 4000;
        boolean characterLimitAllowed = FeatureGate.getInstance().hasRuleNamed("message_character_limit");
        int limitValue = FeatureGate.getInstance().getMaxNumberByName("message_character_limit", characterLimit);
        if (characterLimitAllowed && messageWithTemplate!=null && messageWithTemplate.length() > limitValue) {
            int charCred = (composedMessage != null && !TextUtils.isEmpty(composedMessage) && composedMessage.length() > limitValue) ? 1 : 0;
            int creditUsed = CreditsCalculator.totalCredits("character_limit", usedCredits);
            if (charCred - creditUsed > 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * A null message passes. A message that is too long shows the character-limit dialog and ends
     * through hasMore instead of onSuccess.
     */
    private static void verifyLength(String finalMessage, LoadCallback<Void> doOnNext, Activity activity, int characterLimitSize) {
         if (finalMessage != null && finalMessage.length() > characterLimitSize) {
             CreditDialogs.getInstance(activity).showCharLimitDialog();
              doOnNext.hasMore();
         } else {
             doOnNext.onSuccess(null);
         }
     }

    // Public API methods that include dialog handling
    public static void checkAndContinue(Activity activity, String composedMessage,
                                       List<UsedCredits> usedCredits, String messageWithTemplate, boolean isSMS,
                                       LoadCallback<Void> callback) {
        // Checks messageWithTemplate, not composedMessage, against the resolved limit. callback is
        // reached only after the credit read succeeds.
        checkCharLimit(activity, composedMessage, usedCredits, messageWithTemplate, isSMS,
                read -> verifyLength(messageWithTemplate, callback, activity, read), null);
    }

    /**
     * Same caching as AttachmentLimiter: a new instance is created when a different activity is
     * passed or when the held activity was collected.
     */
    public static CharacterLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.getActivity()) {
            instance = new CharacterLimiter(activity);
        }
        return instance;
    }
}
