package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Lifts the selected dot at one coordinate and drops it at the other. */
public class DropAnimation extends BaseAnimation {

    public DropAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public DropAnimation duration(long duration) {
        super.duration(duration);
        return this;
    }

    public DropAnimation with(int x, int heightFrom, int heightMiddle, int widthBig, int radius) {
        values(x, x, heightFrom, heightMiddle, widthBig, radius);
        return this;
    }
}
