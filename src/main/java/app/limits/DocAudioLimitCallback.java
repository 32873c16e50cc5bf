/*
 * Final step of the picker-limit chain. On success it passes the parent's type flags and cap, the
 * earlier image/video balance and this doc/audio balance to PickerStateListener; an error ends the
 * chain without calling it.
 */
package app.limits;

import app.callback.ResultListener;

class DocAudioLimitCallback implements ResultListener<Integer> {
    final ImageVideoLimitCallback parent;
    final Integer imageVideoCredits;

    DocAudioLimitCallback(ImageVideoLimitCallback parent, Integer imageVideoCredits) {
        this.parent = parent;
        this.imageVideoCredits = imageVideoCredits;
    }

    @Override
    public boolean onError(String anEnum) {
        return false;
    }

    @Override
    public boolean onSuccess(Integer docAudio) {
        parent.listener.onLimitsResolved(parent.gallery, parent.camera, parent.doc, parent.audio, imageVideoCredits, parent.maxCount, docAudio);
        return false;
    }
}
