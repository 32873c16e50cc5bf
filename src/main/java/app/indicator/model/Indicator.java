package app.indicator.model;

/** One frame of an indicator animation: each of the effect's values at the animation's progress. */
public class Indicator {
    public final int[] values;

    public Indicator(int[] values) {
        this.values = values;
    }
}
