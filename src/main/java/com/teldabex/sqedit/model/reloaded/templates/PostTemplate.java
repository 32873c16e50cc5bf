package com.teldabex.sqedit.model.reloaded.templates;

import com.teldabex.sqedit.model.reloaded.base.BaseAttachment;
import com.teldabex.sqedit.model.reloaded.base.BaseMessage;

import java.util.ArrayList;

/**
 * One post template as the postTemplate routes send and return it: a titled message of one
 * channel (serviceType, a post type id) with its attachments.
 */
public class PostTemplate extends BaseMessage {

    private Long id;
    private Integer userId;
    private int serviceType;
    private String title;
    private String message;
    private ArrayList<PostTemplateAttachment> attachments = new ArrayList<>();

    public PostTemplate() {
    }

    public Long getId() {
        return id;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PostTemplateAttachment> getAttachments() {
        if (attachments == null) attachments = new ArrayList<>();
        return attachments;
    }

    @Override
    public ArrayList<BaseAttachment> getBaseAttachments() {
        return new ArrayList<>(getAttachments());
    }
}
