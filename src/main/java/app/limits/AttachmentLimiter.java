/*
 * Decides which picked attachments join a message selection and how many attachment credits they
 * cost, counting images/videos and documents/audio as separate credit types. A per-activity cached
 * instance supplies the quota helper that reads and consumes those credits. Adding checks the
 * max_number_attachment cap and, on the type-based path, each type's remaining credits, then
 * reports through AttachmentSelectionListener. countExcessAttachments gives the shared count of
 * chargeable items, used when adding, when showing counts and when consuming. Opening a picker
 * first resolves file-type flags and both balances through two chained callbacks, then launches
 * the picker or a limit dialog.
 */
package app.limits;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.callback.ResultListener;
import app.core.CreditDialogs;
import app.core.CreditsCalculator;
import app.core.SubscriptionLimitDialogs;

import billing.FeatureGate;
import billing.InAppPurchaseHelper;
import billing.SubscriptionManager2;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.reloaded.credits.UsedCredits;
import com.teldabex.sqedit.utils.attachment.AttachmentLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class AttachmentLimiter {

    /**
     * Reads remaining credits per type and consumes them. It is package-visible because
     * ImageVideoLimitCallback requests the doc/audio balance through it.
     */
    final InAppPurchaseHelper quotaManager;
    /**
     * Held weakly so a cached instance does not keep a finished activity alive; getActivity can
     * therefore return null.
     */
    private final WeakReference<Activity> activityRef;
    private final Handler handler = new Handler();
    private final SubscriptionManager2 creditManager;
    private static AttachmentLimiter instance;

    private AttachmentLimiter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.quotaManager = InAppPurchaseHelper.from(activity);
        this.creditManager = SubscriptionManager2.forActivity(activity);
    }

    /**
     * Reuses the cached instance only for the same activity. A different activity gets a new
     * instance, and so does any call after the weak reference was cleared, because a null from
     * getActivity never equals a non-null argument.
     */
    public static AttachmentLimiter getInstance(Activity activity) {
        if (instance == null || activity != instance.getActivity()) {
            instance = new AttachmentLimiter(activity);
        }
        return instance;
    }

    /**
     * Entry point that always takes the type-based path with per-type credits.
     */
    public static void addAttachments(Activity activity,
                                      List<Attach> availableAttachs,
                                      List<UsedCredits> usedCredits,
                                      List<Attach> newAttachments,
                                      List<Attach> accumulatedSelection,
                                      AttachmentSelectionListener selectionListener) {
        AttachmentLimiter.addAttachmentsChecked(activity, availableAttachs, usedCredits, newAttachments, accumulatedSelection, true, selectionListener);
    }

    /**
     * Chooses between credit-aware checking per type and the plain count cap. Both paths report
     * only through selectionListener, so nothing is returned.
     */
    public static void addAttachmentsChecked(Activity activity,
                                             List<Attach> availableAttachs,
                                             List<UsedCredits> usedCredits,
                                             List<Attach> newAttachments,
                                             List<Attach> accumulatedSelection,
                                             boolean usesTypeBasedLimits,
                                             AttachmentSelectionListener selectionListener) {
        if (usesTypeBasedLimits) {
            addAttachmentsByType(activity, availableAttachs, usedCredits, newAttachments, accumulatedSelection, selectionListener);
        } else {
            addAttachmentsSimple(activity, availableAttachs, usedCredits, newAttachments, accumulatedSelection, selectionListener);
        }
    }

    /**
     * Count-only path: no credits are queried. The boolean returned is the result of the most
     * recent shouldAddAttachment call.
     */
    private static boolean addAttachmentsSimple(Activity activity,
                                                List<Attach> availableAttachs,
                                                List<UsedCredits> usedCredits,
                                                List<Attach> newAttachments,
                                                List<Attach> accumulatedSelection,
                                                AttachmentSelectionListener selectionListener) {
        AttachmentLimiter limiter = AttachmentLimiter.getInstance(activity);
        // When max_number_attachment is absent, only the 100-item ceiling below limits the
        // selection.
        boolean sharingAllowed = FeatureGate.getInstance().hasRuleNamed("max_number_attachment");
        int maxAttachmentsAllowed = FeatureGate.getInstance().getMaxNumberByName("max_number_attachment", 1);

        boolean anyAccepted = false;
        List<Attach> potentialExcess = null;

        for (int index = 0; index < newAttachments.size(); index++) {
            // A hard ceiling of 100 items is checked before each candidate. Reaching it ends the
            // whole call with hitLimit true and skips the dialog.
            if (accumulatedSelection.size() >= 100) {
                selectionListener.onFinished(false, true);
                return false;
            }

            Attach attach = newAttachments.get(index);
            // Null items, items without a URI and items already selected (matched by equals) are
            // skipped and do not count as excess.
            if (attach == null
                    || attach.getUri() == null
                    || accumulatedSelection.contains(attach)) {
                continue;
            }

            // Example: with max 3, a selection of 2 and three new distinct items, the first is
            // offered and accepted (size becomes 3). The second then finds 3 >= 3, so it and the
            // third become the excess tail.
            if (sharingAllowed
                    && accumulatedSelection.size() >= maxAttachmentsAllowed) {
                // subList is a view of newAttachments from this index on, so it is never empty
                // here, and later items are not examined.
                potentialExcess = newAttachments.subList(index, newAttachments.size());
                break;
            } else {
                anyAccepted = selectionListener.shouldAddAttachment(attach);
            }
            if (anyAccepted) {
                accumulatedSelection.add(attach);
            }
        }

        // Excess shows the plan limit dialog and reports allAdded false. Items accepted before the
        // cap was reached stay in accumulatedSelection.
        if (potentialExcess != null && !potentialExcess.isEmpty()) {
            SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showAttachmentLimit();

            selectionListener.onFinished(false, false);

            return false;
        }
        selectionListener.onFinished(true, false);
        return anyAccepted;
    }

    /**
     * Makes two chained asynchronous credit reads, image/video first and then doc/audio. All
     * checking happens in the inner callback, so results arrive later through selectionListener.
     * If either read fails, the listener is never called and accumulatedSelection is left
     * unchanged.
     */
    public static void addAttachmentsByType(Activity activity,
                                            List<Attach> availableAttachs,
                                            List<UsedCredits> usedCredits,
                                            List<Attach> newAttachments,
                                            List<Attach> accumulatedSelection,
                                            AttachmentSelectionListener selectionListener) {
        AttachmentLimiter limiter = AttachmentLimiter.getInstance(activity);
        limiter.quotaManager.getRemainingCredits("attachment_img_video", new ResultListener<Integer>() {
            @Override
            public boolean onError(String errorMsg) {
                return false;
            }

            @Override
            public boolean onSuccess(Integer creditsLeft) {
                limiter.quotaManager.getRemainingCredits("attachment_doc_audio", new ResultListener<Integer>() {
                    @Override
                    public boolean onError(String errorMsg) {
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Integer audioDocCredits) {
                        boolean allowAttachmentFeature = FeatureGate.getInstance().hasRuleNamed("max_number_attachment");
                        int maxAttachments = FeatureGate.getInstance().getMaxNumberByName("max_number_attachment", 1);

                        // Get current selection counts
                        List<Attach> currentImages = accumulatedSelection.stream()
                                .filter(o -> AttachmentLimiter.isImageOrVideo(o))
                                .collect(Collectors.toList());
                        List<Attach> currentDocuments = accumulatedSelection.stream()
                                .filter(o -> AttachmentLimiter.isDocumentOrAudio(o))
                                .collect(Collectors.toList());

                        // A null history stays null, so countExcessAttachments treats every
                        // selected item past the cap as chargeable.
                        List<Attach> availableImages = availableAttachs == null ? null : availableAttachs.stream()
                                .filter(o -> AttachmentLimiter.matchesImageOrVideo(o))
                                .collect(Collectors.toList());
                        List<Attach> availableDocuments = availableAttachs == null ? null : availableAttachs.stream()
                                .filter(o -> AttachmentLimiter.matchesDocumentOrAudio(o))
                                .collect(Collectors.toList());

                        // Count attachments beyond the allowed number
                        int availableImageAttachmentsToRemove = AttachmentLimiter.countExcessAttachments(availableImages, usedCredits, currentImages, "attachment_img_video");
                        // These counts are the items already in accumulatedSelection that need
                        // credit, so the balances below are what is left for new picks.
                        int availableDocumentAttachmentsToRemove = AttachmentLimiter.countExcessAttachments(availableDocuments, usedCredits, currentDocuments, "attachment_doc_audio");

                        // Calculate available credits after removing excess attachments
                        int availableImageAttachmentCredits;
                        // -1 is kept as unlimited. Otherwise the balance is reduced by the credits
                        // already needed and floored at 0. Example: 5 left with 2 needed gives 3;
                        // 2 left with 3 needed gives 0.
                        if (creditsLeft == -1) {
                            availableImageAttachmentCredits = -1;
                        } else if (creditsLeft > availableImageAttachmentsToRemove) {
                            availableImageAttachmentCredits = creditsLeft - availableImageAttachmentsToRemove;
                        } else {
                            availableImageAttachmentCredits = 0;
                        }

                        int availableDocumentAttachmentCredits;
                        if (audioDocCredits == -1) {
                            availableDocumentAttachmentCredits = -1;
                        } else if (audioDocCredits > availableDocumentAttachmentsToRemove) {
                            availableDocumentAttachmentCredits = audioDocCredits - availableDocumentAttachmentsToRemove;
                        } else {
                            availableDocumentAttachmentCredits = 0;
                        }
                        List<Attach> attachmentsWithoutCredit = new ArrayList<>();
                        List<Attach> knownAttachs = availableAttachs == null ? new ArrayList<>() : availableAttachs;
                        // Free slots are shared by both types: the cap minus current
                        // images/videos, then minus current documents/audio, floored at 0 at each
                        // step. Example: max 5 with 2 images and 1 document gives 3, then 2.
                        int remainingCountAttachmentAllowed = currentImages.size() >= maxAttachments ? 0 : maxAttachments - currentImages.size();
                        remainingCountAttachmentAllowed = currentDocuments.size() >= remainingCountAttachmentAllowed ? 0 : remainingCountAttachmentAllowed - currentDocuments.size();
                        for (int i = 0; i < newAttachments.size(); i++) {
                            // The same 100-item ceiling as the simple path, checked per candidate.
                            if (accumulatedSelection.size() >= 100) {
                                selectionListener.onFinished(false, true);
                                return false;
                            }

                            Attach attach = newAttachments.get(i);
                            if (attach == null
                                    || attach.getUri() == null
                                    || accumulatedSelection.contains(attach)) {
                                continue;
                            }
                            // An item that is neither kind can pass only if the rule is absent or
                            // free slots remain.
                            boolean isVideoOrImage = attach.isVideo() || attach.isImage();
                            boolean isAudioOrDoc = attach.isDocument() || attach.isAudio();
                            // Membership is tested by equals against the history list. An empty
                            // list replaces a null history, so then no item counts as known.
                            boolean isAvailableAttachment = knownAttachs.contains(attach);
                            if (isAvailableAttachment) { // Already present before, added without limit checks
                                if (selectionListener.shouldAddAttachment(attach)) {
                                    accumulatedSelection.add(attach);
                                }
                            } else if (!allowAttachmentFeature
                                    || remainingCountAttachmentAllowed > 0
                                    || (isVideoOrImage && availableImageAttachmentCredits == -1)
                                    || (isVideoOrImage && availableImageAttachmentCredits > 0)
                                    || (isAudioOrDoc && availableDocumentAttachmentCredits == -1)
                                    || (isAudioOrDoc && availableDocumentAttachmentCredits > 0)) {
                                // An item is added only after the listener agrees. A refusal
                                // neither adds the item nor lists it as lacking credit.
                                if (selectionListener.shouldAddAttachment(attach)) {
                                    accumulatedSelection.add(attach);

                                    // Update remaining limits based on attachment type
                                    if (allowAttachmentFeature) {
                                        // Free slots are spent before credits, and an unlimited
                                        // type spends nothing once the slots run out. Example:
                                        // with one slot, 2 image credits and three new images, the
                                        // first takes the slot and the next two each take a
                                        // credit.
                                        if (remainingCountAttachmentAllowed > 0) {
                                            remainingCountAttachmentAllowed--;
                                        } else if (isVideoOrImage && availableImageAttachmentCredits != -1) {
                                            availableImageAttachmentCredits--;
                                        } else if (isAudioOrDoc && availableDocumentAttachmentCredits != -1) {
                                            availableDocumentAttachmentCredits--;
                                        }
                                    }
                                }
                            } else {
                                // Items collected here are not added; their count sizes the credit
                                // dialog.
                                attachmentsWithoutCredit.add(attach);
                            }
                        }


                        // Process results
                        if (!attachmentsWithoutCredit.isEmpty()) {
                            selectionListener.onFinished(false, false);
                            // This test uses the raw balances: the plan limit dialog appears only
                            // when both types have exactly 0 credits, otherwise the credit dialog
                            // gets the number of refused items. onFinished runs before either
                            // dialog.
                            if (creditsLeft == 0 && audioDocCredits == 0) {
                                SubscriptionLimitDialogs.getInstance(limiter.getActivity()).showAttachmentLimit();
                            } else {
                                CreditDialogs.getInstance(limiter.getActivity()).showAttachmentCreditsDialog(attachmentsWithoutCredit.size());
                            }
                        } else {
                            selectionListener.onFinished(true, false);
                        }
                        return false;
                    }
                });
                return false;
            }
        });
    }

    // Helper methods for filtering
    private static boolean isImageOrVideo(Attach attach) {
        // Same test as matchesImageOrVideo; this one classifies the current selection and the
        // other classifies the earlier attachments.
        return attach.isImage() || attach.isVideo();
    }

    private static boolean isDocumentOrAudio(Attach attach) {
        return attach.isDocument() || attach.isAudio();
    }

    // Filters for the previously available attachments
    private static boolean matchesImageOrVideo(Attach attach) {
        return attach.isImage() || attach.isVideo();
    }

    private static boolean matchesDocumentOrAudio(Attach attach) {
        return attach.isDocument() || attach.isAudio();
    }

    /**
     * Consume attachment credits for the attachments beyond the allowed number, per type of attachment
     */
    public static void consumeAttachmentCredits(Activity activity,
                                                List<Attach> availableAttachs,
                                                List<UsedCredits> usedCredits,
                                                List<Attach> finalAttachs) {
        // Recomputes the per-type excess on finalAttachs with countExcessAttachments and consumes
        // that many credits of each type. It does not read balances first and passes no result
        // callback.
        AttachmentLimiter limiter = AttachmentLimiter.getInstance(activity);

        // Get current selection counts
        List<Attach> currentImages = finalAttachs.stream()
                .filter(o -> AttachmentLimiter.isImageOrVideo(o))
                .collect(Collectors.toList());
        List<Attach> currentDocuments = finalAttachs.stream()
                .filter(o -> AttachmentLimiter.isDocumentOrAudio(o))
                .collect(Collectors.toList());

        List<Attach> availableImages = availableAttachs == null ? null : availableAttachs.stream()
                .filter(o -> AttachmentLimiter.matchesImageOrVideo(o))
                .collect(Collectors.toList());
        List<Attach> availableDocuments = availableAttachs == null ? null : availableAttachs.stream()
                .filter(o -> AttachmentLimiter.matchesDocumentOrAudio(o))
                .collect(Collectors.toList());

        // Count attachments beyond the allowed number
        int imageAttachmentsToConsumeCredit = AttachmentLimiter.countExcessAttachments(availableImages, usedCredits, currentImages, "attachment_img_video");
        int docAudioAttachmentsToConsumeCredit = AttachmentLimiter.countExcessAttachments(availableDocuments, usedCredits, currentDocuments, "attachment_doc_audio");

        // Consume credits for extra attachments
        if (imageAttachmentsToConsumeCredit > 0) {
            // A zero excess consumes nothing for that type.
            limiter.quotaManager.consumeCredits("attachment_img_video", imageAttachmentsToConsumeCredit, null);
        }

        if (docAudioAttachmentsToConsumeCredit > 0) {
            limiter.quotaManager.consumeCredits("attachment_doc_audio", docAudioAttachmentsToConsumeCredit, null);
        }
    }

    /**
     * Returns null once the weakly held activity has been collected.
     */
    private Activity getActivity() {
        return activityRef.get();
    }

    /**
     * shouldAddAttachment is asked once for each candidate that passes the checks. onFinished is
     * called at most once per add call, with hitLimit true only for the 100-item ceiling.
     */
    public interface AttachmentSelectionListener {
        boolean shouldAddAttachment(Attach attachment);

        void onFinished(boolean allAdded, boolean hitLimit);
    }

    /**
     * File-type flags and the count cap are read synchronously here. The two credit balances come
     * later through ImageVideoLimitCallback and DocAudioLimitCallback, which call listener once
     * both reads succeed.
     */
    public static void observeTypeLimits(Activity activity, PickerStateListener listener) {
        AttachmentLimiter limiter = AttachmentLimiter.getInstance(activity);

        boolean galleryAllowed = FeatureGate.getInstance().ruleNamedContainsValue("attachment_file_type", "gallery"),
                cameraAllowed = FeatureGate.getInstance().ruleNamedContainsValue("attachment_file_type", "camera"),
                docAllowed = FeatureGate.getInstance().ruleNamedContainsValue("attachment_file_type", "doc"),
                audioAllowed = FeatureGate.getInstance().ruleNamedContainsValue("attachment_file_type", "audio");

        int maxAttachments = FeatureGate.getInstance().getMaxNumberByName("max_number_attachment", 1);

        limiter.quotaManager.getRemainingCredits("attachment_img_video",
                new ImageVideoLimitCallback(limiter, listener, galleryAllowed, cameraAllowed, docAllowed, audioAllowed, maxAttachments));
    }

    /**
     * Returns how many selected items of one type need a credit beyond the free cap. The result is
     * 0 when the rule is absent or the selection fits, and everything past the cap when there is
     * no history. Example: max 2, history of 4, 0 credits used, and a selection of 5 that keeps
     * all 4: remain 4, exceed 2, remainingNew 2, result 5 − 2 = 3. With 2 credits used: remain 2,
     * exceed 0, remainingNew 4, result 1.
     */
    public static int countExcessAttachments(List<Attach> availableAttachs,
                                             List<UsedCredits> usedCredits,
                                             List<Attach> newSelection,
                                             String creditType) {
        boolean sharingAllowed = FeatureGate.getInstance().hasRuleNamed("max_number_attachment");
        int maxAttachments = FeatureGate.getInstance().getMaxNumberByName("max_number_attachment", 1);
        if (sharingAllowed && newSelection.size() > maxAttachments) {
            if (availableAttachs == null) {
                return newSelection.size() - maxAttachments;
            }
            // The selected items that were already in the history, matched by equals.
            List<Attach> attachAvailable = newSelection.stream().filter(t -> containsAttachment(availableAttachs, t)).collect(Collectors.toList());
            int creditUsed = CreditsCalculator.totalCredits(creditType, usedCredits);
            int remain = availableAttachs.size() - creditUsed;
            int totalAttachmentExceed = 0;
            if (remain > maxAttachments) {
                totalAttachmentExceed = remain - maxAttachments;
            }
            int remainingNewAttachment = attachAvailable.size() - totalAttachmentExceed;
            // attachAvailable is at most the selection size and the cap is below that size, so the
            // result stays between 0 and newSelection.size() − maxAttachments.
            int numberToConsumeCredit = newSelection.size() - (Math.max(remainingNewAttachment, maxAttachments));
            return numberToConsumeCredit;
        }
        return 0;
    }

    /**
     * Uses the same credit chain as addAttachmentsByType but only reports counts. displayListener
     * is not called if either credit read fails.
     */
    public static void showAttachmentCounts(Activity activity,
                                            List<Attach> availableAttachs,
                                            List<UsedCredits> usedCredits,
                                            List<Attach> newSelection,
                                            CountDisplayListener displayListener) {
        AttachmentLimiter limiter = AttachmentLimiter.getInstance(activity);
        limiter.quotaManager.getRemainingCredits("attachment_img_video", new ResultListener<Integer>() {
            @Override
            public boolean onError(String errorMsg) {
                return false;
            }

            @Override
            public boolean onSuccess(Integer creditsLeft) {
                limiter.quotaManager.getRemainingCredits("attachment_doc_audio", new ResultListener<Integer>() {
                    @Override
                    public boolean onError(String errorMsg) {
                        return false;
                    }

                    @Override
                    public boolean onSuccess(Integer audioDocCredits) {
                        boolean allowAttachmentFeature = FeatureGate.getInstance().hasRuleNamed("max_number_attachment");
                        int maxAttachments = FeatureGate.getInstance().getMaxNumberByName("max_number_attachment", 1);

                        // Get current selection counts
                        List<Attach> currentImages = newSelection.stream()
                                .filter(o -> AttachmentLimiter.isImageOrVideo(o))
                                .collect(Collectors.toList());
                        List<Attach> currentDocuments = newSelection.stream()
                                .filter(o -> AttachmentLimiter.isDocumentOrAudio(o))
                                .collect(Collectors.toList());

                        List<Attach> availableImages = availableAttachs == null ? null : availableAttachs.stream()
                                .filter(o -> AttachmentLimiter.matchesImageOrVideo(o))
                                .collect(Collectors.toList());
                        List<Attach> availableDocuments = availableAttachs == null ? null : availableAttachs.stream()
                                .filter(o -> AttachmentLimiter.matchesDocumentOrAudio(o))
                                .collect(Collectors.toList());

                        // Count attachments beyond the allowed number
                        int imageAttachmentsToConsumeCredit = AttachmentLimiter.countExcessAttachments(availableImages, usedCredits, currentImages, "attachment_img_video");
                        int docAudioAttachmentsToConsumeCredit = AttachmentLimiter.countExcessAttachments(availableDocuments, usedCredits, currentDocuments, "attachment_doc_audio");
                        // Items that are neither image/video nor document/audio are left out of
                        // the total.
                        int totalAttachment = currentImages.size() + currentDocuments.size();
                        // A type's string is empty when the rule is absent or that type has 0
                        // credits, and -1 shows as ∞. Example: excess 1 with 3 credits gives 1/3,
                        // and with -1 it gives 1/∞. The total string for 7 items under a cap of 5
                        // is 5/5.
                        displayListener.onCountsResolved(Math.min(totalAttachment, maxAttachments),
                                maxAttachments,
                                imageAttachmentsToConsumeCredit,
                                creditsLeft,
                                docAudioAttachmentsToConsumeCredit,
                                audioDocCredits,
                                !allowAttachmentFeature || creditsLeft == 0 ? ""
                                        : String.format(Locale.US, "%d/%s", imageAttachmentsToConsumeCredit, creditsLeft == -1 ? "∞" : String.valueOf(creditsLeft)),
                                !allowAttachmentFeature || audioDocCredits == 0 ? ""
                                        : String.format(Locale.US, "%d/%s", docAudioAttachmentsToConsumeCredit, audioDocCredits == -1 ? "∞" : String.valueOf(audioDocCredits)),
                                !allowAttachmentFeature ? "" : String.format(Locale.US, "%d/%d", Math.min(totalAttachment, maxAttachments), maxAttachments));
                        return false;
                    }

                });
                return false;
            }
        });

    }

    // Helper method for matching
    private static boolean isSameAttachment(Attach a1, Attach a2) {
        // Calls equals on the list element with the target as its argument.
        return a2.equals(a1);
    }

    // Helper method for contains
    private static boolean containsAttachment(List<Attach> attachs, Attach targetAttach) {
        return attachs.stream().anyMatch(attach -> isSameAttachment(targetAttach, attach));
    }

    /**
     * Waits for the limits from observeTypeLimits and then launches; nothing opens until both
     * credit reads succeed.
     */
    public static void openAttachmentPicker(Activity activity, Fragment fragment, int choice) {
        AttachmentLimiter.observeTypeLimits(activity, (galleryAllowed, CameraAllowed, docAllowed, audioAllowed, imageVideo, maxAttachments, audioDoc) -> {
            launchPicker(choice, fragment, activity, galleryAllowed, CameraAllowed, docAllowed, audioAllowed, imageVideo, maxAttachments, audioDoc);
        });
    }

    /**
     * choice 2 is gallery, 3 camera, 4 documents and 5 audio; any other value shows the forced
     * limit dialog. A picker is blocked only when its type flag is set and its balance is finite
     * and at most 0. Otherwise the picker opens from the fragment when it is non-null, else from
     * the activity.
     */
    private static void launchPicker(int choice, Fragment fragment, Activity activity, boolean galleryAllowed, boolean CameraAllowed, boolean docAllowed, boolean audioAllowed, int imageVideo, int maxAttachments, int audioDoc) {
        if (choice == 2) {
            // Example: galleryAllowed true with imageVideo 0 blocks. imageVideo -1 or 2, or
            // galleryAllowed false, opens the gallery.
            if (galleryAllowed && imageVideo != -1 && imageVideo <= 0) {
                SubscriptionLimitDialogs.getInstance(activity).showLimitDialogForced();
            } else {
                if (fragment != null) {
                    AttachmentLauncher.openGallery(fragment, true);
                } else {
                    AttachmentLauncher.openGallery(activity, true);
                }
            }
        } else if (choice == 3) {
            if (CameraAllowed && imageVideo != -1 && imageVideo <= 0) {
                SubscriptionLimitDialogs.getInstance(activity).showLimitDialogForced();
            } else {
                if (fragment != null) {
                    AttachmentLauncher.openCamera(fragment, false);
                } else {
                    AttachmentLauncher.openCamera(activity, false);
                }
            }
        } else if (choice == 4) {
            if (docAllowed && audioDoc != -1 && audioDoc <= 0) {
                SubscriptionLimitDialogs.getInstance(activity).showLimitDialogForced();
            } else {
                if (fragment != null) {
                    AttachmentLauncher.openDocuments(fragment, true);
                } else {
                    AttachmentLauncher.openDocuments(activity, true);
                }
            }

        } else if (choice == 5) {
            if (audioAllowed && audioDoc != -1 && audioDoc <= 0) {
                SubscriptionLimitDialogs.getInstance(activity).showLimitDialogForced();
            } else {
                if (fragment != null) {
                    AttachmentLauncher.openAudio(fragment, true);
                } else {
                    AttachmentLauncher.openAudio(activity, true);
                }
            }
        } else {
            SubscriptionLimitDialogs.getInstance(activity).showLimitDialogForced();
        }
    }

    /**
     * imageVideo and audioDoc are remaining credits, with -1 meaning unlimited. maxAttachments is
     * the max_number_attachment cap.
     */
    public interface PickerStateListener {
        void onLimitsResolved(boolean galleryAllowed, boolean cameraAllowed, boolean docAllowed, boolean audioAllowed, int imageVideo, int maxAttachments, int audioDoc);
    }

    /**
     * totalAttachmentSelection arrives already clamped to the cap. The String arguments are
     * preformatted labels, empty when hidden.
     */
    public interface CountDisplayListener {
        void onCountsResolved(int totalAttachmentSelection, int maxNumberAttachmentAllowed, int imageVideoExceed, int remainingCredit, int audioDocExceed, int audioDocCredits, String imageVideoString, String audioDocString, String totalUsedString);
    }
}
