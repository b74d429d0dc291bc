/*
 * Lists the kinds of content the multitasking panel can hold, with NONE first, and exposes them as
 * a Kotlin entries list.
 */
package us.zoom.meeting.multitasking.controller.ui.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmMultitaskingContentTypeEnum {
    NONE,
    PARTICIPANTS,
    CHAT,
    REACTIONS,
    CAPTIONS;

    /**
     * Built once from values() at class load, so getEntries returns the same list on every call,
     * in declaration order.
     */
    private static final EnumEntries<ZmMultitaskingContentTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZmMultitaskingContentTypeEnum> getEntries() {
        return ENTRIES;
    }
}
