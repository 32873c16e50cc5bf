package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Stretches the selected dot from one coordinate to the other, then draws in its tail. */
public class WormAnimation extends BaseAnimation {

    public WormAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public WormAnimation with(int from, int to, int radius, boolean forward) {
        values(forward ? from - radius : from + radius, forward ? to - radius : to + radius,
                forward ? from + radius : from - radius, forward ? to + radius : to - radius);
        return this;
    }
}
