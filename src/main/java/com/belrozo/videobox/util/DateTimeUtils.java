/*
 * Turns millisecond timestamps into localized date and time text. getRelativeDateTime is the main
 * path. With showToday set, it first uses a day-offset switch to wrap the formatted time in a
 * today, tomorrow or yesterday resource template. Otherwise it fills a date template, or a
 * date-and-time template, from getDateText and getTimeText. getDateTimeText forwards into it,
 * while getDateOrTime and getTodayOrYesterdayOrDate make their own choice between a word, a time
 * and a date.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.Time;

import java.util.Calendar;
import java.util.HashMap;

import us.zoom.libtools.helper.TemplateFormatter;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.videomeetings.R;

/**
 * Date time utils
 */
public class DateTimeUtils {
    /**
     * Offsets other than 0, 1 and -1, or showToday set to false, fall through to the generic
     * template below. The map keys "time" and "date" must match the placeholders in the string
     * resources.
     */
    public static String getRelativeDateTime(Context context, long date, boolean alwayShowYear, boolean showToday, boolean needTime) {
        if (showToday) {
            switch (TimeFormatUtils.getDayOffset(date, System.currentTimeMillis())) {
                case 0: {
                    // today
                    HashMap<String, String> params = new HashMap<>();
                    String time = TimeFormatUtils.formatTime(context, date);
                    params.put("time", time);
                    return new TemplateFormatter(context.getString(R.string.zm_today_time)).format(params);
                }
                case 1: {
                    // tomorrow
                    HashMap<String, String> params = new HashMap<>();
                    String time = TimeFormatUtils.formatTime(context, date);
                    params.put("time", time);
                    return new TemplateFormatter(context.getString(R.string.zm_tomorrow_time)).format(params);
                }
                case -1: {
                    // yesterday
                    HashMap<String, String> params = new HashMap<>();
                    String time = TimeFormatUtils.formatTime(context, date);
                    params.put("time", time);
                    return new TemplateFormatter(context.getString(R.string.zm_yesterday_time)).format(params);
                }
            }
        }

        HashMap<String, String> params = new HashMap<>();
        String datetxt = getDateText(context, date, alwayShowYear);

        params.put("date", datetxt);
        TemplateFormatter formatter;
        // needTime picks the template: with it the map carries both "date" and "time", and without
        // it only "date".
        if (needTime) {
            String time = getTimeText(context, date);
            params.put("time", time);

            formatter = new TemplateFormatter(context.getString(R.string.zm_date_time));
        } else {
            formatter = new TemplateFormatter(context.getString(R.string.zm_date_75475));
        }
        return formatter.format(params);
    }

    /**
     * if today return formatted time,else return formatted date
     */
    public static String getDateOrTime(Context context, long date) {
        // A timestamp on today's date gives only a short time; any other day, past or future,
        // gives a short date.
        if (DateUtils.isToday(date)) {
            return TimeFormatUtils.formatShortTime(date);
        }
        return TimeFormatUtils.formatShortDate(date);
    }

    public static String getTimeText(Context context, long date) {
        return TimeFormatUtils.formatTime(context, date);
    }

    /**
     * showToday is fixed to true here, and showWeekdayIfCurWeek is forwarded as the alwayShowYear
     * flag of getRelativeDateTime.
     */
    public static String getDateTimeText(Context context, long date, boolean showWeekdayIfCurWeek, boolean needTime) {
        return getRelativeDateTime(context, date, showWeekdayIfCurWeek, true, needTime);
    }

    public static String getDateText(Context context, long date, boolean alwayShowYear) {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        // Time.set splits the timestamp into fields in the default time zone, so its year is
        // compared with the current Calendar year.
        Time t = new Time();
        t.set(date);
        // The year is added only when both conditions hold, so a date in the current year never
        // shows it, whatever the flag. For example, with the flag true, a date from last year gets
        // the full date.
        if (t.year != curYear && alwayShowYear) {
            return TimeFormatUtils.formatDate(context, date);
        } else {
            return TimeFormatUtils.formatDateWithoutYear(context, date);
        }
    }

    public static String getTodayOrYesterdayOrDate(Context context, long date) {
        if (DateUtils.isToday(date)) {
            return context.getString(R.string.zm_today_85318);
        } else if (TimeFormatUtils.isYesterday(date)) {
            return context.getString(R.string.zm_yesterday_85318);
        } else {
            // Any other date, past or future, gets a numeric form that always includes the year.
            return DateUtils.formatDateTime(context, date,
                    DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }
    }

}
