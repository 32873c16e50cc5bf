package indicator.animation.types;

/** The page indicator's effects. */
public enum AnimationType { NONE, COLOR, SCALE, WORM, FILL, SLIDE, THIN_WORM, DROP, SWAP, SCALE_DOWN }
