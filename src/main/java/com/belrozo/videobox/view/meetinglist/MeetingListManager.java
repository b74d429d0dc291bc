package com.belrozo.videobox.view.meetinglist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * The process's merged calendar data: the calendar events the engine merges into the meeting list
 * (by calendar id, each event's id to its meeting, serialized), as it last reported them.
 */
public final class MeetingListManager {

    private static final MeetingListManager instance = new MeetingListManager();

    @Nullable
    private HashMap<String, HashMap<String, byte[]>> mergedCalendarData;

    @NonNull
    public static MeetingListManager getInstance() {
        return instance;
    }

    /** Keeps the merged calendar data the engine reported, in place of the last. */
    public synchronized void updateMergedCalendarData(@Nullable HashMap<String, HashMap<String, byte[]>> calendarData) {
        mergedCalendarData = calendarData;
    }
}
