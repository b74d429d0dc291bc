/*
 * Lays out a single menu row and reports its accessibility state. bindItem copies the row's index,
 * checked state, callback and loading flag into fields, and onInitializeAccessibilityNodeInfo
 * turns them into collection item info and checkable or checked flags, then hands the node to the
 * item's callback.
 */
package us.zoom.prism.menu

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.videomeetings.R

class ZMPrismMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLinearLayoutStyle,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Stays -1 until bindItem is called.
     */
    private var itemIndex = -1

    private var checkable = false
    private var checked = false

    private var accessibilityDelegate: MenuCallback? = null

    private var collectionInfoHidden = false

    fun bindItem(item: MenuItem2, index: Int) {
        itemIndex = index

        // A null checkedState means the row is not checkable; false means checkable but unchecked.
        checkable = item.state.checkedState != null
        checked = item.state.checkedState == true
        accessibilityDelegate = item.state.callback
        collectionInfoHidden = item.state.isLoading
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val wrapper = AccessibilityNodeInfoCompat.wrap(info)
        // Loading rows drop their collection info, matching the row count in MenuSpanLookup, which
        // skips loading items.
        if (collectionInfoHidden) {
            wrapper.setCollectionItemInfo(null)
        } else {
            // Row at itemIndex, spanning one row, in column 0 spanning one column, and not a
            // heading.
            wrapper.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(itemIndex, 1, 0, 1, false))
        }

        info.isCheckable = checkable
        info.isChecked = checked

        // The callback runs last, so it can override anything set above.
        accessibilityDelegate?.onMenuAction(wrapper)
    }
}
