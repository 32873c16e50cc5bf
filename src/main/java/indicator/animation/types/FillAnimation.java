package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Fills the selected dot: its colour changes and its ring closes to the full radius. */
public class FillAnimation extends BaseAnimation {

    public FillAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public FillAnimation with(int unselectedColor, int selectedColor, int radius, int stroke) {
        values(unselectedColor, selectedColor, stroke, radius);
        return this;
    }
}
