package us.zoom.prism.tablelist

/**
 * A kind of leading view. type is the TableListCell viewType it shows, and renderer draws it.
 */
sealed class TableListLeadingType(val type: Int, val renderer: TableCellRenderer<TableListCell>) {

    /** No leading view: the row shows its title and subtitle only (EmptyCell). */
    object Text : TableListLeadingType(0, TableLeadingRenderer.EmptyRenderer)

    object Icon : TableListLeadingType(1, TableLeadingRenderer.IconRenderer)

    object CheckableIcon : TableListLeadingType(2, TableLeadingRenderer.CheckableIconRenderer)

    object Avatar : TableListLeadingType(3, TableLeadingRenderer.AvatarRenderer)

    object Radio : TableListLeadingType(4, TableLeadingRenderer.RadioRenderer)

    object CheckBox : TableListLeadingType(5, TableLeadingRenderer.CheckBoxRenderer)

    object Time : TableListLeadingType(6, TableLeadingRenderer.TimeRenderer)
}
