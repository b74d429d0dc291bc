/*
 * Stand-in for the native client engine's meeting manager (ZMPTIMeetingMgr; the engine can't be
 * had). The stand-in's meeting list is its calendar's meetings (CalendarEventsMgr), so there is no
 * separate calendar data to merge into it.
 */
package com.belrozo.videobox.ptapp;

public class ZMPTIMeetingMgr {

    private static final ZMPTIMeetingMgr instance = new ZMPTIMeetingMgr();

    public static ZMPTIMeetingMgr getInstance() {
        return instance;
    }

    /** Whether the engine merges the calendar's events into the meeting list as separate data: not here. */
    public boolean isMergeCalendarAndMeetingDataEnabled() {
        return false;
    }
}
