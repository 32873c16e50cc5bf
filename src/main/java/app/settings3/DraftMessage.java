/*
 * Extends ComposeDraft with multi-select, read-only and batch-size flags that the base class
 * doesn't hold, and sets tags and inline mode through inherited setters; copy rebuilds an equal
 * draft through the full constructor.
 */
package app.settings3;

import android.content.Context;

import com.teldabex.sqedit.model.bean.Attach;
import com.teldabex.sqedit.model.bean.Post;

import java.util.List;

import app.accessibility.ComposeDraft;
import app.schedule2.ContactSelection;

public class DraftMessage extends ComposeDraft {

    private boolean multiSelect;
    private int batchSize;
    private boolean readOnly;

    public DraftMessage(Context context, String text, int mode, boolean multiSelect, boolean readOnly, List<ContactSelection> contacts, List<Attach> attachments, List<String> tags, boolean inlineMode, int batchSize) {
        // Forwards every argument and passes true for autoSave.
        this(context, text, mode, multiSelect, readOnly, contacts, attachments, tags, inlineMode, batchSize, true);
    }

    public DraftMessage(Context context, String text, int mode, boolean multiSelect, boolean readOnly, List<ContactSelection> contacts, List<Attach> attachments, List<String> tags, boolean inlineMode, int batchSize, boolean autoSave) {
        super(context, text, mode, contacts, attachments, autoSave);
        this.batchSize = batchSize;
        this.multiSelect = multiSelect;
        this.readOnly = readOnly;
        // Tags and inline mode go through base-class setters after super() has run, since the base
        // constructor takes neither.
        setTags(tags);
        setInlineMode(inlineMode);
    }

    @Override
    public DraftMessage copy() {
        DraftMessage message = new DraftMessage(getContext(), getText(), getMode(), isMultiSelect(), isReadOnly(), getRecipients(), getAttachments(), getTags(), getInlineMode(), getBatchSize(), getAutoSave());
        // monthYear and timeFrame aren't constructor arguments, so without these two calls the
        // copy would lose them.
        message.setMonthYear(monthYear);
        message.setTimeFrame(timeFrame);
        return message;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public boolean isRestricted() {
        // True when multi-select is on or the mode is 2, whatever the read-only flag.
        return  isMultiSelect() || getMode() == 2;
    }

    public boolean startsWithUrl() {
        // The isEmpty check comes first, so an empty recipient list yields false instead of
        // failing on get(0); only the first recipient's number is tested.
        return !getRecipients().isEmpty() && Post.isUrl(getRecipients().get(0).getNumber());
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }
}
