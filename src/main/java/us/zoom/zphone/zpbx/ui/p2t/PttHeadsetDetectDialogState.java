/*
 * Names the states of the headset detect dialog: initial, testing, and test success or failure.
 */
package us.zoom.zphone.zpbx.ui.p2t;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PttHeadsetDetectDialogState {
    INIT,
    TESTING,
    TEST_SUCCESS,
    TEST_FAILED;

    /**
     * Built once from values(), so getEntries keeps declaration order.
     */
    private static final EnumEntries<PttHeadsetDetectDialogState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PttHeadsetDetectDialogState> getEntries() {
        return $ENTRIES;
    }
}
