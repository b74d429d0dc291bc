package us.zoom.meeting.inperson.data;

import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

/**
 * The order of the constants sets their ordinals and the order getEntries() returns them in.
 */
public enum ZmRecordingActionType {
    Start,
    Pause,
    Resume,
    Stop;

    /**
     * This list is built once from values(), so reordering the constants also reorders
     * getEntries().
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
