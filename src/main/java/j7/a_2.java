package j7;

/** The indicator's effect as IndicatorOffsets reads it (app.view.ViewState.b()); same names as AnimationType. */
public enum a_2 { NONE, COLOR, SCALE, WORM, FILL, SLIDE, THIN_WORM, DROP, SWAP, SCALE_DOWN }
