package us.zoom.uicommon.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times for display, in the device's locale and 12/24-hour setting. Times are in milliseconds since the
 * epoch; durations are in seconds.
 */
public final class TimeFormatUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private TimeFormatUtils() {
    }

    // ---- days

    /** Midnight (local time) at the start of the day of timeMillis. */
    public static long getDayStart(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The day of timeMillis as days since the epoch, counted in local time. */
    public static long getDayStamp(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        return Math.floorDiv(timeMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), DAY_MS);
    }

    /** Whole calendar days from the day of from to the day of to (negative when to is earlier). */
    public static int getDayOffset(long from, long to) {
        return (int) (getDayStamp(to) - getDayStamp(from));
    }

    public static int compareDays(long time, long now) {
        return Long.compare(getDayStamp(time), getDayStamp(now));
    }

    public static boolean isToday(long timeMillis) {
        return getDayOffset(timeMillis, System.currentTimeMillis()) == 0;
    }

    public static boolean isYesterday(long timeMillis) {
        return getDayOffset(timeMillis, System.currentTimeMillis()) == 1;
    }

    public static boolean isTomorrow(long timeMillis) {
        return getDayOffset(timeMillis, System.currentTimeMillis()) == -1;
    }

    public static boolean isSameYear(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
    }

    /** True when a and b fall in the same minute. */
    public static boolean isSameTime(long a, long b) {
        return a / 60000 == b / 60000;
    }

    /** The last millisecond of today. */
    public static long getEndOfToday() {
        return getDayStart(System.currentTimeMillis()) + DAY_MS - 1;
    }

    /** The last millisecond of the current week (the week's first day is the locale's). */
    public static long getEndOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDayStart(System.currentTimeMillis()));
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        c.add(Calendar.DAY_OF_YEAR, 7);
        return c.getTimeInMillis() - 1;
    }

    // ---- text

    /** The time of day, e.g. "3:05 PM" or "15:05". */
    @NonNull
    public static String formatTime(@Nullable Context context, long timeMillis) {
        if (context == null) {
            return formatShortTime(timeMillis);
        }
        return DateFormat.getTimeFormat(context).format(new Date(timeMillis));
    }

    /** A duration in seconds as m:ss, or h:mm:ss from an hour. */
    @NonNull
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec) : String.format(Locale.US, "%d:%02d", m, sec);
    }

    @NonNull
    /** The time of day of a calendar, as formatTime(context, millis); "" for no time. */
    public static String formatTime(@Nullable Context context, @Nullable java.util.Calendar time) {
        return time == null ? "" : formatTime(context, time.getTimeInMillis());
    }

    @NonNull
    public static String formatElapsedTime(long seconds) {
        return DateUtils.formatElapsedTime(Math.max(0, seconds));
    }

    /** The date, e.g. "Mar 5, 2024". */
    @NonNull
    public static String formatDate(@Nullable Context context, long timeMillis) {
        if (context == null) {
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new Date(timeMillis));
        }
        return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The date, followed by the time of day when withTime is set. */
    @NonNull
    public static String formatDate(@Nullable Context context, long timeMillis, boolean withTime) {
        String date = formatDate(context, timeMillis);
        return withTime ? date + " " + formatTime(context, timeMillis) : date;
    }

    @NonNull
    public static String formatFullDate(@Nullable Context context, long timeMillis) {
        if (context == null) {
            return formatDate(null, timeMillis);
        }
        return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_SHOW_WEEKDAY);
    }

    /** The date without the year, e.g. "Mar 5". */
    @NonNull
    public static String formatDateWithoutYear(@Nullable Context context, long timeMillis) {
        if (context == null) {
            return formatDate(null, timeMillis);
        }
        return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /** The date without the year in the current year, with it otherwise. */
    @NonNull
    public static String formatShortDate(@Nullable Context context, long timeMillis) {
        return isSameYear(timeMillis, System.currentTimeMillis()) ? formatDateWithoutYear(context, timeMillis)
                : formatDate(context, timeMillis);
    }

    @NonNull
    public static String formatShortDate(long timeMillis) {
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(new Date(timeMillis));
    }

    @NonNull
    public static String formatShortTime(long timeMillis) {
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new Date(timeMillis));
    }

    /** The date and the time of day. */
    @NonNull
    public static String formatDateTime(@Nullable Context context, long timeMillis) {
        return formatDate(context, timeMillis) + " " + formatTime(context, timeMillis);
    }

    @NonNull
    public static String formatScheduleTime(@Nullable Context context, long timeMillis) {
        return formatShortDate(context, timeMillis) + " " + formatTime(context, timeMillis);
    }

    /** From start to end: "date time - time" on one day, the dates and times of both otherwise. */
    @NonNull
    public static String formatTimeRange(@Nullable Context context, long start, long end) {
        if (getDayStamp(start) == getDayStamp(end)) {
            return formatShortDate(context, start) + " " + formatTime(context, start) + " - " + formatTime(context, end);
        }
        return formatScheduleTime(context, start) + " - " + formatScheduleTime(context, end);
    }

    /** "Today" or "Yesterday" (in the locale's words) for those days, the date otherwise. */
    @NonNull
    public static String formatRelativeDate(@Nullable Context context, long timeMillis) {
        int days = getDayOffset(timeMillis, System.currentTimeMillis());
        if (days == 0 || days == 1) {
            return DateUtils.getRelativeTimeSpanString(getDayStart(timeMillis), getDayStart(System.currentTimeMillis()),
                    DateUtils.DAY_IN_MILLIS).toString();
        }
        return formatShortDate(context, timeMillis);
    }

    @NonNull
    public static String formatToday(@Nullable Context context, long timeMillis) {
        return formatRelativeDate(context, timeMillis) + " " + formatTime(context, timeMillis);
    }

    @NonNull
    public static String formatYesterday(@Nullable Context context, long timeMillis) {
        return formatRelativeDate(context, timeMillis) + " " + formatTime(context, timeMillis);
    }

    /** The time of day for today's messages, the relative or short date otherwise. */
    @NonNull
    public static String formatMessageTime(@Nullable Context context, long timeMillis) {
        if (isToday(timeMillis)) {
            return formatTime(context, timeMillis);
        }
        return formatRelativeDate(context, timeMillis);
    }
}
