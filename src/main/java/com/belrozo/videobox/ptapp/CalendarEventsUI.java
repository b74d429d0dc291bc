/*
 * Keeps a single lazily created instance that relays calendar results to the PTUI singleton. Each
 * public callback runs its private counterpart inside a catch-all that hands any Throwable to the
 * default uncaught-exception handler. The calendar event map is dropped when null or empty.
 * Meeting item bytes are parsed into a MeetingInfoProto, or reported as null when empty or
 * unparseable.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.LogHelper;

public class CalendarEventsUI {
    /**
     * Created on first getInstance call; the synchronized accessor keeps concurrent first calls
     * from building two instances.
     */
    private static CalendarEventsUI instance;

    private CalendarEventsUI() {
    }

    public static synchronized CalendarEventsUI getInstance() {
        if (instance == null) {
            instance = new CalendarEventsUI();
        }
        return instance;
    }

    /**
     * Calls nativeInit with no guard, so each call repeats the native setup.
     */
    public void initialize() {
        nativeInit();
    }

    public void notifyCalendarEventsUpdated(int status) {
        // Every Throwable, errors included, goes to the process-wide default handler on the
        // current thread instead of reaching the caller; the other three callbacks follow the same
        // pattern.
        try {
            notifyCalendarEventsUpdatedImpl(status);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    /**
     * The nested map of byte arrays is passed on to PTUI unchanged, with no parsing here.
     */
    public void onRequestCalendarEventsResult(int requestID, HashMap<String, HashMap<String, byte[]>> data) {
        try {
            onRequestCalendarEventsResultImpl(requestID, data);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onRequestMeetingItemDataResult(String id, int requestId, byte[] data) {
        try {
            notifyMeetingItemDataResultFromCalendar(id, requestId, data);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    public void onRequestNoFixTimeMeetingsResult(String id, int requestID, byte[] buffer) {
        try {
            onRequestNoFixTimeMeetingsResultImpl(id, requestID, buffer);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }

    private void onRequestNoFixTimeMeetingsResultImpl(String id, int requestID, byte[] buffer) {
        PTUI.getInstance().onRequestNoFixMeetingsResultImpl(id, requestID, buffer);
    }

    private void notifyCalendarEventsUpdatedImpl(int status) {
        PTUI.getInstance().notifyCalendarUpdated(status);
    }

    private void onRequestCalendarEventsResultImpl(int requestID, HashMap<String, HashMap<String, byte[]>> data) {
        // Unlike the meeting item path, a null or empty map produces no PTUI call at all, so
        // listeners see nothing for this request.
        if (data == null || data.isEmpty()) {
            return;
        }
        PTUI.getInstance().onRequestCalendarEventsResultImpl(data);
    }

    private void notifyMeetingItemDataResultFromCalendar(String id, int requestID, byte[] buffer) {
        // A zero-length or null buffer skips parsing and reports a null proto directly.
        if (buffer == null || buffer.length == 0) {
            PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(id, requestID, null);
            return;
        }
        // On a parse failure listeners are still notified, with a null proto
        MeetingInfoProtos.MeetingInfoProto prot = null;
        try {
            prot = MeetingInfoProtos.MeetingInfoProto.parseFrom(buffer);
        } catch (InvalidProtocolBufferException e) {
            LogHelper.error("MeetingInfoProto", e, "notifyMeetingItemDataResultFromCalendar, parse MeetingInfoProto failed!");
        }
        PTUI.getInstance().notifyMeetingItemDataResultFromCalendar(id, requestID, prot);
    }

    /**
     * Native setup for this singleton, run only through initialize.
     */
    private native void nativeInit();
}
