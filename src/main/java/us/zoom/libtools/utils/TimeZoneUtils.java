/*
 * Builds time zone lists from an XML resource, formats zone offsets as "GMT+H:MM" strings, and
 * shifts epoch times by zone offsets. getTimeZoneList parses the XML into one map per zone keyed
 * by the KEY_ constants, and getTimeZoneName searches such a list; offsets in those maps come from
 * getZoneOffsetMillis and formatGmtOffset at the current instant. Methods that take a zone id send
 * null or empty ids through resolveTimeZoneId to the device default. floorToHour and
 * getStartOfDaySecondsInZone take epoch seconds, while getStartOfDayMillis and
 * getStartOfDaySeconds take milliseconds.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * A util class to handle timezones
 */
public class TimeZoneUtils {

    private static final int MILLIS_PER_HOUR = 60 * 60 * 1000;

    // Keys of the time zone entry maps, and the tag name of an entry in the XML resource

    public final static String KEY_TIMEZONE = "timezone";
    public final static String KEY_GMT = "gmt";
    public final static String KEY_OFFSET = "offset";
    public final static String KEY_ID = "id";
    public final static String KEY_NAME = "name";

    /**
     * Expects a root element whose children include timezone elements; the first attribute of each
     * is the id and its text the display name, and other children are skipped. Parsing stops at
     * the root's end tag or at end of document, and a parse error is swallowed, returning the
     * entries read so far. A null context gives an empty list.
     */
    public static List<HashMap<String, Object>> getTimeZoneList(Context context, int timezone_xmlid) {
        List<HashMap<String, Object>> ret = new ArrayList<>();
        if (context == null) {
            return ret;
        }

        final long now = Calendar.getInstance().getTimeInMillis();

        try (XmlResourceParser xmlResourceParser = context.getResources().getXml(timezone_xmlid)) {
            // Skips to the root start tag; the following next() steps inside it.
            while (xmlResourceParser.next() != XmlResourceParser.START_TAG)
                continue;
            xmlResourceParser.next();
            while (xmlResourceParser.getEventType() != XmlResourceParser.END_TAG) {
                while (xmlResourceParser.getEventType() != XmlResourceParser.START_TAG) {
                    if (xmlResourceParser.getEventType() == XmlResourceParser.END_DOCUMENT) {
                        return ret;
                    }
                    xmlResourceParser.next();
                }
                if (Objects.equals(xmlResourceParser.getName(), KEY_TIMEZONE)) {
                    String id = xmlResourceParser.getAttributeValue(0);
                    // nextText leaves the parser on the element's end tag, so the skip loop below
                    // exits at once for timezone elements.
                    String displayName = xmlResourceParser.nextText();
                    addTimeZoneEntry(ret, id, displayName, now);
                }
                // Advances to the next end tag and then past it, moving on toward the following
                // sibling.
                while (xmlResourceParser.getEventType() != XmlResourceParser.END_TAG) {
                    xmlResourceParser.next();
                }
                xmlResourceParser.next();
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Takes epoch seconds and subtracts the local hour, minute and second in the given zone, a
     * null or empty id meaning the default zone. Example: 14:25:10 local gives time minus 51,910
     * seconds.
     */
    public static long floorToHour(long time, String timezoneId) {
        timezoneId = resolveTimeZoneId(timezoneId);

        final int hour;
        final int minute;
        final int second;
        long epochSec;
        // From API 26 java.time is used, where ZoneId.of throws for an unknown id; times outside
        // Instant's range of seconds return -1 before conversion.
        if(ZmOsUtils.isAtLeastO()){
            ZoneId zoneId = ZoneId.of(timezoneId);
            if (time > Instant.MAX.getEpochSecond()) {
                return -1;
            }
            if (time < Instant.MIN.getEpochSecond()) {
                return -1;
            }              
            ZonedDateTime nowDateTime = Instant.ofEpochSecond(time).atZone(zoneId);
            hour = nowDateTime.getHour();
            minute = nowDateTime.getMinute();
            second = nowDateTime.getSecond();
            epochSec = (time - hour * 60 * 60 - minute * 60);
        }else{
            // Older releases read the same wall-clock fields from a Calendar switched to the
            // target zone, working in milliseconds.
            long millis = time * 1000;
            TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
            int offset = timeZone.getOffset(millis);

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(millis);
            calendar.setTimeZone(timeZone);

            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            epochSec = (time - hour * 60 * 60 - minute * 60);
        }
        
        // start of the day in the given zone, in epoch seconds
        epochSec -= second;
        return epochSec;
    }

    /**
     * Formats the zone's offset at this moment; an unknown id resolves to GMT through
     * TimeZone.getTimeZone and gives "GMT+0:00".
     */
    public static String getGmtOffsetString(String id) {
        int offset = getZoneOffsetMillis(id);
        return formatGmtOffset(offset);
    }

    /**
     * The offset includes daylight saving when it is in effect now, so the value for one zone can
     * change through the year.
     */
    public static int getZoneOffsetMillis(String timezoneId) {
        long now = Calendar.getInstance().getTimeInMillis();
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        return timeZone.getOffset(now);
    }

    /*
     * get TimeZone from timezoneId
     */
    public static TimeZone getTimeZone(String timezoneId) {
        if (StringUtils.isEmptyOrNull(timezoneId)) {
            return TimeZone.getDefault();
        }
        TimeZone defaultTimeZone = TimeZone.getDefault();

        try {
            return TimeZone.getTimeZone(timezoneId);
        } catch (Exception e) {
            //ignore
        }

        return defaultTimeZone;
    }

    private static void addTimeZoneEntry(List<HashMap<String, Object>> listTimeZone, String id,
            String name, long now) {
        // Each entry holds id and name as strings, the formatted offset under KEY_GMT, and the raw
        // offset as an Integer in milliseconds under KEY_OFFSET.
        HashMap<String, Object> obj = new HashMap<>();
        obj.put(KEY_ID, id);
        obj.put(KEY_NAME, name);

        int offset = getZoneOffsetMillis(id);

        obj.put(KEY_GMT, formatGmtOffset(offset));
        obj.put(KEY_OFFSET, offset);

        listTimeZone.add(obj);
    }

    /*
     * getStartOfDayMillis(millis) in seconds
     */
    public static long getStartOfDaySeconds(long millis) {
        // Integer division truncates toward zero, dropping leftover milliseconds.
        return getStartOfDayMillis(millis) / 1000;
    }

    /*
     * get time zone name by id
     */
    public static String getTimeZoneName(final List<HashMap<String, Object>> list, final String id) {
        // Linear search by id; a null list, an empty id or no match gives "", and the matched name
        // is cast to String.
        if (list == null || StringUtils.isEmptyOrNull(id)) {
            return "";
        }

        for (final HashMap<String, Object> obj : list) {
            if (id.equals(obj.get(KEY_ID))) {
                return (String) obj.get(KEY_NAME);
            }
        }

        return "";
    }

    /*
     * get GMT offset and display name by time zone id
     */
    public static String getTimeZoneDisplayName(String id) {
        if (StringUtils.isEmptyOrNull(id)) {
            return "";
        }

        TimeZone timeZone = TimeZone.getTimeZone(id);
        if (timeZone == null) {
            return "";
        }
        // The result reads like "GMT+5:30, " followed by the zone's long display name in the
        // default locale.
        return getGmtOffsetString(id) + ", " + timeZone.getDisplayName();
    }

    /*
     * get GMT offset string for offset milliseconds
     */
    public static String formatGmtOffset(int offsetMillis) {
        // The sign comes from the raw value, hours and minutes from its absolute value; hours are
        // not padded, minutes are padded to two digits. Example -12,600,000 ms: 3 hours and 210
        // minutes mod 60 = 30, giving "GMT-3:30"; 0 gives "GMT+0:00".
        int abs = Math.abs(offsetMillis);

        // GMT String
        StringBuilder builder = new StringBuilder("GMT");
        if (offsetMillis < 0) {
            builder.append('-');
        } else {
            builder.append('+');
        }
        builder.append(abs / MILLIS_PER_HOUR);
        builder.append(':');
        int minutes = (abs / (60 * 1000)) % 60;
        if (minutes < 10) {
            builder.append('0');
        }
        builder.append(minutes);

        return builder.toString();

    }

    /*
     * check is a East Asia time zone
     */
    public static boolean isEastAsiaTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        try {
            // Compares the default zone's current offset string by prefix, so offsets from
            // GMT+5:00 through GMT+9:59 match, such as GMT+5:30 or GMT+9:00, while GMT+10:00 and
            // above start with "GMT+1" and do not.
            String gmt = TimeZoneUtils.getGmtOffsetString(tz.getID());
            if (!gmt.startsWith("GMT+8") && !gmt.startsWith("GMT+9") && !gmt.startsWith("GMT+7")
                    && !gmt.startsWith("GMT+6") && !gmt.startsWith("GMT+5")) {
                return false;
            }
        } catch (Exception e) {
            //ignore
        }
        return true;
    }

    /*
     * shift the time in milliseconds back by the default zone's raw and DST offsets
     */
    public static long getStartOfDayMillis(long millis) {
        // Uses the default zone's raw and DST offsets at that instant; a zone at UTC+8 without
        // daylight saving moves the time back 28,800,000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        int rawOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(rawOffset + dstOffset));

        return calendar.getTimeInMillis();
    }

    /*
     * if timezoneId is null or empty it returns the default time zone id
     */
    public static String resolveTimeZoneId(String timezoneId) {
        if (StringUtils.isEmptyOrNull(timezoneId)) {
            return TimeZone.getDefault().getID();
        }
        return timezoneId;
    }

    /*
     * shift the time in seconds back by the raw and DST offsets of the specified timezone id
     */
    public static long getStartOfDaySecondsInZone(long time, String timezoneId) {
        // Same shift as getStartOfDayMillis but in epoch seconds and for the given zone (default
        // when null or empty); at UTC+1 with an hour of daylight saving in effect it subtracts
        // 7,200 seconds.
        timezoneId = resolveTimeZoneId(timezoneId);
        TimeZone timeZone = TimeZone.getTimeZone(timezoneId);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time * 1000);

        int rawOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        calendar.add(Calendar.MILLISECOND, -(rawOffset + dstOffset));

        return calendar.getTimeInMillis() / 1000;
    }
}
