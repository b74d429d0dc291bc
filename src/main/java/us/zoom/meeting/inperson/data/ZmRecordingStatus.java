/*
 * Defines the four recording states, from none through in progress, and exposes them as a Kotlin
 * EnumEntries list that is built once in declaration order.
 */
package us.zoom.meeting.inperson.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmRecordingStatus {
    RECORDING_STATUS_NONE,
    RECORDING_STATUS_STOPPED,
    RECORDING_STATUS_PAUSED,
    RECORDING_STATUS_IN_PROGRESS;

    private static final EnumEntries<ZmRecordingStatus> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZmRecordingStatus> getEntries() {
        return entries;
    }
}
