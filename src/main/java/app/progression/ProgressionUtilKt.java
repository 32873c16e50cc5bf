/*
 * Finds the last value an int or long arithmetic progression actually reaches, so that stepping
 * from start never passes end. progressionLast and progressionLastLong choose the direction from
 * the sign of step. They use the distance helpers to find how far end lies off the step grid
 * anchored at start, then move end back by that amount.
 */
package app.progression;

public final class ProgressionUtilKt {

    /**
     * Both bounds are first reduced with positiveMod. For end=10, start=0, step=3 this gives 1 and
     * 0, so the distance is 1.
     */
    private static final int progressionDistance(int end, int start, int step) {
        int rem;
        int mod = positiveMod(end, step);
        rem = positiveMod(start, step);
        // Result is ((mod - rem) mod step), never negative
        int diff = mod - rem;
        rem = diff % step;
        if (rem < 0) rem += step;
        return rem;
    }

    private static final long progressionDistanceLong(long end, long start, long step) {
        long mod = positiveModLong(end, step);
        long rem = positiveModLong(start, step);
        long diff = mod - rem;
        long result = diff % step;
        if (result < 0) result += step;
        return result;
    }

    /**
     * With step 3 from 0 to 10 the result is 10-1=9. With step -3 from 10 to 0 the distance is
     * computed with step 3 and added, giving 0+1=1. If start is already past end, end is returned
     * unchanged; a zero step throws.
     */
    public static final int progressionLast(int start, int end, int step) {
        if (step > 0) {
            int last = end;
            int first = start;
            if (first < last) {
                int d = progressionDistance(last, first, step);
                last = end - d;
            }
            return last;
        } else if (step < 0) {
            int last = end;
            int first = start;
            if (first > last) {
                int d = progressionDistance(first, last, -step);
                last = end + d;
            }
            return last;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    public static final long progressionLastLong(long start, long end, long step) {
        if (step > 0L) {
            if (start < end) {
                long d = progressionDistanceLong(end, start, step);
                end = end - d;
            }
            return end;
        } else if (step < 0L) {
            if (start > end) {
                long d = progressionDistanceLong(start, end, -step);
                end = end + d;
            }
            return end;
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder is shifted by b into the
     * range [0, b) for a positive b.
     */
    private static final int positiveMod(int a, int b) {
        int r = a % b;
        return r < 0 ? r + b : r;
    }

    private static final long positiveModLong(long a, long b) {
        long r = a % b;
        return r < 0L ? r + b : r;
    }
}
