/*
 * Holds everything needed to send one composed message: text, a mode, recipients, attachments and
 * scheduling values. The constructor and setAttachments both run resolveAttachmentUris. It turns
 * each attachment into a content Uri through grantUriAccess or, failing that, pathToUri, and shows
 * one toast if any attachment cannot be resolved. The has/all/is predicates read the attachment
 * list together with those resolved Uris. resolvedText mirrors text until resolvePlaceholders
 * fills it in, and setText resets it. copy builds a fresh draft, so attachment Uris are resolved
 * again.
 */
package app.accessibility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.teldabex.sqedit.R;
import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.reloaded.placeholders.Placeholders;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.Logger2;
import app.common.SettingsHelper;
import app.sendlog.Sending;
import app.sendlog.SendingBatch;
import app.schedule2.ContactSelection;

public class ComposeDraft {

    private Context context;
    private List<ContactSelection> recipients;
    private List<Attach> attachments;
    private ArrayList<Uri> attachmentUris;
    private String text;
    private String resolvedText;
    private int mode;
    private List<String> tags;
    /**
     * Typed SendingBatch and Sending despite the names timeFrame and monthYear; copy hands the
     * same objects to the new draft.
     */
    protected SendingBatch timeFrame;
    protected Sending monthYear;
    private boolean inlineMode = false;
    private boolean autoSave;

    /**
     * Same as the full constructor with autoSave set to true.
     */
    public ComposeDraft(Context context, String text, int mode, List<ContactSelection> recipients, List<Attach> attachments) {
        this(context, text, mode, recipients, attachments, true);
    }

    public ComposeDraft(Context context, String text, int mode, List<ContactSelection> recipients, List<Attach> attachments, boolean autoSave) {
        // context must be assigned before attachments are resolved, because resolveAttachmentUris
        // uses it for the permission grants and for the toast.
        this.context = context;
        this.text = text;
        this.resolvedText = text;

        // recipients must not be null here; the list is copied, so later changes to the caller's
        // list do not reach the draft.
        this.recipients = new ArrayList<>(recipients);

        // A null attachment list becomes an empty list, which resolves to no Uris.
        this.attachments = attachments != null ? new ArrayList<>(attachments) : new ArrayList<>();
        this.attachmentUris = resolveAttachmentUris(this.attachments);

        this.mode = mode;
        this.autoSave = autoSave;
    }

    /**
     * Grants read or write access to this app's own package, stepping down through four flag
     * combinations and logging each failure. Whatever those grants do, the return value depends
     * only on taking a persistable read and write permission afterwards. A null Uri returns false.
     */
    private boolean grantUriAccess(Uri uri) {
        if (uri == null) return false;
        try {
            context.grantUriPermission(context.getPackageName(), uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        } catch (Exception e) {
            Logger2.log("GrantUriPermission", e.toString());
            try {
                context.grantUriPermission(context.getPackageName(), uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e2) {
                Logger2.log("GrantUriPermission", e2.toString());
                try {
                    context.grantUriPermission(context.getPackageName(), uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                } catch (Exception e3) {
                    Logger2.log("GrantUriPermission", e3.toString());
                    try {
                        context.grantUriPermission(context.getPackageName(), uri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (Exception e4) {
                        Logger2.log("GrantUriPermission", e4.toString());
                    }
                }
            }
        }

        // A false result here sends resolveAttachmentUris on to the file-path fallback.
        try {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Attachments failing isPathOrUriValid are skipped and are not counted as missing. Only valid
     * attachments that yield no Uri trigger the toast, and it is shown at most once per call.
     */
    private ArrayList<Uri> resolveAttachmentUris(List<Attach> attachments) {
        ArrayList<Uri> uris = new ArrayList<>();
        boolean anyNotFound = false;
        if (attachments != null && !attachments.isEmpty()) {
            for (Attach attach : attachments) {
                if (!attach.isPathOrUriValid()) {
                    continue;
                }

                // The attachment's own Uri is used when persistable access was taken; otherwise
                // its path goes through FileProvider; with neither, it counts as not found.
                // Example: three valid attachments, where one fails its grant and has no path,
                // give two Uris and one toast.
                Uri u = grantUriAccess(attach.getUri()) ? attach.getUri()
                        : attach.getPath() != null ? pathToUri(attach.getPath())
                        : null;

                if (u != null) {
                    uris.add(u);
                } else {
                    anyNotFound = true;
                }
            }

            if (anyNotFound) {
                SettingsHelper.postToastResource(getContext(), R.string.error_msg_some_attachments_not_found);
            }
        }
        return uris;
    }

    /**
     * Any failure while building the FileProvider Uri, such as a path outside the provider's
     * configured roots, is printed and gives null, which the caller counts as not found.
     */
    private Uri pathToUri(String fullPath) {
        if (fullPath == null) {
            return null;
        }

        Uri fileUri = null;

        try {
            File file = new File(fullPath);
            fileUri = FileProvider.getUriForFile(context, "com.teldabex.sqedit.fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileUri;
    }

    public ArrayList<Uri> getAttachmentUris() {
        return attachmentUris;
    }

    public List<Attach> getAttachments() {
        return attachments;
    }

    /**
     * Replaces a null list, which setRecipients(null) can leave, with an empty one so callers can
     * iterate it.
     */
    public List<ContactSelection> getRecipients() {
        if (recipients == null) {
            recipients = new ArrayList<>();
        }
        return recipients;
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    /**
     * Equal to getText until resolvePlaceholders runs.
     */
    public String getResolvedText() {
        return resolvedText;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getMode() {
        return mode;
    }

    public SendingBatch getTimeFrame() {
        return timeFrame;
    }

    public Sending getMonthYear() {
        return monthYear;
    }

    /**
     * True only with at least one attachment and at least one resolved Uri. The size checks in the
     * predicates below count attachments, not Uris, so two attachments with only one resolved Uri
     * still count as multiple.
     */
    public boolean hasValidAttachments() {
        return !attachments.isEmpty() && !attachmentUris.isEmpty();
    }

    public boolean isSingleAttachmentWithText() {
        return hasValidAttachments() && attachments.size() == 1 && text != null && !text.isEmpty();
    }

    public boolean hasMultipleAttachmentsWithText() {
        return hasValidAttachments() && attachments.size() > 1 && text != null && !text.isEmpty();
    }

    public boolean hasAttachmentsAndText() {
        return hasValidAttachments() && !attachments.isEmpty() && text != null && !text.isEmpty();
    }

    public boolean hasSingleAttachment() {
        return hasValidAttachments() && attachments.size() == 1;
    }

    /**
     * Seeding with hasValidAttachments makes an empty or unresolved set false, and any non-audio
     * attachment then clears the flag. The two methods below follow the same pattern.
     */
    public boolean allAudio() {
        boolean audios = hasValidAttachments();

        for (Attach a : attachments) {
            audios &= a.isAudio();
        }

        return audios;
    }

    public boolean allDocuments() {
        boolean docs = hasValidAttachments();

        for (Attach a : attachments) {
            docs &= a.isDocument();
        }

        return docs;
    }

    public boolean allDocumentsOrAudio() {
        boolean docs = hasValidAttachments();

        for (Attach a : attachments) {
            docs &= a.isDocument() || a.isAudio();
        }

        return docs;
    }

    public boolean hasImageAttachments() {
        return hasValidAttachments() && Attach.isAnyAttachmentOfTypeImage(attachments);
    }

    public boolean hasVideoAttachments() {
        return hasValidAttachments() && Attach.isAnyAttachmentOfTypeVideo(attachments);
    }

    /**
     * Also requires non-empty text, because it builds on isSingleAttachmentWithText.
     */
    public boolean isSingleAudioAttachment() {
        return isSingleAttachmentWithText() && attachments.get(0).isAudio();
    }

    /**
     * Passing null keeps the current list but still re-resolves its Uris, which repeats the grants
     * and may show the toast again. Unlike the constructor, this stores the given list without
     * copying it.
     */
    public void setAttachments(List<Attach> attachments) {
        if (attachments == null) attachments = this.attachments;
        this.attachments = attachments;
        this.attachmentUris = resolveAttachmentUris(attachments);
    }

    public boolean getAutoSave() {
        return autoSave;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void setRecipients(List<ContactSelection> recipients) {
        this.recipients = recipients;
    }

    public void setText(String text) {
        this.text = text;
        this.resolvedText = text;
    }

    public boolean getInlineMode() {
        return inlineMode;
    }

    public void setInlineMode(boolean inlineMode) {
        this.inlineMode = inlineMode;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Modes 3 and 4 are the only values given a meaning here: reply and reply-all.
     */
    public boolean isReply() {
        return getMode() == 3;
    }

    public boolean isReplyAll() {
        return getMode() == 4;
    }

    public void setTimeFrame(SendingBatch timeFrame) {
        this.timeFrame = timeFrame;
    }

    public void setMonthYear(Sending monthYear) {
        this.monthYear = monthYear;
    }

    public boolean hasRecipientPlaceholder() {
        return Placeholders.containsRecipientSpecificPlaceholder(text);
    }

    /**
     * The first recipient's label, or null when there are no recipients, is passed as the
     * recipient-specific value. With several recipients, all of them get the first one's
     * substitution. Returns this so the call can be chained.
     */
    public ComposeDraft resolvePlaceholders() {
        resolvedText = Placeholders.replaceAll(context,
                text,
                !this.recipients.isEmpty() ? this.recipients.get(0).getLabel() : null);
        return this;
    }

    /**
     * Tags, inline mode and resolved placeholder text are not carried over; the copy's
     * resolvedText starts equal to its text.
     */
    public ComposeDraft copy() {
        ComposeDraft draft = new ComposeDraft(getContext(), getText(), getMode(), getRecipients(), getAttachments(), getAutoSave());
        draft.setMonthYear(this.monthYear);
        draft.setTimeFrame(this.timeFrame);
        return draft;
    }

}
