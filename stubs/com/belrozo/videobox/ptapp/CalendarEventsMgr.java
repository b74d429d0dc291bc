package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the native client engine's calendar (the events of the signed-in account's
 * calendar; the engine can't be had). The stand-in plays the calendar server: the events kept here,
 * each with its meeting (MeetingInfoProto: topic, start time, meeting number), are kept for the
 * process. A request for them, and the news that they changed, are answered later, on the main
 * thread, through the engine's calendar sink CalendarEventsUI, which hands them on to PTUI's
 * calendar listeners.
 */
public class CalendarEventsMgr {

    /** The one calendar the stand-in's account has: its events are answered under this id. */
    public static final String ACCOUNT_CALENDAR_ID = "account";

    /** The number the calendar server gives the first meeting scheduled through it (ten digits, as meeting IDs have). */
    private static final long FIRST_SCHEDULED_NUMBER = 1_000_000_000L;

    private static final CalendarEventsMgr instance = new CalendarEventsMgr();

    private final Map<String, MeetingInfoProtos.MeetingInfoProto> events = new LinkedHashMap<>();
    private int lastRequestId;

    public static CalendarEventsMgr getInstance() {
        return instance;
    }

    /** Keeps the event under its id, in place of one kept under the same id, and tells that the calendar changed. */
    public synchronized void addEvent(String eventId, MeetingInfoProtos.MeetingInfoProto meeting) {
        events.put(eventId, meeting);
        post(() -> CalendarEventsUI.getInstance().notifyCalendarEventsUpdated(0));
    }

    /**
     * Schedules a new meeting as the calendar server does: it gets the next free meeting number and
     * an event of its own, kept as addEvent keeps one. The meeting as kept.
     */
    public synchronized MeetingInfoProtos.MeetingInfoProto scheduleMeeting(MeetingInfoProtos.MeetingInfoProto meeting) {
        long number = FIRST_SCHEDULED_NUMBER;
        for (MeetingInfoProtos.MeetingInfoProto kept : events.values()) {
            number = Math.max(number, kept.getMeetingNumber() + 1);
        }
        MeetingInfoProtos.MeetingInfoProto scheduled = meeting.toBuilder().setMeetingNumber(number).build();
        addEvent("scheduled-" + number, scheduled);
        return scheduled;
    }

    /** The meeting kept under the event's id; null for none. */
    public synchronized MeetingInfoProtos.MeetingInfoProto getEvent(String eventId) {
        return eventId == null ? null : events.get(eventId);
    }

    /** The id of the event whose meeting has this number; null for none. */
    public synchronized String getEventId(long meetingNumber) {
        for (Map.Entry<String, MeetingInfoProtos.MeetingInfoProto> event : events.entrySet()) {
            if (event.getValue().getMeetingNumber() == meetingNumber) {
                return event.getKey();
            }
        }
        return null;
    }

    /** Takes the event out of the calendar (a deleted meeting) and tells that the calendar changed. */
    public synchronized void removeEvent(String eventId) {
        if (events.remove(eventId) != null) {
            post(() -> CalendarEventsUI.getInstance().notifyCalendarEventsUpdated(0));
        }
    }

    /** Drops every event the calendar keeps. */
    public synchronized void clearEvents() {
        events.clear();
    }

    /**
     * Asks for the account's calendar events: the request id. The answer maps the calendar's id to
     * its events (each event's id to its meeting, serialized); the account's one calendar is in it
     * even while it holds no event, so a calendar emptied by a deletion is told as empty.
     */
    public synchronized int requestCalendarEvents() {
        final int requestId = ++lastRequestId;
        final HashMap<String, HashMap<String, byte[]>> data = new HashMap<>();
        HashMap<String, byte[]> calendar = new HashMap<>();
        for (Map.Entry<String, MeetingInfoProtos.MeetingInfoProto> event : events.entrySet()) {
            calendar.put(event.getKey(), event.getValue().toByteArray());
        }
        data.put(ACCOUNT_CALENDAR_ID, calendar);
        post(() -> CalendarEventsUI.getInstance().onRequestCalendarEventsResult(requestId, data));
        return requestId;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
