package com.teldabex.sqedit.model.domain;

/**
 * Colour of a post label. The constant name is what the post table stores in postLabelType and
 * what requests send, so renaming a constant orphans stored labels (an unknown name is skipped
 * when a post is read). PostLabelTypeKt maps each type to its background.
 */
public enum PostLabelType {
    RED,
    YELLOW,
    GREEN,
    BLUE,
    GREY
}
