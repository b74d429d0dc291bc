/*
 * Renders the leading slot of a table list row, with one singleton object per kind of content.
 * Each object's createView builds one kind of widget, and its bindView copies a matching
 * TableListCell into that widget. RadioRenderer and CheckBoxRenderer also override bindDefault.
 * Every bindView and bindDefault first checks the runtime types of both view and cell; on a
 * mismatch it logs through PrismLog and returns without touching the view. The options field holds
 * whatever binder was last passed to setItemBinder, and only RadioRenderer.bindDefault reads it.
 */
package us.zoom.prism.tablelist

import android.content.Context
import android.view.View
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.extension.ContextUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.log.PrismLog
import us.zoom.prism.radiobutton.ZMPrismRadioButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.utils.DateFormatUtils
import us.zoom.videomeetings.R

internal sealed class TableLeadingRenderer: TableCellRenderer<TableListCell> {
    companion object {
        private const val TAG = "TableLeadingRenderer"
    }

    /**
     * Until this runs, options stays null, so the adapter call in RadioRenderer.bindDefault is
     * skipped by its null-checked chain.
     */
    override fun setItemBinder(binder: TableListItemBinder) {
        options = binder
    }

    /**
     * Each object below is a single shared instance, so every list using that renderer shares this
     * one field, and a later setItemBinder replaces the earlier binder.
     */
    var options: TableListItemBinder? = null

    /**
     * Accepts ImageTextCell where IconRenderer accepts IconCell; apart from that, the two bind the
     * same way, with cell.text used only as the content description.
     */
    object AvatarRenderer : TableLeadingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Avatar bindView, the view is not ZMPrismImageView."
                )
                return
            }
            if (cell !is TableListCell.ImageTextCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Avatar bindView, the element is not TableLeading.Avatar."
                )
                return
            }
            view.setImageDrawable(cell.icon)
            view.setContentDescription(cell.text)
        }

    }

    object RadioRenderer : TableLeadingRenderer() {

        override fun createView(context: Context): ZMPrismRadioButton {
            return ZMPrismRadioButton(context)
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismRadioButton) {
                PrismLog.error(
                    TAG,
                    "error occur in Radio bindView, the view is not ZMPrismRadioButton."
                )
                return
            }
            if (cell !is TableListCell.SwitchCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Radio bindView, the element is not TableLeading.Radio."
                )
                return
            }
            // The widget neither takes focus nor handles clicks itself, so its shown state changes
            // only when bindView runs again with cell.checked.
            view.isFocusable = false
            view.isClickable = false
            view.isChecked = cell.checked
        }

        override fun bindDefault(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismRadioButton) {
                PrismLog.error(
                    TAG,
                    "error occur in Radio onItemClicked, the view is not ZMPrismRadioButton."
                )
                return
            }
            if (cell !is TableListCell.SwitchCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Radio onItemClicked, the element is not TableLeading.Radio."
                )
                return
            }
            // Neither the view nor cell.checked is changed here; the whole item is handed to the
            // binder's adapter, and nothing happens if no binder or adapter is set.
            options?.tableListAdapter?.updateCheckedState(item)
        }
    }

    object CheckBoxRenderer : TableLeadingRenderer() {

        override fun createView(context: Context): ZMPrismCheckBox {
            return ZMPrismCheckBox(context)
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the view is not ZMPrismCheckBox."
                )
                return
            }
            if (cell !is TableListCell.CheckboxCell) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the element is not TableLeading.CheckBox."
                )
                return
            }
            view.isFocusable = false
            view.isClickable = false
            // A reused view may still carry a listener that writes into the previously bound cell,
            // so it is removed before isChecked is set from this cell.
            view.setOnCheckedChangeListener(null)
            view.isChecked = cell.checked

            // From here on, any change of the widget is written back into this cell, including the
            // toggle in bindDefault. For example, with cell.checked false, a toggle makes the view
            // true and cell.checked becomes true.
            view.setOnCheckedChangeListener { _, isChecked ->
                cell.checked = isChecked
            }
        }

        override fun bindDefault(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismCheckBox) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the view is not ZMPrismCheckBox."
                )
                return
            }
            if (cell !is TableListCell.CheckboxCell) {
                PrismLog.error(
                    TAG,
                    "error occur in CheckBox bindView, the element is not TableLeading.CheckBox."
                )
                return
            }
            // Unlike RadioRenderer, this flips the widget directly, and only the listener
            // installed by bindView carries the new value into cell.checked, so bindView must have
            // run on this view first.
            view.toggle()
        }
    }

    object IconRenderer : TableLeadingRenderer() {

        override fun createView(context: Context): ZMPrismImageView {
            return ZMPrismImageView(context)
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the view is not ZMPrismImageView."
                )
                return
            }
            if (cell !is TableListCell.IconCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the element is not TableLeading.Icon."
                )
                return
            }
            view.setImageDrawable(cell.icon)
            view.setContentDescription(cell.text)
        }

    }

    object CheckableIconRenderer : TableLeadingRenderer() {

        /**
         * The view is made checkable once at creation, so the setChecked call in bindView acts on
         * a view already marked checkable.
         */
        override fun createView(context: Context): ZMPrismImageView {
            val view = ZMPrismImageView(context)
            view.setCheckable(true)
            return view
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismImageView) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the view is not ZMPrismImageView."
                )
                return
            }
            if (cell !is TableListCell.IconCheckCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Icon bindView, the element is not TableLeading.CheckableIcon."
                )
                return
            }
            view.setImageDrawable(cell.icon)
            view.setContentDescription(cell.text)
            view.setChecked(cell.checked)
            view.setStateDescriptionStrategy(cell.tint)
        }

    }

    object TimeRenderer : TableLeadingRenderer() {

        override fun createView(context: Context): ZMPrismTextView {
            // The text view is built on a context themed with ZMPrismTableLeadingTime, but the
            // colour below is resolved from the outer context and set after construction.
            val view = ZMPrismTextView(
                ContextUtils.createThemedContext(
                    context,
                    R.style.ZMPrismTableLeadingTime
                ),
                null,
                0
            )
            view.setTextColor(context.getColor(R.color.text_text_neutral))
            return view
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
            if (view !is ZMPrismTextView) {
                PrismLog.error(
                    TAG,
                    "error occur in Time bindView, the view is not ZMPrismTextView."
                )
                return
            }
            if (cell !is TableListCell.TimestampCell) {
                PrismLog.error(
                    TAG,
                    "error occur in Time bindView, the element is not TableLeading.Time."
                )
                return
            }
            // The pattern contains a line break, so the text spans two lines; the formatting
            // itself is left to DateFormatUtils.
            view.text = DateFormatUtils.INSTANCE.formatDate(cell.timestamp, "hh:mm\na")
        }

    }

    object EmptyRenderer : TableLeadingRenderer() {

        /**
         * No view is created, so bindView receives null and does nothing.
         */
        override fun createView(context: Context): View? {
            return null
        }

        override fun bindView(view: View?, cell: TableListCell, item: TableListItem) {
        }
    }
}
