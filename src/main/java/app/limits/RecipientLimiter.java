/*
 * Limits how many contacts a post may have under the "max_number_recipient" rule and charges
 * "recipient" credits for each contact beyond that maximum. countOverLimit computes how many
 * contacts must be paid for; chargeRecipients, runRecipientCheck and loadRecipientLabel all build
 * on it. The check methods walk the candidate contacts in order and append the accepted ones to
 * the caller's draft list in place. They stop at the first new contact that fits neither a free
 * slot nor a credit, then report through RecipientCheckCallback.onResult and show a limit or
 * credits dialog.
 */
package app.limits;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import app.callback.ResultListener;
import app.core.CreditDialogs;
import app.core.CreditsCalculator;
import app.core.SubscriptionLimitDialogs;
import billing.FeatureGate;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import com.teldabex.sqedit.model.bean.Contact;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class RecipientLimiter {

    /**
     * Shared limiter, replaced by getInstance whenever a different activity is passed or the held
     * one has been collected.
     */
    private static RecipientLimiter instance;
    private final Handler handler = new Handler();
    /**
     * Weakly held so the limiter does not keep the activity alive; getActivity may return null
     * afterwards.
     */
    private final WeakReference<Activity> activityRef;
    private final InAppPurchaseHelper store;
    private final SubscriptionManager2 manager;

    private RecipientLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.store = InAppPurchaseHelper.from(activity);
        this.manager = SubscriptionManager2.forActivity(activity);
    }

    /**
     * Always takes the credit-aware path, which reads remaining "recipient" credits
     * asynchronously.
     */
    public static void checkRecipients(Activity activity, final List<Contact> existingContacts,
                                       final List<UsedCredits> existingUsedCredits,
                                       final List<Contact> mapContacts,
                                       final List<Contact> draftContacts,
                                       final RecipientCheckCallback callback) {
        dispatchRecipients(activity, existingContacts, existingUsedCredits, mapContacts, draftContacts, true, callback);
    }

    /**
     * charge true goes to runRecipientCheck; false goes to resolveRecipients, which counts only
     * free slots.
     */
    public static void dispatchRecipients(Activity activity, final List<Contact> existingContacts,
                                          final List<UsedCredits> existingUsedCredits,
                                          final List<Contact> mapContacts,
                                          final List<Contact> draftContacts,
                                          final boolean charge, final RecipientCheckCallback callback) {
        if (charge) {
            runRecipientCheck(activity, existingContacts, existingUsedCredits, mapContacts, draftContacts, callback);
        } else {
            resolveRecipients(activity, existingContacts, existingUsedCredits, mapContacts, draftContacts, callback);
        }
    }

    /**
     * Adds each named contact that is not yet in draftContacts while the draft is below the
     * maximum, or without limit when the rule is absent. Every contact counts against the maximum
     * here, including ones already on the post. The first named contact that does not fit ends the
     * loop and shows the recipient limit dialog. The return value is the last isAllowed answer, so
     * it is false when no contact was asked, even though onResult(true) is sent.
     */
    public static boolean resolveRecipients(Activity activity, final List<Contact> existingContacts,
                                            final List<UsedCredits> existingUsedCredits,
                                            final List<Contact> mapContacts,
                                            final List<Contact> draftContacts,
                                            final RecipientCheckCallback callback) {
        boolean allowed = false;
        RecipientLimiter limiter = getInstance(activity);
        boolean hasMaxRecipientRule = FeatureGate.getInstance().hasRuleNamed("max_number_recipient");
        // With the rule present but no number set, the maximum defaults to 1.
        int maxRecipientCount = FeatureGate.getInstance().getMaxNumberByName("max_number_recipient", 1);
        if (existingContacts != null && hasMaxRecipientRule) {
            draftContacts.size();
        }

        int max = maxRecipientCount;
        List<Contact> recipientSubList = null;

        loop:
        {
            for (int i = 0; i < mapContacts.size(); i++) {
                Contact contact = mapContacts.get(i);
                // Null contacts, contacts with an empty name and contacts already in the draft are
                // skipped and never count as overflow.
                if (contact != null && ((!TextUtils.isEmpty(contact.getContactName())) && !draftContacts.contains(contact))) {
                    if (!hasMaxRecipientRule || draftContacts.size() < max) {
                        allowed = callback.isAllowed(contact);
                        if (allowed) {
                            draftContacts.add(contact);
                        }
                    } else {
                        /*
                        * limit reached: keep the contacts left over
                        * */
                        recipientSubList = mapContacts.subList(i, mapContacts.size());
                        // The labeled block lets the break leave the loop as soon as the first
                        // overflow contact is found.
                        break loop;
                    }
                }
            }
        }
        // Any leftover contact means the selection was cut short, so the caller gets
        // onResult(false) and nothing else is added.
        if (recipientSubList != null && !recipientSubList.isEmpty()) {
            SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showRecipientLimit();
            callback.onResult(false);
            return false;
        }
        callback.onResult(true);
        return allowed;
    }

    /**
     * Budgets new contacts by free slots plus spare credits. Contacts already on the post are
     * always offered to isAllowed. A new contact is added only while budget remains and then uses
     * one unit of it. Example: max 3, 1 draft contact, 2 remaining credits, none over the limit
     * yet, gives a budget of 2 + 2 = 4 new contacts. With remaining -1 the budget is unlimited.
     */
    public static void runRecipientCheck(Activity activity, final List<Contact> existingContacts, final List<UsedCredits> existingUsedCredits, final List<Contact> mapContacts, final List<Contact> draftContacts, RecipientCheckCallback callback) {
        RecipientLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("recipient", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean hasMaxRecipientRule = FeatureGate.getInstance().hasRuleNamed("max_number_recipient");
                int maxRecipientCount = FeatureGate.getInstance().getMaxNumberByName("max_number_recipient", 1);
                List<Contact> recipientSubList = null;
                // Credits already owed for the current draft are taken off the remaining balance
                // first, so they are not counted twice.
                int overLimit = countOverLimit(existingContacts, existingUsedCredits, draftContacts);
                // Keeps -1 as unlimited and clamps the rest at 0; e.g. remaining 1 with overLimit
                // 3 gives 0.
                int remainingCount = (remaining == -1 ? -1 : (remaining > overLimit ? remaining - overLimit : 0));
                List<Contact> existingRecipients;
                if (existingContacts != null) {
                    existingRecipients = existingContacts;
                } else {
                    existingRecipients = new ArrayList<>();
                }
                // Adds the free slots left below the maximum to the credit budget; a draft already
                // at or above the maximum adds nothing.
                remainingCount = (remainingCount == -1 ? (remainingCount) : (remainingCount + (draftContacts.size() >= maxRecipientCount ? 0 : maxRecipientCount - draftContacts.size())));
                loop:
                {
                    for (int i = 0; i < mapContacts.size(); i++) {
                        Contact contact = mapContacts.get(i);
                        if (contact == null || TextUtils.isEmpty(contact.getContactName()) || draftContacts.contains(contact)) {
                            continue;
                        }
                        // Contacts already on the post do not use budget.
                        if (existingRecipients.contains(contact)) {
                            if (callback.isAllowed(contact)) {
                                draftContacts.add(contact);
                            }
                        } else {
                            if (!hasMaxRecipientRule || remainingCount == -1 || remainingCount > 0) {
                                /*
                                 * a free slot or credit is left for this new recipient
                                 * */
                                if (callback.isAllowed(contact)) {
                                    draftContacts.add(contact);
                                    // Only a finite budget under the rule is counted down;
                                    // unlimited (-1) and rule-free checks never run out.
                                    if (hasMaxRecipientRule && remainingCount != -1) {
                                        remainingCount--;
                                    }

                                }
                            } else {
                                /*
                                 * limit reached: keep the contacts left over
                                 * */
                                recipientSubList = mapContacts.subList(i, mapContacts.size());
                                break loop;
                            }
                        }
                    }
                }
                // The leftover list is a view of mapContacts from the first contact that did not
                // fit, so its size also counts later contacts that the loop would have skipped.
                List<Contact> rejectedRecipients = recipientSubList;
                if (rejectedRecipients != null && !rejectedRecipients.isEmpty()) {
                    // onResult(false) is sent before the dialog appears.
                    callback.onResult(false);

                    // Zero remaining credits shows the subscription limit dialog; otherwise the
                    // credits dialog gets the number of leftover contacts.
                    if (remaining == 0) {
                        SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showRecipientLimit();
                    } else {
                        CreditDialogs.getInstance(limiter.getActivity()).showRecipientCreditsDialog(rejectedRecipients.size());
                    }
                } else {
                    callback.onResult(true);
                }
                return false;
            }

            // Errors are swallowed, so onResult never fires on this path.
            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }

    /**
     * Consumes as many "recipient" credits as countOverLimit finds for the final contact list;
     * nothing is consumed when that count is 0.
     */
    public static void chargeRecipients(Activity activity, List<Contact> existingContacts, List<UsedCredits> existingUsedCredits, List<Contact> mapContacts) {
        RecipientLimiter limiter = getInstance(activity);
        int amount = countOverLimit(existingContacts, existingUsedCredits, mapContacts);
        if (amount > 0) {
            limiter.store.consumeCredits("recipient", amount, null);
        }
    }

    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * Callback contract for recipient checks: isAllowed approves each contact, and onResult
     * reports whether every contact fitted.
     */
    public interface RecipientCheckCallback {
        /** @return true to add the contact to the selection */
        boolean isAllowed(Contact contact);
        /**
         * Called once the check is done.
         * @param allAdded false when the recipient limit stopped the selection
         */
        void onResult(boolean allAdded);
    }

    public interface RecipientCountCallback {
        void onCount(int mapCount, int maxAllowed, int consumedCount, int remaining, String countLabel, String selectedCountLabel);
    }

    /**
     * Returns how many contacts in mapContacts must be paid for; this is 0 when the rule is absent
     * or the list fits the maximum. With no earlier contacts it is the excess: max 3, 5 contacts
     * gives 2. With earlier contacts, contacts already on the post are free unless they were
     * themselves over the limit. Example: max 3, 5 earlier contacts with 2 recorded credits, 6 new
     * contacts of which 4 overlap gives 6 - max(4, 3) = 2. The result is never negative, because
     * at least maxRecipientCount contacts are always left free.
     */
    public static int countOverLimit(List<Contact> existingContacts, List<UsedCredits> existingUsedCredits, List<Contact> mapContacts) {
        int consumedCount = 0;
        boolean hasMaxRecipientRule = FeatureGate.getInstance().hasRuleNamed("max_number_recipient");
        int maxRecipientCount = FeatureGate.getInstance().getMaxNumberByName("max_number_recipient", 1);

        if (hasMaxRecipientRule && mapContacts.size() > maxRecipientCount) {
            if (existingContacts == null) {
                consumedCount = mapContacts.size() - maxRecipientCount;
            } else {
                // Overlap uses the element's equals through containsContact, so two separate
                // Contact objects count as the same only if equals says so.
                List<Contact> overlappingContacts = mapContacts.stream().filter(contact -> containsContact(existingContacts, contact)).collect(Collectors.toList());
                int recipientCredits = CreditsCalculator.totalCredits("recipient", existingUsedCredits);
                // Earlier contacts minus the recorded credits gives how many earlier contacts were
                // taken as free; any amount above the maximum was over the limit then.
                int updatedCount = existingContacts.size() - recipientCredits;
                if (updatedCount > maxRecipientCount) {
                    consumedCount = updatedCount - maxRecipientCount;
                }
                // Overlapping contacts that were not over the limit before are treated as already
                // covered.
                int nonChargeable = (overlappingContacts.size() - consumedCount);
                // The charged count is the list size minus the larger of the covered contacts and
                // the free maximum.
                consumedCount = mapContacts.size() - Math.max(nonChargeable, maxRecipientCount);

            }
        }
        return consumedCount;
    }

    /**
     * Reports to the callback the selectable count, the maximum, the credits due, the remaining
     * credits and two labels. Example: max 3, 5 new contacts with no earlier ones, remaining 10
     * gives "2/10" and "3/3". remaining -1 shows ∞, and both labels are empty when the rule is
     * absent.
     */
    public static void loadRecipientLabel(Activity activity, List<Contact> existingContacts,
                                          List<UsedCredits> existingUsedCredits,
                                          List<Contact> mapContacts,
                                          RecipientCountCallback callback) {
        RecipientLimiter limiter = getInstance(activity);
        limiter.store.getRemainingCredits("recipient", new ResultListener<Integer>() {
            @Override
            public boolean onSuccess(Integer remaining) {
                boolean hasMaxRecipientRule = FeatureGate.getInstance().hasRuleNamed("max_number_recipient");
                int maxRecipientCount = FeatureGate.getInstance().getMaxNumberByName("max_number_recipient", 1);
                int overLimit = countOverLimit(existingContacts, existingUsedCredits, mapContacts);
                // The selectable count is capped at the maximum and is passed as the callback's
                // first argument.
                int selectionCount = Math.min(mapContacts.size(), maxRecipientCount);
                // The credits label is also empty when remaining is 0.
                String countLabel = hasMaxRecipientRule && remaining != 0
                        ? String.format(Locale.US, "%d/%s", overLimit, remaining == -1 ? "\u221e" : String.valueOf(remaining))
                        : "";
                String selectedCountLabel = hasMaxRecipientRule
                        ? String.format(Locale.US, "%d/%d", selectionCount, maxRecipientCount)
                        : "";
                callback.onCount(selectionCount, maxRecipientCount, overLimit, remaining, countLabel, selectedCountLabel);
                return false;
            }

            @Override
            public boolean onError(String error) {
                return false;
            }
        });
    }

    /**
     * True when any earlier contact matches the candidate by isSameContact.
     */
    private static boolean containsContact(List<Contact> existingContacts, Contact contact) {
        return existingContacts.stream().anyMatch(other -> isSameContact(contact, other));
    }

    private static boolean isSameContact(Contact contact, Contact other) {
        // Calls equals on the earlier contact, so the earlier list must not hold null elements.
        return other.equals(contact);
    }

    /**
     * Activities are compared by identity; a new limiter is made when none exists, the activity
     * differs, or the weak reference was cleared.
     */
    public static RecipientLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.activityRef.get()) {
            instance = new RecipientLimiter(activity);
            return instance;
        }
        return instance;
    }
}
