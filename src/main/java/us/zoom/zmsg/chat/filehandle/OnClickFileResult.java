package us.zoom.zmsg.chat.filehandle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnClickFileResult {
    // Event has been handled as preview
    TO_PREVIEW,

    // No permission to access file
    WARNING_NO_PERMISSION,

    // No handler for the file
    NO_HANDLE;

    /**
     * Built once from values(), so getEntries hands back the same list on every call.
     */
    private static final EnumEntries<OnClickFileResult> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OnClickFileResult> getEntries() {
        return ENTRIES;
    }
}
