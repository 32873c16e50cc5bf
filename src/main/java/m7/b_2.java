package m7;

/** The indicator's orientation as IndicatorOffsets reads it (app.view.ViewState.f()). */
public enum b_2 { HORIZONTAL, VERTICAL }
