/*
 * Routes RecyclerView item touch callbacks to either a swipe listener or a drag listener, chosen
 * by two flags fixed at construction. When swipe is enabled it wins: move, selection and clear
 * events go only to the swipe listener, even if long-press drag is also on. Listeners can be
 * replaced at any time through the setters.
 */
package us.zoom.zmsg.view.adapter.composeBox.viewHelper

import androidx.recyclerview.widget.RecyclerView
import unnamed.BaseItemTouchCallback
import us.zoom.zmsg.view.adapter.composeBox.vos.OnItemDragListener
import us.zoom.zmsg.view.adapter.composeBox.vos.OnItemSwipeListener

class ComposeDragSwipeCallback(
    private val swipeEnabled: Boolean,
    private val longPressDragEnabled: Boolean,
    private var dragListener: OnItemDragListener? = null,
    private var swipeListener: OnItemSwipeListener? = null
) : BaseItemTouchCallback() {

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    /**
     * 移动的时候会触发
     */
    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // The return value marks the move as handled whenever either mode is on, even if the
        // matching listener is null. With both flags false it returns false.
        if (swipeEnabled) {
            swipeListener?.onItemMove(recyclerView, source, target)
        } else if (longPressDragEnabled) {
            dragListener?.onItemMove(recyclerView, source, target)
        }
        return swipeEnabled || longPressDragEnabled
    }

    /**
     * 当拖拽或滑动选中状态发生变化的时候调用这个方法
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder is skipped, so neither listener ever receives a null view holder here.
        if (viewHolder != null) {
            if (swipeEnabled) {
                swipeListener?.onItemSelectedChanged(viewHolder, actionState)
            } else if (longPressDragEnabled) {
                dragListener?.onItemSelectedChanged(viewHolder, actionState)
            }
        }
    }

    /**
     * 用户滑动的时候会触发
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Drag-only mode ignores swipes, and there is no drag-listener counterpart for this event.
        if (swipeEnabled) {
            swipeListener?.onItemSwiped(viewHolder, direction)
        }
    }

    /**
     * 清除View
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // The same precedence as onMove applies: with swipeEnabled true, the drag listener is
        // never told that the view was cleared.
        if (swipeEnabled) {
            swipeListener?.onItemClear(recyclerView, viewHolder)
        } else if (longPressDragEnabled ){
            dragListener?.onItemClear(recyclerView, viewHolder)
        }
    }

    fun getDragListener(): OnItemDragListener? {
        return dragListener
    }

    fun setOnItemDragListener(dragListener: OnItemDragListener?) {
        this.dragListener = dragListener
    }

    fun getSwipeListener(): OnItemSwipeListener? {
        return swipeListener
    }

    fun setOnItemSwipeListener(swipeListener: OnItemSwipeListener?) {
        this.swipeListener = swipeListener
    }
}
