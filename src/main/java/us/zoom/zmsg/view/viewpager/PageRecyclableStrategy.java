package us.zoom.zmsg.view.viewpager;

import unnamed.am2;
import unnamed.xl1;

public enum PageRecyclableStrategy {
    DEFAULT,
    RECYCLE_INVISIBLE_PAGE,
    PRIORITY_RECYCLING;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final xl1 ENTRIES = am2.c(values());

    public static xl1 getEntries() {
        return ENTRIES;
    }
}
