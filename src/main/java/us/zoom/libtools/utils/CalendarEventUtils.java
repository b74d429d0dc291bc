/*
 * Inserts events into the device calendar provider and reads them back. The two public add methods
 * pick a target calendar by scanning every calendar row. They match the given account name
 * case-insensitively against Google calendars, with fallbacks, and then hand the calendar id to
 * insertCalendarEvent. That method writes the row, parses the new event id from the returned URI
 * and attaches a reminder. Recurring events are stored with a duration in seconds instead of an
 * end time, which loadCalendarEvent turns back into an end time.
 */
package us.zoom.libtools.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

import unnamed.ArgsBuilder;
import us.zoom.core.data.calendar.CalendarAccount;
import us.zoom.core.data.calendar.CalendarEvent;
import us.zoom.core.helper.LogHelper;

/**
 * Utils to deal with calendar events
 */
public class CalendarEventUtils {
    private static final String TAG = "ZMUIZmMimeTypeUtils";

    /**
     * Picks a calendar: the first one if accountName is empty, else the Google calendar whose
     * owner and account name both match accountName, else the first Google calendar whose owner
     * and account name are equal, else the first calendar. An account type is reported to sumReserve1.
     *
     * @param context The context to perform operations in
     * @param accountName Name of the account
     * @return The ID of the calendar, 0 if calendars can not be queried
     */
    private static long queryDefaultCalendarId(Context context, CalendarAccount sumReserve1, String accountName) {
        if (context == null) {
            return 0;
        }
        // -1 means "not found yet". fetchedCalId keeps the first row of any type, and
        // defaultAccCalId keeps the first Google calendar owned by its own account. With no rows
        // both stay -1 and the method returns -1, which makes the caller return -1.
        long fetchedCalId = -1;
        long defaultAccCalId = -1;

        String defaultAccountType = "com.google";
        Uri contentUri = CalendarContract.Calendars.CONTENT_URI;
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.Calendars.OWNER_ACCOUNT,};
        // No selection or sort order is given, so every calendar is read and "first" below means
        // first in the provider's order.
        Cursor cur = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cur != null) {
            String fetchedAccountType = null;
            String accTp = null;
            while (cur.moveToNext()) {
                // Column indexes follow the projection order: 0 id, 1 account name, 2 account
                // type, 3 owner.
                long id = cur.getLong(0);
                String accName = cur.getString(1);
                String ownerName = cur.getString(3);
                accTp = cur.getString(2);

                Object[] objArr = new Object[4];
                objArr[0] = Long.valueOf(id);
                objArr[1] = accName;
                objArr[2] = accTp;
                objArr[3] = ownerName;
                LogHelper.e(TAG, "selectDefaultCalendar, calID=%d, accountName=%s, accountType=%s, ownerName=%s", objArr);

                // Checked inside the loop, so an empty name returns the first row's id at once
                // without setting an account type. With no rows the loop is skipped and the -1
                // path is taken.
                if (StringUtils.isEmptyOrNull(accountName)) {
                    cur.close();
                    return id;
                }

                // Both sides are lowercased so matching ignores case. Null row values become "" so
                // the equals and length calls below cannot throw.
                String emailLower = accountName.toLowerCase();
                if (ownerName == null) {
                    ownerName = "";
                } else {
                    ownerName = ownerName.toLowerCase();
                }
                if (accName == null) {
                    accName = "";
                } else {
                    accName = accName.toLowerCase();
                }

                // match accountName and ownerName
                if (defaultAccountType.equals(accTp) && emailLower.equals(ownerName) && emailLower.equals(accName)) {
                    sumReserve1.setAccountType(accTp);
                    cur.close();
                    return id;
                }

                // Remembers the first calendar of any type, with its account type, as the
                // last-resort answer.
                if (fetchedCalId == -1) {
                    fetchedCalId = id;
                    fetchedAccountType = accTp;
                }

                // The fallback Google calendar needs a non-empty owner equal to its own account
                // name, and only the first such row is kept.
                if ((defaultAccCalId == -1) && defaultAccountType.equals(accTp) && ownerName.length() > 0 && ownerName.equals(accName)) {
                    defaultAccCalId = id;
                }

            }

            cur.close();
            sumReserve1.setAccountType(defaultAccCalId < 0 ? fetchedAccountType : defaultAccountType);

            return defaultAccCalId < 0 ? fetchedCalId : defaultAccCalId;
        }
        return 0;
    }

    /**
     * Find default calendar id
     * @param context context
     * @param accountName Name of the account, could be null
     * @return The ID of the calendar, 0 if calendars can not be queried
     */
    private static long findDefaultCalendarId(Context context, String accountName) {
        if (context == null) {
            return 0;
        }
        // Uses the same selection order as queryDefaultCalendarId: an exact Google match, else the
        // first self-owned Google calendar, else the first calendar, else -1 when there are no
        // rows. It reports no account type.
        long fetchedCalId = -1;
        long defaultAccCalId = -1;

        Uri contentUri = CalendarContract.Calendars.CONTENT_URI;
        String defaultAccountType = "com.google";
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.Calendars.OWNER_ACCOUNT,};
        Cursor cur = context.getContentResolver().query(contentUri, projection, null, null, null);
        if (cur != null) {
            String accTp;
            while (cur.moveToNext()) {
                String ownerName;
                long id = cur.getLong(0);
                String accName = cur.getString(1);
                ownerName = cur.getString(3);
                accTp = cur.getString(2);

                Object[] objArr = new Object[4];
                objArr[0] = Long.valueOf(id);
                objArr[1] = accName;
                objArr[2] = accTp;
                objArr[3] = ownerName;
                LogHelper.e(TAG, "selectDefaultCalendar, calID=%d, accountName=%s, accountType=%s, ownerName=%s", objArr);

                // As above, an empty or null name returns the first row's id.
                if (StringUtils.isEmptyOrNull(accountName)) {
                    cur.close();
                    return id;
                }

                String emailLower = accountName.toLowerCase();
                if (ownerName == null) {
                    ownerName = "";
                } else {
                    ownerName = ownerName.toLowerCase();
                }
                if (accName == null) {
                    accName = "";
                } else {
                    accName = accName.toLowerCase();
                }

                // match accountName and ownerName
                if (defaultAccountType.equals(accTp) && emailLower.equals(ownerName) && emailLower.equals(accName)) {
                    cur.close();
                    return id;
                }

                if (fetchedCalId == -1) {
                    fetchedCalId = id;
                }

                if ((defaultAccCalId == -1) && defaultAccountType.equals(accTp) && ownerName.length() > 0 && ownerName.equals(accName)) {
                    defaultAccCalId = id;
                }

            }

            cur.close();
            return defaultAccCalId < 0 ? fetchedCalId : defaultAccCalId;
        }
        return 0;
    }

    /**
     * Add new event to calendar
     * */
    public static long addNewCalendarEvent(Context context, String accountName, long timeBegin,
            long timeEnd, String title, String description, String loc) {

        // Passes a null rrule, so the event is a one-off with an explicit end time.
        return addCalendarEventByName(context, accountName, timeBegin, timeEnd, title,
                description, loc, null);
    }

    /**
     * Resolves the calendar through findDefaultCalendarId and then inserts. A negative calendar id
     * or any exception, including one from parsing the inserted URI, ends in -1.
     */
    public static long addCalendarEventByName(Context context, String accountName, long timeBegin,
            long timeEnd, String title, String description, String loc, String rrule) {
        try {
            long calId = findDefaultCalendarId(context, accountName);
            if (calId < 0) {
                return -1;
            }

            return insertCalendarEvent(context, calId, timeBegin, timeEnd, title, description, loc, rrule);
        } catch (Exception e) {
            LogHelper.info(TAG, e, "addNewCalendarEvent");
        }
        return -1;
    }

    /**
     * Same as addCalendarEventByName, but selects through queryDefaultCalendarId so the chosen
     * calendar's account type is written into reserve1.
     */
    public static long addCalendarEventWithAccount(Context context, CalendarAccount reserve1, String accountName, long timeBegin,
            long timeEnd, String title, String description, String loc, String rrule) {
        try {
            long calId = queryDefaultCalendarId(context, reserve1, accountName);
            if (calId < 0) {
                return -1;
            }

            return insertCalendarEvent(context, calId, timeBegin, timeEnd, title, description, loc, rrule);
        } catch (Exception e) {
            LogHelper.info(TAG, e, "addNewCalendarEvent");
        }
        return -1;
    }

    private static long insertCalendarEvent(Context context, long calId, long timeBegin,
            long timeEnd, String title, String description, String loc, String rrule) {
        if(context == null){
            return -1;
        }
        // The keys are the column names of CalendarContract.Events. The event is tagged with the
        // device's default time zone id.
        ContentValues con = new ContentValues();
        con.put("dtstart", timeBegin);
        con.put("title", title);
        con.put("description", description);
        con.put("calendar_id", calId);
        con.put("eventLocation", loc);
        con.put("eventTimezone", TimeZone.getDefault().getID());
        // hasAlarm is set because a reminder is attached right after the insert.
        con.put("hasAlarm", 1);

        if (!StringUtils.isEmptyOrNull(rrule)) {
            // recurring events store a duration in seconds instead of an end time
            con.put("rrule", rrule);
            // Example: timeBegin 1,000,000 ms and timeEnd 4,600,000 ms give 3,600,000 / 1000 =
            // 3600, stored as "P3600S". Integer division drops any part below one second.
            con.put("duration", new StringBuilder("P").append((timeEnd - timeBegin) / 1000).append("S").toString());
        }
        else {
            //set the end time here
            con.put("dtend", timeEnd);
        }

        Uri contentUri = CalendarContract.Events.CONTENT_URI;
        Uri lUri = context.getContentResolver().insert(contentUri, con);
        if(lUri == null){
            return -1;
        }
        // The URI returned by the provider ends with the new row id. A non-numeric segment throws
        // NumberFormatException, which the public add methods catch and turn into -1.
        long eid = Long.parseLong(lUri.getLastPathSegment());

        // The reminder is attached to the new event id before that id is returned.
        ZmMimeTypeUtils.addReminder(context, eid, 15);
        return eid;
    }

    /**
     * Returns null for a null context, a negative id, a failing or null query, or when no row
     * matches.
     */
    public static CalendarEvent loadCalendarEvent(Context context, long eid) {
        if (context == null || eid < 0) {
            return null;
        }
        // The event id is part of the URI, so the query targets a single event and only the first
        // row is read.
        Uri uriEvent = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eid);

        CalendarEvent evt = null;
        Cursor cur = null;
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{
                "dtstart",
                "title",
                "description",
                "eventLocation",
                "rrule",
                "duration",
                "dtend"
        };

        try {
            cur = cr.query(uriEvent, projection, null, null, null);
        } catch (Exception e) {
            LogHelper.info(TAG, e, "loadCalendarEvent");
            return null;
        }

        if (cur == null) {
            return null;
        }
        if (cur.getCount() > 0) {
            cur.moveToNext();
            evt = new CalendarEvent();
            evt.eventId = eid;
            evt.startTime = cur.getLong(0);
            evt.title = cur.getString(1);
            evt.location = cur.getString(3);
            evt.repeatRule = cur.getString(4);
            evt.endTime = cur.getLong(6);
            String duration = cur.getString(5);
            // Recurring events have no dtend, so the end is rebuilt from a duration of the
            // "P<seconds>S" form that insertCalendarEvent writes. For "P3600S", the text "3600" is
            // taken, multiplied by 1000 and added to startTime. Durations in any other form leave
            // endTime as read from column 6.
            if (cur.isNull(6) && duration != null && duration.matches("P\\d+S")) {
                evt.endTime = evt.startTime + Long.parseLong(duration.substring(1, duration.length() - 1)) * 1000;
            }
        }
        cur.close();

        return evt;
    }
}
