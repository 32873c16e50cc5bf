/*
 * Static helpers that format epoch millis or Dates with SimpleDateFormat patterns, turn a time
 * span into short text such as "1h 2min 5s", parse dates and map null values to empty strings.
 * Each pattern array holds a 24-hour form at index 0 and a 12-hour form with an AM/PM marker at
 * index 1. Every call builds its own formatter, so no SimpleDateFormat instance is shared between
 * threads.
 */
package app.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String[] TIME_PATTERNS = {"HH:mm:ss", "hh:mm:ss a"};
    public static final String[] WEEKDAY_PATTERNS = {"EEE, MMM dd - HH:mm", "EEE, MMM dd - hh:mm a"};
    public static final String[] WEEKDAY_YEAR_PATTERNS = {"EEE, MMM dd, yyyy - HH:mm", "EEE, MMM dd, yyyy - hh:mm a"};
    public static final String[] WEEKDAY_SHORT_YEAR_PATTERNS = {"EEE, MMM dd, yy - HH:mm", "EEE, MMM dd, yy - hh:mm a"};
    public static final String[] DATE_TIME_SECONDS_PATTERNS = {"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy hh:mm:ss a"};
    public static final String[] DATE_TIME_PATTERNS = {"dd-MM-yyyy HH:mm", "dd-MM-yyyy hh:mm a"};
    public static final String[] TIME_ONLY_PATTERNS = {"HH:mm", "hh:mm a"};

    public static long SECONDS_PER_MINUTE = 60;
    public static long MINUTES_PER_HOUR = 60;
    public static long SECONDS_PER_HOUR = 60 * 60;
    public static long HOURS_PER_DAY = 24;
    public static long SECONDS_PER_DAY = 60 * 60 * 24;

    public static String formatMillis(long millis, String pattern) {
        // Month and weekday names follow the default locale, and the default time zone applies.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(new Date(millis));
    }

    public static String formatMillisLocale(long millis, String pattern, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        return formatter.format(new Date(millis));
    }

    /**
     * The zone decides which wall-clock time the same instant prints as.
     */
    public static String formatMillisInZone(long millis, TimeZone zone, String pattern, Locale locale) {
        DateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.getDefault());
        return formatter.format(date);
    }

    public static String formatDateLocale(Date date, String pattern, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
        return formatter.format(date);
    }

    public static String formatDateInZone(Date date, TimeZone zone, String pattern, Locale locale) {
        DateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        return format.format(date);
    }

    public static String formatDuration(long startTimeInMillis, long endTimeInMillis) {
        // Fractions of a second are dropped; a span that is zero, negative or under one second
        // yields an empty string, because no part is positive.
        long duration = (endTimeInMillis - startTimeInMillis) / 1000;

        long days = duration / SECONDS_PER_DAY;
        long hours = duration / SECONDS_PER_HOUR;
        // Hours wrap at 24 only when there are whole days. For example, 90061 s gives 1 day, 25
        // hours wrapped to 1, then 1 min and 1 s, i.e. "1d 1h 1min 1s".
        if (days != 0) {
            hours = hours % HOURS_PER_DAY;
        }
        long minutes;
        // With no days or hours the span is under an hour, so the minutes are already below 60 and
        // need no wrap.
        if (days == 0 && hours == 0) {
            minutes = (duration / SECONDS_PER_MINUTE);
        } else {
            minutes = (duration / SECONDS_PER_MINUTE) % MINUTES_PER_HOUR;
        }
        long seconds;
        if (days == 0 && hours == 0 && minutes == 0) {
            seconds = duration;
        } else {
            seconds = duration % SECONDS_PER_MINUTE;
        }

        // Zero parts are skipped, so 3605 s prints "1h 5s"; trim drops the trailing space.
        StringBuilder sb = new StringBuilder();
        if (days > 0)
            sb.append(String.format(Locale.ENGLISH, "%dd ", days));
        if (hours > 0)
            sb.append(String.format(Locale.ENGLISH, "%dh ", hours));
        if (minutes > 0)
            sb.append(String.format(Locale.ENGLISH, "%dmin ", minutes));
        if (seconds > 0)
            sb.append(String.format(Locale.ENGLISH, "%ds ", seconds));

        return sb.toString().trim();
    }

    /**
     * Returns null, after printing the stack trace, when parsing fails or the value is null.
     * DateFormat.parse reads from the start of the text and ignores anything after a match.
     */
    public static Date parseDate(String value, TimeZone zone, String pattern, Locale locale) {
        DateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(zone);
        Date date;
        try {
            date = format.parse(value);
        } catch (Exception e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    /**
     * A String argument, including a literal null, picks the String overload as the most specific;
     * other CharSequence types such as StringBuilder use this one.
     */
    public static String nullToEmpty(final CharSequence string) {
        return (string == null) ? "" : string.toString();
    }

    public static String nullToEmpty(Object object) {
        return (object == null) ? "" : String.valueOf(object);
    }

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    /** The text of a value, empty for null; the AI screen reads its fields and answers with it. */
    public static String toString(Object value) {
        return value == null ? "" : value.toString();
    }
}
