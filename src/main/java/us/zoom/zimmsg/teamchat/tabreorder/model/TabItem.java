package us.zoom.zimmsg.teamchat.tabreorder.model;

import androidx.annotation.NonNull;

/**
 * A row of the tab reorder list: a section header (the top bar or the "more" bar) or a tab the
 * user can drag between them.
 */
public interface TabItem {

    /** The row's kind: 1001 a section header, 1002 a shown tab, 1003 a hidden tab. */
    int getViewType();

    /** The row can be dragged to another place. */
    boolean isDraggable();

    /** The tab's key (empty for a header). */
    @NonNull
    String getKey();

    /** The tab is hidden from the tab bar. */
    boolean hide();

    /** The name the row shows. */
    @NonNull
    String name();
}
