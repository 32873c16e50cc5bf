package app.view;

/** The indicator's orientation as AnimationController reads it. */
public enum Orientation { HORIZONTAL, VERTICAL }
