/*
 * Mutable selection record: a checked state always stores position -1, while an unchecked one
 * keeps the given position, or 0 from the boolean-only constructor.
 */
package app.accessibility;

public class SelectionState {

    public int position;
    /**
     * No constructor sets this, so it starts at 0.
     */
    public int count;
    public boolean checked = false;

    public SelectionState(int position) {
        this.position = position;
    }

    public SelectionState(boolean checked) {
        this.checked = checked;
        this.position = checked ? -1 : 0;
    }

    public SelectionState(boolean checked, int position) {
        this.checked = checked;
        this.position = checked ? -1 : position;
    }

}
