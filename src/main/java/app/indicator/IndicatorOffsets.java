/*
 * Turns an m7.a_2 state into pixel coordinates and a scroll target, and a null state yields 0.
 * calculateOffset branches on whether f() equals m7.b_2.HORIZONTAL. horizontalOffset uses
 * positionOf when it does and itemExtent (l(), tripled for DROP) otherwise, then adds i().
 * verticalOffset mirrors that choice and adds k(). resolveScrollTarget can write a new anchor back
 * into the state through T().
 */
package app.indicator;

import android.util.Pair;

/**
 * Computes indicator coordinates and scroll progress from the indicator state.
 */
public class IndicatorOffsets {

    /**
     * Coordinate of the item at [selectedPosition] along the indicator's orientation, in pixels.
     */
    public static int calculateOffset(m7.a_2 viewState, int selectedPosition) {
        if (viewState == null) return 0;
        if (viewState.f() == m7.b_2.HORIZONTAL) {
            return horizontalOffset(viewState, selectedPosition);
        }
        return verticalOffset(viewState, selectedPosition);
    }

    /**
     * Walks the items in order: each start is the running offset plus l() plus r()/2, and the next
     * running offset adds g() + l() + r()/2 to that start. With l=4, r=6, g=2, item 0 sits at 7
     * and item 1 at 23. A position outside 0..c()-1 gets the final running offset, plus 2*l() for
     * DROP.
     */
    private static int positionOf(m7.a_2 state, int selectedPosition) {
        int total = state.c();
        int dp = state.l();
        int dm = state.r();
        int gap = state.g();
        int offset = 0;
        for (int i = 0; i < total; i++) {
            int start = offset + dp + dm / 2;
            if (selectedPosition == i) return start;
            offset = start + gap + dp + dm / 2;
        }
        return state.b() == j7.a_2.DROP ? offset + dp * 2 : offset;
    }

    /**
     * Resolves the target index and progress for a [position]. Returns
     * `(targetIndex, normalizedOffset)` where the offset is clamped to [[0f, 1f]].
     */
    public static Pair<Integer, Float> resolveScrollTarget(m7.a_2 state, int position, float offset, boolean reverse) {
        int total = state.c();
        int center = state.p();

        int pos = reverse ? total - 1 - position : position;
        if (pos < 0) {
            pos = 0;
        } else if (pos > total - 1) {
            pos = total - 1;
        }

        // Re-anchor the selection if it has drifted out of range.
        if (pos > center || (reverse ? pos - 1 < center : pos + 1 < center)) {
            state.T(pos);
            center = pos;
        }

        // Example with c()=5, p()=2, not reversed: position 2 with offset 0.3 keeps the anchor and
        // yields (3, 0.3), while position 1 with offset 0.3 yields (1, 0.7).
        boolean sameCenter = center == pos && offset != 0f;
        int targetIndex = sameCenter ? (reverse ? pos - 1 : pos + 1) : pos;
        float normalizedOffset = sameCenter ? offset : 1f - offset;

        float result = normalizedOffset > 1f ? 1f : normalizedOffset < 0f ? 0f : normalizedOffset;
        return new Pair<>(targetIndex, result);
    }

    private static int itemExtent(m7.a_2 state) {
        int dp = state.l();
        return state.b() == j7.a_2.DROP ? dp * 3 : dp;
    }

    public static int horizontalOffset(m7.a_2 state, int position) {
        if (state == null) return 0;
        int parentOffset = state.f() == m7.b_2.HORIZONTAL
                ? positionOf(state, position) : itemExtent(state);
        return parentOffset + state.i();
    }

    public static int verticalOffset(m7.a_2 state, int position) {
        if (state == null) return 0;
        int parentOffset = state.f() == m7.b_2.HORIZONTAL
                ? itemExtent(state) : positionOf(state, position);
        return parentOffset + state.k();
    }
}
