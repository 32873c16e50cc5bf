/*
 * Pairs an index with a time in milliseconds, with equality on both fields and a toString that
 * formats the time by the user's 12- or 24-hour clock setting.
 */
package app.schedule2;

import java.util.Locale;

import storage2.SettingsPrefs;

import app.util2.DateUtils;

public class TimeSlot {
    private int index;
    private long time;

    public TimeSlot() {

    }

    public TimeSlot(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeSlot timeSlot = (TimeSlot) o;

        if (index != timeSlot.index) return false;
        return time == timeSlot.time;
    }

    @Override
    public int hashCode() {
        int result = index;
        // Folds the 64-bit time into an int by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Pattern 0 is used when the 24-hour clock is on and pattern 1 otherwise; the output looks
        // like "{3 @ <formatted time>}".
        return String.format(
                Locale.US,
                "{%d @ %s}",
                index,
                DateUtils.formatMillis(time, DateUtils.DATE_TIME_SECONDS_PATTERNS[SettingsPrefs.isClock24HourEnabled() ? 0 : 1])
        );
    }
}
