/*
 * Defines the four recording actions (start, pause, resume and stop) and exposes them as a Kotlin
 * EnumEntries list in declaration order.
 */
package us.zoom.meeting.inperson.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmRecordingActionType {
    Start,
    Pause,
    Resume,
    Stop;

    private static final EnumEntries<ZmRecordingActionType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZmRecordingActionType> getEntries() {
        return entries;
    }
}
