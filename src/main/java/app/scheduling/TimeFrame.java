/*
 * Turns a MonthYear into two epoch-millisecond bounds and treats the pair as a value for equality,
 * hashing and a day-level debug string.
 */
package app.scheduling;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import app.util2.DateUtils;

/**
 * A window of time in UTC: from the later of one minute from now and the start of
 * the given month, to the last second of that month.
 */
public class TimeFrame {

    private long fromMillis;
    private long toMillis;

    public TimeFrame() {
    }

    public TimeFrame(MonthYear monthYear) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        // One minute is added before now is captured, so the earliest bound is at least a minute
        // after construction.
        calendar.add(Calendar.MINUTE, 1);
        long now = calendar.getTimeInMillis();
        // The day is set to 1 first, as in MonthYear.toString, so today's day number cannot
        // overflow the target month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthYear.getMonth());
        calendar.set(Calendar.YEAR, monthYear.getYear());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // For the current month the start has already passed, so fromMillis is now plus one
        // minute. For a later month it is midnight on the 1st. For a month already over,
        // fromMillis ends up after toMillis.
        fromMillis = Math.max(now, calendar.getTimeInMillis());

        // Moving to the 1st of the next month and stepping back one second lands on 23:59:59 of
        // the target month's last day, for example the 30th for month index 3.
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        calendar.add(Calendar.SECOND, -1);

        toMillis = calendar.getTimeInMillis();
    }

    public long getToMillis() {
        return toMillis;
    }

    public long getFromMillis() {
        return fromMillis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimeFrame timeFrame = (TimeFrame) o;

        if (fromMillis != timeFrame.fromMillis) return false;
        return toMillis == timeFrame.toMillis;

    }

    @Override
    public int hashCode() {
        int result = (int) (fromMillis ^ (fromMillis >>> 32));
        result = 31 * result + (int) (toMillis ^ (toMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TimeFrame{" +
                "fromDate=" + DateUtils.formatMillisLocale(fromMillis, "yyyy-MM-dd", Locale.US) +
                ", " +
                "toDate=" + DateUtils.formatMillisLocale(toMillis, "yyyy-MM-dd", Locale.US) +
                '}';
    }

}
