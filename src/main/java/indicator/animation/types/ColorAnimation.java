package indicator.animation.types;

import indicator.animation.AnimatorProvider;

/** Fades the selected dot from the unselected colour to the selected one. */
public class ColorAnimation extends BaseAnimation {

    public ColorAnimation(AnimatorProvider.AnimationListener listener) {
        super(listener);
    }

    public ColorAnimation with(int unselectedColor, int selectedColor) {
        values(unselectedColor, selectedColor);
        return this;
    }
}
