package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** As ScaleAnimation, the selected dot shrinking rather than growing. */
public class ScaleDownAnimation extends ScaleAnimation {

    public ScaleDownAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    @Override
    public ScaleAnimation with(int unselectedColor, int selectedColor, int radius, float scale) {
        values(unselectedColor, selectedColor, radius, Math.round(radius * scale));
        return this;
    }
}
