/*
 * A table row holding a title, an optional subtitle, a cell, a trailing accessory, a click
 * listener and a tag. Assigning cell or accessory links that object back to this row. The Builder
 * collects the values and applies them through those setters, so a built item is always linked to
 * its parts.
 */
package us.zoom.prism.tablelist

class TableListItem @JvmOverloads constructor(
    var title: CharSequence,
    var subtitle: CharSequence? = null,
) : TableListRow {

    interface OnClickListener {
        fun onClick(item: TableListItem)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(item: TableListItem?, isChecked: Boolean)
    }

    var tag: Any? = null

    var onClickListener: OnClickListener? = null

    /**
     * The initial EmptyCell bypasses the setter, so its item stays null.
     */
    var cell: TableListCell = TableListCell.EmptyCell()
        set(value) {
            field = value
            // A cell assigned to two rows keeps pointing at the last one.
            field.item = this
        }

    var accessory: TableTrailing = TableTrailing.Empty()
        set(value) {
            field = value
            field.row = this
        }

    class Builder(var title: CharSequence) {

        private var subtitle: CharSequence? = null
        private var cell: TableListCell = TableListCell.EmptyCell()
        private var accessory: TableTrailing = TableTrailing.Empty()
        private var onClickListener: OnClickListener? = null
        private var tag: Any? = null

        fun withSubtitle(subtitle: CharSequence?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun withCell(cell: TableListCell): Builder {
            this.cell = cell
            return this
        }

        fun withAccessory(accessory: TableTrailing): Builder {
            this.accessory = accessory
            return this
        }

        fun withOnClickListener(onClickListener: OnClickListener?): Builder  {
            this.onClickListener = onClickListener
            return this
        }

        fun withTag(tag: Any?): Builder  {
            this.tag = tag
            return this
        }

        /**
         * Cell and accessory are set after construction so the setters link them to the new item.
         * Building twice from one builder shares those instances with the latest item.
         */
        fun build(): TableListItem {
            return TableListItem(
                title = title,
                subtitle = subtitle
            ).also {
                it.cell = cell
                it.accessory = accessory
                it.onClickListener = onClickListener
                it.tag = tag
            }
        }
    }


}
