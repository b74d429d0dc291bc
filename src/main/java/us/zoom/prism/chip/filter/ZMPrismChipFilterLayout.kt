package us.zoom.prism.chip.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View

import us.zoom.libtools.utils.ErrorReporter

import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.videomeetings.R

/**
 * This is a thin wrapper of [ZMPrismChipLayout] with [FilterChip] as the chip view.
 *
 */
open class ZMPrismChipFilterLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismChipTabFilterStyle, defStyleRes: Int = 0
) : ZMPrismChipLayout<ZMPrismChipFilterLayout.FilterChipItem, FilterChip>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * onDeselect defaults to doing nothing, so implementers only have to handle onSelect.
     */
    interface OnChipFilterSelectListener {

        /**
         * Called when the [FilterChipItem] is selected.
         *
         * @param item The selected [FilterChipItem].
         * @param selectLayout The [ZMPrismChipFilterLayout] that contains the selected [FilterChipItem].
         */
        fun onSelect(item: FilterChipItem, selectLayout: ZMPrismChipFilterLayout)

        /**
         * Called when the [FilterChipItem] is deselected.
         *
         * @param item The deselected [FilterChipItem].
         * @param selectLayout The [ZMPrismChipFilterLayout] that contains the deselected [FilterChipItem].
         */
        fun onDeselect(item: FilterChipItem, selectLayout: ZMPrismChipFilterLayout) = Unit
    }

    /**
     * Listener to receive callbacks when a [FilterChipItem] is selected or deselected.
     */
    var onChipFilterSelectListener: OnChipFilterSelectListener? = null

    /**
     * Keeps the text on the item itself, so it can be set before any view is bound and is
     * re-applied whenever a view is bound.
     */
    open class FilterChipItem(text: CharSequence? = null) : ZMPrismChipLayout.ChipItem<FilterChip>() {

        /**
         * The text of the [FilterChipItem].
         */
        open var text: CharSequence? = text
            set(value) {
                field = value
                // If no view is bound, only the stored value changes; the next bindView applies
                // it.
                viewRef?.get()?.setText(value)
            }

        override fun bindView(view: FilterChip) {
            super.bindView(view)
            // Pushes the stored text after the base binding, so a newly bound chip shows the
            // item's current text.
            view.setText(text)
        }
    }

    /**
     * Copies only the node's chip id, tag and text; the node itself is never added as a view.
     */
    open fun createChipItem(chipNode: ZMPrismChipFilterNode): FilterChipItem {
        return FilterChipItem().apply {
            chipId = chipNode.chipId
            tag = chipNode.tag
            text = chipNode.text
            // Bound last, after the fields are set; bindView applies the text.
            bindView(createChipView())
        }
    }

    /** @suppress */
    override fun onDeselected(item: FilterChipItem) {
        onChipFilterSelectListener?.onDeselect(item, this)
    }

    /** @suppress */
    override fun createChipView(): FilterChip {
        return FilterChip(context)
    }

    /** @suppress */
    override fun onSelected(item: FilterChipItem) {
        onChipFilterSelectListener?.onSelect(item, this)
    }

    /** @suppress */
    private fun addNode(childNode: ZMPrismChipFilterNode, index: Int) {
        addItem(createChipItem(childNode), index)
    }

    /** @suppress */
    override fun addChildView(child: View, index: Int) {
        // Any child that is not a ZMPrismChipFilterNode is reported and not added.
        child.let {
            if (it is ZMPrismChipFilterNode) {
                addNode(it, index)
            } else {
                ErrorReporter.report("Only ZMPrismChipTabNode can be added to ZMPrismChipTabLayout.")
            }
        }
    }
}
