package us.zoom.uicommon.widget.recyclerview;

/**
 * A list item that names its own view type; an adapter holding items of several kinds asks each
 * item for it.
 */
public interface ItemTypeProvider {
    int getItemType();
}
