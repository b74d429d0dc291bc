package us.zoom.feature.annotate.toolbar.enums;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * How a toolbar item is drawn: a shape icon, a divider, or a plain ImageView.
 */
public enum ToolbarViewType {

    /**
     * 图形icon
     */
    SHAPE_ICON,
    /**
     * 分隔符
     */
    DIVIDER,
    /**
     * ImageView
     */
    IMAGEVIEW;

    private static final EnumEntryList ENTRIES = EnumEntryLists.of(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
