/*
 * Tells how a toolbar item is drawn: as an icon button, a separator, or an image view. The factory
 * uses IMAGEVIEW only for the close item.
 */
package us.zoom.feature.annotate.toolbar.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    private static final EnumEntries<ToolbarViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ToolbarViewType> getEntries() {
        return ENTRIES;
    }
}
