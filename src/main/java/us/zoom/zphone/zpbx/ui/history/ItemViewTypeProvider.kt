package us.zoom.zphone.zpbx.ui.history

import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.recyclerview.LayoutAccessibilityDelegate
import us.zoom.zphone.ui.CallerIdItem

/**
 * Accessibility sees a flat table with one column and one row per item in the list given here.
 */
class ItemViewTypeProvider(private val items: List<CallerIdItem>) : LayoutAccessibilityDelegate {
    override fun isLayoutHierarchical2(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Boolean {
        return false
    }

    override fun getRowCountForAccessibility2(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return items.size
    }

    override fun getColumnCountForAccessibility2(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 1
    }

    override fun getSelectionModeForAccessibility2(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 2
    }
}
