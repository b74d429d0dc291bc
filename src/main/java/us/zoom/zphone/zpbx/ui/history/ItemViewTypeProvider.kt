/*
 * Describes the list to accessibility services as a flat grid with one column and one row per
 * CallerIdItem.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.recyclerview.LayoutAccessibilityDelegate
import us.zoom.zphone.ui.CallerIdItem

class ItemViewTypeProvider(private val items: List<CallerIdItem>) : LayoutAccessibilityDelegate {
    override fun isLayoutHierarchical(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Boolean {
        return false
    }

    /**
     * Reads items.size on each call, so the row count follows whatever list was passed in.
     */
    override fun getRowCountForAccessibility(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return items.size
    }

    override fun getColumnCountForAccessibility(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 1
    }

    /**
     * Returns a fixed selection-mode value that does not depend on the list or its state.
     */
    override fun getSelectionModeForAccessibility(layoutManager: RecyclerView.Recycler, state: RecyclerView.State): Int {
        return 2
    }
}
