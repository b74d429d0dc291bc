package us.zoom.zmsg.list;

import unnamed.am2;
import unnamed.xl1;

public enum DataLoadStrategy {
    NONE,
    ONCE,
    REPEAT;

    /**
     * Built once from values() in declaration order: NONE, ONCE, REPEAT.
     */
    private static final xl1 ENTRIES;

    static {
        DataLoadStrategy[] values = values();
        ENTRIES = am2.c(values);
    }

    public static xl1 getEntries() {
        return ENTRIES;
    }
}
