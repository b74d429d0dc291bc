package us.zoom.zphone.zpbx.ui.emergencycall;

import unnamed.am2;
import unnamed.xl1;

/**
 * getValue differs from the ordinal. For example, SHOW_SUGGESTION has ordinal 0 but value 1.
 */
public enum EmergencyCallLocCreateResult {
    SHOW_SUGGESTION(1),
    CREATE_SUCCESS(2);

    private static final xl1 entries = am2.c(values());

    private final int value;

    private EmergencyCallLocCreateResult(int value) {
        this.value = value;
    }

    public static xl1 getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
