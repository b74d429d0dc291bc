package us.zoom.zphone.zpsi.ui.avaya;

/**
 * A row of the button module list: either a group header or one of the group's buttons.
 */
public interface AvayaListItem {
    /**
     * The text the row shows.
     */
    String getName();
}
