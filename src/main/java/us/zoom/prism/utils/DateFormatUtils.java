/*
 * Formats a millisecond timestamp with a caller-given SimpleDateFormat pattern in the default
 * locale, building a new formatter on each call so no formatter state is shared between calls or
 * threads.
 */
package us.zoom.prism.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils {
    public static final int DEFAULT_VALUE = 0;
    public static final DateFormatUtils INSTANCE = new DateFormatUtils();

    private DateFormatUtils() {
    }

    public final String formatDate(long timeMillis, String pattern) {
        pattern.getClass();
        Date date = new Date(timeMillis);
        String formatted = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        formatted.getClass();
        return formatted;
    }
}
