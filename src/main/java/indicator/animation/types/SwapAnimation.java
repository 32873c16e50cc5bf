package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Swaps the selected dot with its neighbour: it moves from one coordinate to the other. */
public class SwapAnimation extends BaseAnimation {

    public SwapAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public SwapAnimation with(int from, int to) {
        values(from, to, to, from);
        return this;
    }
}
