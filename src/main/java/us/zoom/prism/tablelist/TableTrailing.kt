/*
 * Describes what a table list row shows in its trailing slot, as a sealed set of models that each
 * pass a fixed kind to the base class. The checkable models keep their own checked flag and report
 * real changes to an optional listener, together with the row field.
 */
package us.zoom.prism.tablelist

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.common.CheckedStateDescriber
import us.zoom.prism.common.StateDescriber

/**
 * Each subclass passes its own kind. Only Radio and CheckBox set enabled to true.
 */
sealed class TableTrailing(val kind: Int, val enabled: Boolean = false) : TableListItemModel {

    class Empty : TableTrailing(0, false)

    class Arrow : TableTrailing(2, false)

    class Radio @JvmOverloads constructor(
        checked: Boolean = false,
        onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableTrailing(3, true) {
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = onCheckedChangeListener
        /**
         * The constructor value goes straight to the backing field, so it never fires the
         * listener. Later assignments fire it only on an actual change; for example, setting true
         * when the flag is already true is silent.
         */
        var checked: Boolean = checked
            set(value) {
                if (field != value) {
                    field = value
                    onCheckedChangeListener?.onCheckedChanged(row, value)
                }
            }
    }

    class CheckBox @JvmOverloads constructor(
        checked: Boolean = false,
        onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableTrailing(1, true) {
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = onCheckedChangeListener
        var checked: Boolean = checked
            set(value) {
                if (field != value) {
                    field = value

                    onCheckedChangeListener?.onCheckedChanged(row, value)

                }
            }
    }

    class TextAction @JvmOverloads constructor(
        var text: CharSequence,
        var onClickListener: View.OnClickListener? = null
    ) : TableTrailing(4, false)

    class IconText @JvmOverloads constructor(
        var icon: Drawable,
        var text: CharSequence? = null
    ) : TableTrailing(5, false)

    /**
     * It has a checked state and listener like Radio and CheckBox, yet it passes enabled false to
     * the base class.
     */
    class CheckableIconText @JvmOverloads constructor(
        var icon: Drawable,
        var text: CharSequence? = null,
        checked: Boolean = false,
        var onCheckedChangeListener: TableListItem.OnCheckedChangeListener? = null
    ) : TableTrailing(6, false) {
        var checked: Boolean = checked
            set(value) {
                if (field != value) {
                    field = value

                    onCheckedChangeListener?.onCheckedChanged(row, value)

                }
            }
        /**
         * Defaults to the shared CheckedStateDescriber.INSTANCE; nothing in this class reads it.
         */
        var style: StateDescriber = CheckedStateDescriber.INSTANCE
    }

    /**
     * This value is handed to every checked-change listener above, and it is null until assigned.
     */
    internal var row: TableListItem? = null
}
