/*
 * Holds a date as plain day, month and year ints, converts to and from Calendar, and orders dates
 * by a packed integer.
 */
package app.date;

import java.util.Calendar;

public class SimpleDate {
    public final int day;
    public final int month;
    public final int year;

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * A null Calendar makes all three fields -1. The month comes from Calendar.MONTH, so it is
     * zero-based.
     */
    public SimpleDate(Calendar date) {
        this(date == null ? -1 : date.get(Calendar.DAY_OF_MONTH),
                date == null ? -1 : date.get(Calendar.MONTH),
                date != null ? date.get(Calendar.YEAR) : -1);
    }

    public static Calendar toCalendar(SimpleDate date) {
        Calendar calendar = Calendar.getInstance();
        // Sets the time to 12:00:00, but the milliseconds keep the value from getInstance.
        calendar.set(date.year, date.month, date.day, 12, 0, 0);
        return calendar;
    }

    @Override
    public SimpleDate clone() {
        try {
            return (SimpleDate) super.clone();
        } catch (CloneNotSupportedException e) {
            return new SimpleDate(day, month, year);
        }
    }

    public boolean isBefore(SimpleDate date) {
        // The date order comes from comparing packed hashCode values.
        return hashCode() < date.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof SimpleDate) {
            SimpleDate date = (SimpleDate) object;
            return day == date.day &&
                    month == date.month &&
                    year == date.year;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Packs the date as year*10000 + month*100 + day, so day 5, month 3, year 12 gives 120305.
        return this.day + this.month * 100 + this.year * 10000;
    }
}
