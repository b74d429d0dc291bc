package us.zoom.prism.chip.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View

import us.zoom.libtools.utils.ErrorReporter

import us.zoom.prism.badge.NotifierBadgeDrawable.CustomBadgeDescription
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.chip.ZMPrismChipLayout
import us.zoom.videomeetings.R

/**
 * This is a thin wrapper of [ZMPrismChipLayout] with [ZMPrismChipTab] as the chip view.
 *
 */
open class ZMPrismChipTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismChipTabLayoutStyle, defStyleRes: Int = 0
) : ZMPrismChipLayout<ZMPrismChipTabLayout.TabChipItem, ZMPrismChipTab>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * onDeselect defaults to doing nothing, so implementers only have to handle onSelect.
     */
    interface OnChipTabSelectListener {

        /**
         * Called when the [TabChipItem] is selected.
         *
         * @param item The selected [TabChipItem].
         * @param selectLayout The [ZMPrismChipTabLayout] that contains the selected [TabChipItem].
         */
        fun onSelect(item: TabChipItem, selectLayout: ZMPrismChipTabLayout)

        /**
         * Called when the [TabChipItem] is deselected.
         *
         * @param item The deselected [TabChipItem].
         * @param selectLayout The [ZMPrismChipTabLayout] that contains the deselected [TabChipItem].
         */
        fun onDeselect(item: TabChipItem, selectLayout: ZMPrismChipTabLayout) = Unit
    }

    /**
     * Listener to receive callbacks when a [TabChipItem] is selected or deselected.
     */
    var onChipTabSelectListener: OnChipTabSelectListener? = null

    /**
     * Holds text and badge state on the item; each setter updates the bound view if there is one,
     * and bindView replays everything.
     */
    open class TabChipItem(text: CharSequence? = null) : ZMPrismChipLayout.ChipItem<ZMPrismChipTab>() {

        /**
         * The text of the [TabChipItem].
         */
        open var text: CharSequence? = text
            set(value) {
                field = value
                viewRef?.get()?.setText(value)
            }

        /**
         * The badge style of the [TabChipItem].
         *
         * @see [NotifierBadgeStyle].
         */
        open var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
            set(value) {
                // The item defaults to FOLLOW_PARENT; the layout supplies the parent style
                // separately through setParentBadgeStyle.
                field = value
                viewRef?.get()?.badgeStyle = value
            }

        /**
         * The badge count of the [TabChipItem].
         */
        open var badgeCount: Int = 0
            set(value) {
                field = value
                viewRef?.get()?.setBadgeCount(value)
            }

        /**
         * The maximum badge count of the [TabChipItem].
         */
        open var maxBadgeCount: Int = 99
            set(value) {
                // Defaults to 99.
                field = value
                viewRef?.get()?.setMaxBadgeCount(value)
            }

        /**
         * The custom badge description of the [TabChipItem].
         */
        open var customBadgeDesc: CustomBadgeDescription? = null
            set(value) {
                field = value
                viewRef?.get()?.setCustomBadgeDesc(value)
            }

        /**
         * Replays all five values after the base binding, so a freshly bound chip matches state
         * set before it was bound.
         */
        override fun bindView(view: ZMPrismChipTab) {
            super.bindView(view)
            view.setText(text)
            view.badgeStyle = badgeStyle
            view.setBadgeCount(badgeCount)
            view.setMaxBadgeCount(maxBadgeCount)
            view.setCustomBadgeDesc(customBadgeDesc)
        }
    }

    /**
     * The badge style of this layout, passed to every tab chip as its parent badge style.
     *
     * @see [NotifierBadgeStyle].
     */
    var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            // Skips the pass over every chip when the style is unchanged.
            if (field != value) {
                field = value
                // Only chips with a bound view are updated; chips added later get the style in
                // addItem.
                _chips.forEach {
                    it.viewRef?.get()?.parentBadgeStyle = value
                }
            }
        }

    /**
     * Copies only chip id, tag and text from the node; badge fields keep the item defaults.
     */
    open fun createChipItem(chipNode: ZMPrismChipTabNode): TabChipItem {
        return TabChipItem().apply {
            chipId = chipNode.chipId
            tag = chipNode.tag
            text = chipNode.text
            // Bound after the fields are set, so the view already exists when addItem applies the
            // parent badge style.
            bindView(createChipView())
        }
    }

    /** @suppress */
    override fun onDeselected(item: TabChipItem) {
        onChipTabSelectListener?.onDeselect(item, this)
    }

    /** @suppress */
    override fun createChipView(): ZMPrismChipTab {
        return ZMPrismChipTab(context)
    }

    /** @suppress */
    override fun onSelected(item: TabChipItem) {
        onChipTabSelectListener?.onSelect(item, this)
    }

    /** @suppress */
    private fun addNode(childNode: ZMPrismChipTabNode, index: Int) {
        addItem(createChipItem(childNode), index)
    }

    /** @suppress */
    override fun addChildView(child: View, index: Int) {
        child.let {
            if (it is ZMPrismChipTabNode) {
                addNode(it, index)
            } else {
                // Any child that is not a ZMPrismChipTabNode is reported and not added.
                ErrorReporter.report("Only ZMPrismChipTabNode can be added to ZMPrismChipTabLayout.")
            }
        }
    }

    /** @suppress */
    override fun addItem(item: TabChipItem, index: Int) {
        super.addItem(item, index)
        // Applied on every add, because the badgeStyle setter only reaches chips already in the
        // layout.
        item.viewRef?.get()?.parentBadgeStyle = badgeStyle
    }
}
