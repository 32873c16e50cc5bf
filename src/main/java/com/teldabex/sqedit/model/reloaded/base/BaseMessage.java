package com.teldabex.sqedit.model.reloaded.base;

import java.util.ArrayList;

/**
 * A message that carries attachments. The attachment list is abstract because each concrete
 * message keeps its own attachment subclass (for Gson and Parcel), and hands them out here under
 * the common base type.
 */
public abstract class BaseMessage {

    /**
     * Must not return null; callers test isEmpty() on the result directly.
     */
    public abstract ArrayList<BaseAttachment> getBaseAttachments();
}
