package us.zoom.prism.tablelist;

/**
 * A row of ZMPrismTableList: an item (TableListItem) or a heading (TableListTextItem).
 */
public interface TableListRow {
}
