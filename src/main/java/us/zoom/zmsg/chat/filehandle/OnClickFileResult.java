package us.zoom.zmsg.chat.filehandle;

import unnamed.EntryList;
import unnamed.EntryLists;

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
    private static final EntryList ENTRIES = EntryLists.of(values());

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
