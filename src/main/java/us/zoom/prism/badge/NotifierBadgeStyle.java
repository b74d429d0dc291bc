package us.zoom.prism.badge;

import unnamed.EnumEntriesUtils;
import unnamed.EnumEntryList;

/**
 * Badge styles; FOLLOW_PARENT takes the parent's style.
 */
public enum NotifierBadgeStyle {
    /**
     * None.
     */
    NONE,

    /**
     * Dot style.
     */
    DOT,

    /**
     * Number style.
     */
    NUMBER,

    /**
     * Follow parent style.
     */
    FOLLOW_PARENT;

    /**
     * Built once from values(), so the entries keep the declaration order.
     */
    private static final EnumEntryList ENTRIES = EnumEntriesUtils.createEntries(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
