/*
 * Two results a location-create step can report, each tied to an int code through getValue; the
 * codes are 1 and 2, so no constant maps to 0.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EmergencyCallLocCreateResult {
    SHOW_SUGGESTION(1),
    CREATE_SUCCESS(2);

    private static final EnumEntries<EmergencyCallLocCreateResult> entries = EnumEntriesKt.enumEntries(values());

    private final int value;

    private EmergencyCallLocCreateResult(int value) {
        this.value = value;
    }

    public static EnumEntries<EmergencyCallLocCreateResult> getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
