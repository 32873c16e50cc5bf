/*
 * First step of the picker-limit chain started by observeTypeLimits. It stores the file-type
 * flags, the attachment cap and the listener. When the image/video balance arrives, it requests
 * the doc/audio balance through the same quota helper and hands itself and that value to
 * DocAudioLimitCallback. An error ends the chain without calling the listener.
 */
package app.limits;

import app.callback.ResultListener;

class ImageVideoLimitCallback implements ResultListener<Integer> {
    final boolean gallery, camera, doc, audio;
    final AttachmentLimiter.PickerStateListener listener;
    final AttachmentLimiter attachmentLimiter;
    final int maxCount;

    ImageVideoLimitCallback(AttachmentLimiter attachmentLimiter, AttachmentLimiter.PickerStateListener listener,
                            boolean galleryAllowed, boolean cameraAllowed, boolean docAllowed, boolean audioAllowed, int maxAttachments) {
        this.attachmentLimiter = attachmentLimiter;
        this.listener = listener;
        this.gallery = galleryAllowed;
        this.camera = cameraAllowed;
        this.doc = docAllowed;
        this.audio = audioAllowed;
        this.maxCount = maxAttachments;
    }

    @Override
    public boolean onError(String anEnum) {
        return false;
    }

    @Override
    public boolean onSuccess(Integer imageVideo) {
        attachmentLimiter.quotaManager.getRemainingCredits("attachment_doc_audio", new DocAudioLimitCallback(this, imageVideo));

        return false;
    }
}
