package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Moves the selected dot from one coordinate to another. */
public class SlideAnimation extends BaseAnimation {

    public SlideAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public SlideAnimation with(int from, int to) {
        values(from, to);
        return this;
    }
}
