/*
 * A sealed set of cell models for table rows. Each subtype passes a fixed viewType number and an
 * enabled flag. The item back-reference is filled in when a cell is assigned to
 * TableListItem.cell. The checkable cells report each real change of checked to their listener
 * together with that item.
 */
package us.zoom.prism.tablelist

import android.graphics.drawable.Drawable
import us.zoom.prism.common.CheckedStateDescriber
import us.zoom.prism.common.StateDescriber

sealed class TableListCell(val viewType: Int, val enabled: Boolean = false) : TableListItemModel {

    /**
     * Stays null until the cell is assigned through TableListItem's cell setter, so listeners may
     * receive null.
     */
    var item: TableListItem? = null

    class EmptyCell : TableListCell(0, false)

    /**
     * Has the same fields as IconCell but its own viewType, 3 rather than 1.
     */
    class ImageTextCell @JvmOverloads constructor(
        var icon: Drawable,
        var text: CharSequence? = null
    ) : TableListCell(3, false)

    class IconCell @JvmOverloads constructor(
        var icon: Drawable,
        var text: CharSequence? = null
    ) : TableListCell(1, false)

    class IconCheckCell @JvmOverloads constructor(
        var icon: Drawable,
        var text: CharSequence? = null,
        initialChecked: Boolean = false,
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableListCell(2, false) {

        var checked: Boolean = initialChecked
            set(value) {
                // Assigning the current value returns early, so the listener never sees repeated
                // values.
                if (field == value) return
                field = value
                onCheckedChangeListener?.onCheckedChanged(item, value)
            }

        var tint: StateDescriber = CheckedStateDescriber.INSTANCE
    }

    /**
     * SwitchCell and CheckboxCell are the only cells constructed with enabled true.
     */
    class SwitchCell @JvmOverloads constructor(
        val style: Int,
        initialChecked: Boolean = false,
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableListCell(4, true) {

        var checked: Boolean = initialChecked
            set(value) {
                if (field == value) return
                field = value
                onCheckedChangeListener?.onCheckedChanged(item, value)
            }
    }

    class CheckboxCell @JvmOverloads constructor(
        initialChecked: Boolean = false,
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableListCell(5, true) {

        var checked: Boolean = initialChecked
            set(value) {
                if (field == value) return
                field = value
                onCheckedChangeListener?.onCheckedChanged(item, value)
            }
    }

    class TimestampCell(
        var timestamp: Long
    ) : TableListCell(6, false)


}
