package com.teldabex.sqedit.model.domain;

import com.teldabex.sqedit.R;

/**
 * Helpers for PostLabelType, named as the Kotlin file facade callers import.
 */
public final class PostLabelTypeKt {

    private PostLabelTypeKt() {
    }

    /**
     * The colour resource used as the label stripe background. A null type gets the neutral grey.
     */
    public static int toBackgroundResId(PostLabelType type) {
        if (type == null) {
            return R.color.gray;
        }
        switch (type) {
            case RED:
                return R.color.milanoRed;
            case YELLOW:
                return R.color.gold;
            case GREEN:
                return R.color.fern;
            case BLUE:
                return R.color.colorPrimary;
            case GREY:
            default:
                return R.color.gray;
        }
    }
}
