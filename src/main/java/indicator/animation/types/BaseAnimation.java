package indicator.animation.types;

import android.animation.ValueAnimator;

import app.indicator.model.Indicator;
import indicator.animation.AnimatorProvider;

/**
 * An indicator animation between pairs of values (each effect sets its own): start runs it over
 * the duration set with duration, setProgress shows it at a given progress, cancel stops it. Each frame goes to the listener.
 */
public abstract class BaseAnimation {
    private final AnimatorProvider.AnimationListener listener;
    private ValueAnimator animator;
    private long duration;
    private int[] from = new int[0];
    private int[] to = new int[0];

    protected BaseAnimation(AnimatorProvider.AnimationListener listener) {
        this.listener = listener;
    }

    /** Sets from/to pairs: values(from0, to0, from1, to1, ...). */
    protected void values(int... pairs) {
        from = new int[pairs.length / 2];
        to = new int[pairs.length / 2];
        for (int i = 0; i < from.length; i++) {
            from[i] = pairs[2 * i];
            to[i] = pairs[2 * i + 1];
        }
    }

    public BaseAnimation duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void cancel() {
        if (animator != null) animator.cancel();
    }

    public void setProgress(float progress) {
        cancel();
        apply(progress);
    }

    public void start() {
        cancel();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> apply((float) a.getAnimatedValue()));
        animator.start();
    }

    private void apply(float progress) {
        int[] frame = new int[from.length];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = Math.round(from[i] + (to[i] - from[i]) * progress);
        }
        listener.onApply(new Indicator(frame));
    }
}
