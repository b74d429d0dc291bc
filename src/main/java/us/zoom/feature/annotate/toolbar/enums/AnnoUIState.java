package us.zoom.feature.annotate.toolbar.enums;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * Which part of the annotation toolbar is visible; isGone, isBar and isPoint each match exactly
 * one constant.
 */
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

    private static final EnumEntryList ENTRIES = EnumEntryLists.of(values());

    public static EnumEntryList getEntries() {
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
