/*
 * Lists the ways a notifier badge can be drawn and exposes them as a Kotlin EnumEntries view.
 */
package us.zoom.prism.badge;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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
     * Built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<NotifierBadgeStyle> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NotifierBadgeStyle> getEntries() {
        return ENTRIES;
    }
}
