/*
 * Creates and caches one animation object per effect type, each built with the listener given to
 * this provider. Every getter builds its instance on the first call and returns that same instance
 * afterwards. AnimationController's repeated rebuilds therefore reuse one object per type, and all
 * of them report to one listener.
 */
package indicator.animation;

import app.indicator.model.Indicator;
import indicator.animation.types.ColorAnimation;
import indicator.animation.types.DropAnimation;
import indicator.animation.types.FillAnimation;
import indicator.animation.types.ScaleAnimation;
import indicator.animation.types.ScaleDownAnimation;
import indicator.animation.types.SlideAnimation;
import indicator.animation.types.SwapAnimation;
import indicator.animation.types.ThinWormAnimation;
import indicator.animation.types.WormAnimation;

public class AnimatorProvider {

    private ColorAnimation colorAnimation;
    private DropAnimation dropAnimation;
    private FillAnimation fillAnimation;
    private ScaleAnimation scaleAnimation;
    private ScaleDownAnimation scaleDownAnimation;
    private SlideAnimation slideAnimation;
    private SwapAnimation swapAnimation;
    private ThinWormAnimation thinWormAnimation;
    private WormAnimation wormAnimation;
    /**
     * Fixed at construction and passed to every animation created here.
     */
    private AnimationListener listener;

    public AnimatorProvider(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Pattern for every getter below: create the object on the first call, then return the cached
     * one.
     */
    public ColorAnimation getColorAnimation() {
        if (colorAnimation == null)
            colorAnimation = new ColorAnimation(listener);

        return colorAnimation;
    }

    public DropAnimation getDropAnimation() {
        if (dropAnimation == null)
            dropAnimation = new DropAnimation(listener);

        return dropAnimation;
    }

    public FillAnimation getFillAnimation() {
        if (fillAnimation == null)
            fillAnimation = new FillAnimation(listener);

        return fillAnimation;
    }

    public ScaleAnimation getScaleAnimation() {
        if (scaleAnimation == null)
            scaleAnimation = new ScaleAnimation(listener);

        return scaleAnimation;
    }

    public ScaleDownAnimation getScaleDownAnimation() {
        if (scaleDownAnimation == null)
            scaleDownAnimation = new ScaleDownAnimation(listener);

        return scaleDownAnimation;
    }

    public SlideAnimation getSlideAnimation() {
        if (slideAnimation == null)
            slideAnimation = new SlideAnimation(listener);

        return slideAnimation;
    }

    public SwapAnimation getSwapAnimation() {
        if (swapAnimation == null)
            swapAnimation = new SwapAnimation(listener);

        return swapAnimation;
    }

    public ThinWormAnimation getThinWormAnimation() {
        if (thinWormAnimation == null)
            thinWormAnimation = new ThinWormAnimation(listener);

        return thinWormAnimation;
    }

    public WormAnimation getWormAnimation() {
        if (wormAnimation == null)
            wormAnimation = new WormAnimation(listener);

        return wormAnimation;
    }

    /**
     * Animations report an Indicator through onApply; AnimationController also calls it with null
     * for the NONE effect.
     */
    public interface AnimationListener {
        void onApply(Indicator indicator);
    }
}
