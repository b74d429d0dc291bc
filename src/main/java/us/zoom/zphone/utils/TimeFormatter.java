/*
 * Singleton formatter that shows only a short time for timestamps on the current day and a date
 * for any other day.
 */
package us.zoom.zphone.utils;

import android.content.Context;
import android.text.format.DateUtils;

import us.zoom.uicommon.utils.TimeFormatUtils;

public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();
    public static final int DEFAULT_VALUE = 0;

    private TimeFormatter() {
    }

    /**
     * The timestamp is in epoch milliseconds, as DateUtils.isToday expects, and "today" is judged
     * in the device's default time zone.
     */
    public final String formatDateOrTime(Context context, long timestamp) {
        return DateUtils.isToday(timestamp) ? TimeFormatUtils.formatShortTime(timestamp)
                : TimeFormatUtils.formatDate(context, timestamp);
    }
}
