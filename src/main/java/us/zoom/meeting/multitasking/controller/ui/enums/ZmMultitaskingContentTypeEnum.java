package us.zoom.meeting.multitasking.controller.ui.enums;

import unnamed.EnumEntriesUtil;
import unnamed.EnumEntryList;

public enum ZmMultitaskingContentTypeEnum {
    NONE,
    PARTICIPANTS,
    CHAT,
    REACTIONS,
    CAPTIONS;

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntryList ENTRIES = EnumEntriesUtil.entriesOf(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
