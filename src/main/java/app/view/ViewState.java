package app.view;

import indicator.animation.types.AnimationType;

/**
 * The page indicator's state: AnimationController reads the effect, colours, duration, sizes and
 * the positions an animation runs between (from the last selected page, or while the pager is
 * dragged from the selected page, to the page being selected).
 */
public class ViewState extends m7.a_2 {
    private AnimationType effect = AnimationType.SLIDE;
    private Orientation orientation = Orientation.HORIZONTAL;
    private int selectedColor;
    private int unselectedColor;
    private long duration = 350;
    private boolean interactive;
    private int lastSelected;
    private int selecting;

    public ViewState(int count, int radius, int padding, int selectedColor, int unselectedColor) {
        this.count = count;
        this.radius = radius;
        this.padding = padding;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override public j7.a_2 b() { return j7.a_2.valueOf(effect.name()); }
    @Override public m7.b_2 f() { return m7.b_2.valueOf(orientation.name()); }

    public AnimationType getEffect() { return effect; }
    public Orientation getOrientation() { return orientation; }
    public int getSelectedColor() { return selectedColor; }
    public int getUnselectedColor() { return unselectedColor; }
    public long getDuration() { return duration; }
    public boolean isInteractive() { return interactive; }
    public int getSelected() { return selected; }
    public int getLastSelected() { return lastSelected; }
    public int getSelecting() { return selecting; }
    public int getRadius() { return radius; }
    public int getStroke() { return stroke; }
    public float getScale() { return 0.7f; }
    public int getPaddingTop() { return paddingTop; }
    public int getPaddingLeft() { return paddingLeft; }

    public void setCount(int count) { this.count = count; }

    /** A page is selected: the animation runs from the page selected until now. */
    public void select(int position) {
        lastSelected = selected;
        selected = position;
        interactive = false;
    }

    /** The pager is dragged from the selected page towards [position]. */
    public void dragTo(int position) {
        selecting = position;
        interactive = true;
    }
}
