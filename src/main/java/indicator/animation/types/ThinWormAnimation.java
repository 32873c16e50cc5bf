package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** As WormAnimation, with the worm thinner while it moves. */
public class ThinWormAnimation extends WormAnimation {

    public ThinWormAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    @Override
    public WormAnimation with(int from, int to, int radius, boolean forward) {
        super.with(from, to, radius / 2, forward);
        return this;
    }
}
