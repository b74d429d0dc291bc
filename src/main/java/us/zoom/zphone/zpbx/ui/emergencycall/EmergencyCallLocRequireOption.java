/*
 * Four options tied to the int codes 0 through 3 in declaration order, so each constant's code
 * equals its ordinal; entries lists them in that same order.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencyCallLocRequireOption {
    HIDE(0),
    REQUIRED(1),
    OPTIONAL(2),
    DROP_DOWN_LIST(3);

    private static final EnumEntries<EmergencyCallLocRequireOption> entries = EnumEntriesKt.enumEntries(values());

    private final int value;

    private EmergencyCallLocRequireOption(int value) {
        this.value = value;
    }

    public static EnumEntries<EmergencyCallLocRequireOption> getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
