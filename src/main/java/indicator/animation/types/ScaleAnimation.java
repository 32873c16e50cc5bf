package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Grows the selected dot from its scaled-down radius while its colour changes. */
public class ScaleAnimation extends BaseAnimation {

    public ScaleAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public ScaleAnimation with(int unselectedColor, int selectedColor, int radius, float scale) {
        values(unselectedColor, selectedColor, Math.round(radius * scale), radius);
        return this;
    }
}
