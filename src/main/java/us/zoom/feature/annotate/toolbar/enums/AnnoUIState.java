/*
 * Describes which part of the annotation toolbar is shown: nothing, the bar, or the point. Each
 * predicate tests for exactly one constant, so at most one of them is true.
 */
package us.zoom.feature.annotate.toolbar.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnnoUIState {
    /**
     * 不显示任何
     */
    SHOW_NONE,
    /**
     * 显示bar
     */
    SHOW_BAR,
    /**
     * 显示point
     */
    SHOW_POINT;

    /**
     * Built once from values() and kept in declaration order.
     */
    private static final EnumEntries<AnnoUIState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnnoUIState> getEntries() {
        return ENTRIES;
    }

    public final boolean isBar() {
        return this == SHOW_BAR;
    }

    public final boolean isGone() {
        return this == SHOW_NONE;
    }

    public final boolean isPoint() {
        return this == SHOW_POINT;
    }
}
