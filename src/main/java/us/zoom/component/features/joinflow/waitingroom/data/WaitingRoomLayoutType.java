/*
 * Lists the three splash layouts a waiting-room page can use and exposes them as a Kotlin
 * EnumEntries list built from values().
 */
package us.zoom.component.features.joinflow.waitingroom.data;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum WaitingRoomLayoutType {
    DEFAULT,
    LOGO,
    VIDEO;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
