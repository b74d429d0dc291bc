/*
 * Lets the user reorder tabs by dragging them up or down through ItemTouchHelper, with swiping
 * turned off. Each move goes to ReorderTabBarAdapter, which decides whether it is allowed. When
 * the dragged row's view is cleared, the adapter's onDragStart is called.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.LogHelper

class TabItemTouchHelperCallback : ItemTouchHelper.Callback() {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Swipe flags are 0, so onSwiped is never invoked and its empty body is never reached.
        return makeMovementFlags(ItemTouchHelper.UP.or(ItemTouchHelper.DOWN),
            NO_DIRECTION)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The RecyclerView must hold a ReorderTabBarAdapter; with any other adapter this cast
        // throws.
        val adapter = recyclerView.adapter as ReorderTabBarAdapter
        // The adapter's answer goes straight back to ItemTouchHelper, which treats false as a
        // rejected move.
        val canMove = adapter.onItemMove(viewHolder, target)
        LogHelper.info(TAG, "onMove() canMove = $canMove")
        return canMove
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        val adapter = recyclerView.adapter as ReorderTabBarAdapter
        adapter.onDragStart(recyclerView, viewHolder)
    }

    companion object {
        private const val TAG = "TabItemTouchHelperCB"

        private const val NO_DIRECTION = 0
    }
}
