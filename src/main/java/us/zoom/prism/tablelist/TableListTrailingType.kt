package us.zoom.prism.tablelist

/**
 * A kind of trailing view. type is the TableTrailing kind it shows, and renderer draws it.
 */
sealed class TableListTrailingType(val type: Int, val renderer: TableCellRenderer<TableTrailing>) {

    /** No trailing view (TableTrailing.Empty). */
    object Text : TableListTrailingType(0, TableTrailingRenderer.EmptyRenderer)

    object Checkbox : TableListTrailingType(1, TableTrailingRenderer.CheckBoxRenderer)

    object Chevron : TableListTrailingType(2, TableTrailingRenderer.ArrowRenderer)

    object Switch : TableListTrailingType(3, TableTrailingRenderer.SwitchRenderer)

    object Button : TableListTrailingType(4, TableTrailingRenderer.ButtonRenderer)

    object Icon : TableListTrailingType(5, TableTrailingRenderer.IconRenderer)

    object CheckableIcon : TableListTrailingType(6, TableTrailingRenderer.CheckableIconRenderer)
}
