package com.teldabex.sqedit.model.reloaded.drips;

import com.teldabex.sqedit.model.reloaded.base.BaseAttachment;
import com.teldabex.sqedit.model.reloaded.base.BaseMessage;

import java.util.ArrayList;

/**
 * One message of a drip campaign: its text (caption, as a post's), sent delay milliseconds after
 * the campaign's start, with its attachments.
 */
public class DripElement extends BaseMessage {

    private Long id;
    private String caption;
    private long delay;
    private ArrayList<DripAttachment> attachments = new ArrayList<>();

    public DripElement() {
    }

    public DripElement(String caption, long delay) {
        this.caption = caption;
        this.delay = delay;
    }

    public String getCaption() {
        return caption;
    }

    public long getDelay() {
        return delay;
    }

    @Override
    public ArrayList<BaseAttachment> getBaseAttachments() {
        return attachments == null ? new ArrayList<>() : new ArrayList<>(attachments);
    }
}
