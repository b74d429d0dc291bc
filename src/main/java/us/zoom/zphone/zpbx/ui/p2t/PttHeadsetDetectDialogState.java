package us.zoom.zphone.zpbx.ui.p2t;

import unnamed.EnumList;
import unnamed.EnumListFactory;

public enum PttHeadsetDetectDialogState {
    INIT,
    TESTING,
    TEST_SUCCESS,
    TEST_FAILED;

    /**
     * values() is wrapped once, so getEntries returns the same list on every call.
     */
    private static final EnumList $ENTRIES = EnumListFactory.create(values());

    public static EnumList getEntries() {
        return $ENTRIES;
    }
}
