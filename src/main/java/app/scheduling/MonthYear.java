/*
 * Value pair of a month and a year, equal when both fields match and hashed from both, with
 * toString giving an abbreviated English label such as "Jan" followed by the year.
 */
package app.scheduling;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MonthYear {

    /**
     * Calendar month index, so 0 formats as Jan and 11 as Dec.
     */
    private int month;
    private int year;

    public MonthYear() {
    }

    public MonthYear(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MonthYear monthYear = (MonthYear) o;

        if ((month != monthYear.month)) return false;
        return year == monthYear.year;

    }

    @Override
    public int hashCode() {
        int result = month;
        result = 31 * result + year;
        return result;
    }

    @Override
    public String toString() {
        Calendar calendar = Calendar.getInstance();
        Format formatter = new SimpleDateFormat("MMM yyyy", Locale.US);

        // The day is set to 1 before the month so that today's day number cannot overflow a
        // shorter month. On the 31st, setting month 1 would otherwise roll into the following
        // month. The device's default time zone applies.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        return formatter.format(calendar.getTimeInMillis());
    }
}
