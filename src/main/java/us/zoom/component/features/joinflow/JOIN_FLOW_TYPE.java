/*
 * Names the four join-flow pages; JoinFlowManager.createPage maps each value to one page class,
 * and getEntries exposes them as a fixed list.
 */
package us.zoom.component.features.joinflow;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum JOIN_FLOW_TYPE {
    VIDEO_PREVIEW,
    WAITING_ROOM,
    CALL_IN,
    CALL_OUT;

    private static final EnumEntries entriesList = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entriesList;
    }
}
