package com.teldabex.sqedit.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Offers the attachment sources to its host: a gallery choice is passed on as a request for that
 * kind of attachment, which the host then opens.
 */
public class FileAttachmentView extends FrameLayout {

    public static final int TYPE_GALLERY = 0;

    /** The host that opens the picker for the kind of attachment asked for. */
    public interface Listener {
        void onAttachmentRequested(int type);
    }

    private Listener listener;

    public FileAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAttachmentOptionSelectedListener(Listener listener) {
        this.listener = listener;
    }

    public void onGalleryClick() {
        if (listener != null) {
            listener.onAttachmentRequested(TYPE_GALLERY);
        }
    }

    /** Called once a picker has answered; the chosen file is shown by the host. */
    public void refreshAttachments() {
        invalidate();
    }
}
