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
 * calendar listeners (an empty answer it drops).
 */
public class CalendarEventsMgr {

    /** The one calendar the stand-in's account has: its events are answered under this id. */
    public static final String ACCOUNT_CALENDAR_ID = "account";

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

    /** Drops every event the calendar keeps. */
    public synchronized void clearEvents() {
        events.clear();
    }

    /**
     * Asks for the account's calendar events: the request id. The answer maps the calendar's id to
     * its events (each event's id to its meeting, serialized).
     */
    public synchronized int requestCalendarEvents() {
        final int requestId = ++lastRequestId;
        final HashMap<String, HashMap<String, byte[]>> data = new HashMap<>();
        if (!events.isEmpty()) {
            HashMap<String, byte[]> calendar = new HashMap<>();
            for (Map.Entry<String, MeetingInfoProtos.MeetingInfoProto> event : events.entrySet()) {
                calendar.put(event.getKey(), event.getValue().toByteArray());
            }
            data.put(ACCOUNT_CALENDAR_ID, calendar);
        }
        post(() -> CalendarEventsUI.getInstance().onRequestCalendarEventsResult(requestId, data));
        return requestId;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
