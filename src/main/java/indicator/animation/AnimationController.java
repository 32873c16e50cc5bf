/*
 * Drives a page-indicator animation from a shared ViewState. Each call to reset or setProgress
 * reads the current effect and settings again and rebuilds that effect's animation. After reset
 * the animation plays from the start, while setProgress stores a value and seeks the animation to
 * it. Animation objects come from an AnimatorProvider that creates each type on first request and
 * returns that same instance afterwards. The last one built is kept for stop, and the NONE effect
 * sends onApply(null) straight to the listener without building anything.
 */
package indicator.animation;

import app.indicator.IndicatorOffsets;
import app.view.Orientation;
import app.view.ViewState;
import indicator.animation.types.AnimationType;
import indicator.animation.types.BaseAnimation;

public class AnimationController {

    /**
     * Read again on every rebuild, so a change to it takes effect at the next reset or
     * setProgress.
     */
    private ViewState params;
    /**
     * Null until the first non-NONE rebuild; a NONE rebuild leaves the previous animation here.
     */
    private BaseAnimation currentAnimator;
    private AnimatorProvider provider;
    private AnimatorProvider.AnimationListener listener;
    private float progress;
    /**
     * Set by setProgress and cleared by reset. It persists between calls, so any rebuild keeps the
     * mode of the last of the two.
     */
    private boolean hasProgress;

    /**
     * The same listener goes to the provider, which hands it to every animation it creates, and is
     * kept here for the NONE case.
     */
    public AnimationController(ViewState params, AnimatorProvider.AnimationListener listener) {
        this.provider = new AnimatorProvider(listener);
        this.listener = listener;
        this.params = params;
    }

    private void updateAnimation() {
        // The effect is read at every rebuild, so switching effects takes hold at the next reset
        // or setProgress.
        AnimationType animationType = params.getEffect();

        switch (animationType) {
            case NONE:
                // No animation is built for NONE and currentAnimator is left as it was.
                listener.onApply(null);
                break;

            case COLOR:
                colorAnimation();
                break;

            case SCALE:
                scaleAnimation();
                break;

            case WORM:
                wormAnimation();
                break;

            case FILL:
                fillAnimation();
                break;

            case SLIDE:
                slideAnimation();
                break;

            case THIN_WORM:
                thinWormAnimation();
                break;

            case DROP:
                dropAnimation();
                break;

            case SWAP:
                swapAnimation();
                break;

            case SCALE_DOWN:
                scaleDownAnimation();
                break;
        }
    }

    // when animation type is COLOR - sets up the animation from the unselected to the selected color
    private void colorAnimation() {

        // The fill and scale builders read the same pair and also pass the unselected color first.
        int selectedColor = params.getSelectedColor();
        int unselectedColor = params.getUnselectedColor();
        long animationDuration = params.getDuration();

        BaseAnimation animation = provider
                .getColorAnimation()
                .with(unselectedColor, selectedColor)
                .duration(animationDuration);

        // The branch depends only on hasProgress, not on the value. So a progress of 0 still goes
        // through setProgress, while reset goes through start. Every builder repeats this choice.
        if(hasProgress){
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Builds a drop from the start offset to the end offset and then through heights derived from
     * padding and radius.
     */
    private void dropAnimation() {

        // When isInteractive() is true, X comes from getSelected and Y from getSelecting. When it is
        // false, X comes from getLastSelected and Y from getSelected. So getSelected feeds X in one
        // case and Y in the other. Slide, swap, thin worm and worm make the same choice.
        int coordinateFromX = params.isInteractive()
                ? params.getSelected()
                : params.getLastSelected();

        int coordinateFromY = params.isInteractive()
                ? params.getSelecting()
                : params.getSelected();

        int x = IndicatorOffsets.calculateOffset(params, coordinateFromX);
        // heightFrom is computed exactly like x, as an offset for the second chosen position.
        int heightFrom = IndicatorOffsets.calculateOffset(params, coordinateFromY);

        int heightTo = params.getPaddingTop();

        // Horizontal orientation ends at getPaddingTop; any other orientation uses getPaddingLeft.
        if (params.getOrientation() != Orientation.HORIZONTAL) {
            heightTo = params.getPaddingLeft();
        }

        int radius = params.getRadius();
        // Example: with padding 10 and radius 6, heightMiddle = 10 + 6 * 3 = 28 and widthBig = 10
        // + 6 = 16.
        int heightMiddle = heightTo + radius * 3;
        int widthBig = heightTo + radius;

        long animationDuration = params.getDuration();

        // Drop sets its duration before its values, not after them as the other effects do.
        BaseAnimation animation = provider.getDropAnimation().duration(animationDuration).with(
                                        x,
                                        heightFrom,
                                        heightMiddle,
                                        widthBig,
                                        radius);


        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * The fill animation takes the two colors, unselected first, followed by the size and radius
     * read below.
     */
    private void fillAnimation() {

        int selectedColor = params.getSelectedColor();
        int unselectedColor = params.getUnselectedColor();

        // Fill takes its item size from getRadius and its radius from getStroke.
        int itemSize = params.getRadius();
        int radius = params.getStroke();
        long animationDuration = params.getDuration();

        BaseAnimation animation = provider.getFillAnimation().with(
                                        unselectedColor,
                                        selectedColor,
                                        itemSize,
                                        radius)
                                        .duration(animationDuration);

        if(hasProgress){
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;

    }

    //scale animation using duration
    private void scaleAnimation() {
        // The scale animation takes the two colors, unselected first, then the radius and the
        // scale factor.
        int selectedColor = params.getSelectedColor();
        int unselectedColor = params.getUnselectedColor();
        int radiusSelected = params.getRadius();
        float scaleFactor = params.getScale();
        long animationDuration = params.getDuration();

        BaseAnimation animation = provider.getScaleAnimation().with(
                                        unselectedColor,
                                        selectedColor,
                                        radiusSelected,
                                        scaleFactor)
                                        .duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Reads exactly the same inputs as scaleAnimation and differs only in which provider animation
     * it configures.
     */
    private void scaleDownAnimation() {

        int selectedColor = params.getSelectedColor();
        int unselectedColor = params.getUnselectedColor();
        int radiusSelected = params.getRadius();
        float scaleFactor = params.getScale();
        long animationDuration = params.getDuration();

        BaseAnimation animation = provider.getScaleDownAnimation().with(
                                        unselectedColor,
                                        selectedColor,
                                        radiusSelected,
                                        scaleFactor)
                                        .duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * The slide animation takes only the two offsets, with no radius or direction flag.
     */
    private void slideAnimation() {

        int coordinateFromX = params.isInteractive()
                ? params.getSelected()
                : params.getLastSelected();

        int coordinateFromY = params.isInteractive()
                ? params.getSelecting()
                : params.getSelected();

        int x = IndicatorOffsets.calculateOffset(params, coordinateFromX);
        int y = IndicatorOffsets.calculateOffset(params, coordinateFromY);


        long animationDuration = params.getDuration();

        BaseAnimation animation = provider.getSlideAnimation().with(x,y).duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Same inputs as slideAnimation; only the provider animation differs.
     */
    private void  swapAnimation() {

        int coordinateFromX = params.isInteractive()
                ? params.getSelected()
                : params.getLastSelected();

        int coordinateFromY = params.isInteractive()
                ? params.getSelecting()
                : params.getSelected();

        int x = IndicatorOffsets.calculateOffset(params, coordinateFromX);
        int y = IndicatorOffsets.calculateOffset(params, coordinateFromY);


        long animationDuration = params.getDuration();

        BaseAnimation animation = provider.getSwapAnimation().with(x,y).duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    private void thinWormAnimation() {

        int coordinateFromX = params.isInteractive()
                ? params.getSelected()
                : params.getLastSelected();

        int coordinateFromY = params.isInteractive()
                ? params.getSelecting()
                : params.getSelected();

        int x = IndicatorOffsets.calculateOffset(params, coordinateFromX);
        int y = IndicatorOffsets.calculateOffset(params, coordinateFromY);

        int radiusSelected = params.getRadius();
        long animationDuration = params.getDuration();

        // The boolean compares the two positions before they become offsets. For example,
        // positions 1 then 3 give true and 3 then 1 give false.
        BaseAnimation animation = provider.getThinWormAnimation().with(x,
                                    y,
                                    radiusSelected,
                                    coordinateFromY > coordinateFromX)
                                    .duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    private void wormAnimation() {

        int coordinateFromX = params.isInteractive()
                ? params.getSelected()
                : params.getLastSelected();

        int coordinateFromY = params.isInteractive()
                ? params.getSelecting()
                : params.getSelected();

        int x = IndicatorOffsets.calculateOffset(params, coordinateFromX);
        int y = IndicatorOffsets.calculateOffset(params, coordinateFromY);

        int radiusSelected = params.getRadius();
        long animationDuration = params.getDuration();

        // Same direction test as thinWormAnimation: true when the second position is greater than
        // the first.
        BaseAnimation animation = provider.getWormAnimation().with(x,
                                                                y,
                                                                radiusSelected,
                                                                coordinateFromY > coordinateFromX)
                                                                .duration(animationDuration);

        if (hasProgress) {
            animation.setProgress(progress);
        } else {
            animation.start();
        }

        currentAnimator = animation;
    }

    /**
     * Clears progress mode so the rebuilt animation plays through start from its beginning.
     */
    public void reset() {
        hasProgress = false;
        progress = 0;
        updateAnimation();
    }

    public void stop() {
        // Cancels only the most recently built animation and does nothing before the first build.
        if (currentAnimator != null)
            currentAnimator.cancel();
    }

    /**
     * Switches to progress mode and rebuilds the current effect from params, then seeks to this
     * value. The value is passed on as given, with no range check here.
     */
    public void setProgress(float progress) {
        hasProgress = true;
        this.progress = progress;
        updateAnimation();
    }
}
