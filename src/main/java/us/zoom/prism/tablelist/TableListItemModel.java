package us.zoom.prism.tablelist;

/**
 * A part of a table row that a TableCellRenderer draws: the leading cell (TableListCell) or the
 * trailing element (TableTrailing).
 */
public interface TableListItemModel {
}
