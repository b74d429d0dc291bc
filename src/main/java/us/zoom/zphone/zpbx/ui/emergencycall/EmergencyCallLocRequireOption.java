package us.zoom.zphone.zpbx.ui.emergencycall;

import unnamed.am2;
import unnamed.xl1;

/**
 * Each value currently equals its ordinal, from HIDE 0 to DROP_DOWN_LIST 3. Reordering the
 * constants would break that match.
 */
public enum EmergencyCallLocRequireOption {
    HIDE(0),
    REQUIRED(1),
    OPTIONAL(2),
    DROP_DOWN_LIST(3);

    private static final xl1 entries = am2.c(values());

    private final int value;

    private EmergencyCallLocRequireOption(int value) {
        this.value = value;
    }

    public static xl1 getEntries() {
        return entries;
    }

    public final int getValue() {
        return value;
    }
}
