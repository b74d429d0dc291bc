/*
 * Lists NavigationItemSortData entries as ZmMoreReorderItemView rows and lets them be dragged into
 * a new order. The adapter works on its own copy of the input list, and each insert or removal is
 * followed by the matching notify call so the RecyclerView stays in step. In reorder mode a long
 * press takes the item out of the list and starts a platform drag that carries it as local state.
 * moveItem puts a dragged item back as an invisible placeholder, and it first removes any earlier
 * placeholder, so repeated calls move a single gap around the list.
 */
package us.zoom.android.navigation

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils

class ReorderAdapter(items: List<NavigationItemSortData>, reorderMode: Boolean) :
    RecyclerView.Adapter<ReorderAdapter.ReorderViewHolder?>() {
    companion object {
        private const val TAG = "ReorderAdapter"
    }

    private var reorderMode = false
    /**
     * A copy made in init, so the caller's list is untouched. getItems hands out this live list,
     * not a snapshot.
     */
    private val visibleItems: MutableList<NavigationItemSortData>
    private var dragItem: NavigationItemSortData? = null
    fun addItem(j: NavigationItemSortData) {
        visibleItems.add(j)
        notifyItemInserted(visibleItems.size - 1)
    }

    fun removeItem(j: NavigationItemSortData) {
        // Matches by name rather than identity and removes only the first match. An unknown name
        // does nothing.
        val index = visibleItems.indexOfFirst { it.name == j.name }
        if (index != -1) {
            visibleItems.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun toggleReorderMode() {
        reorderMode = !reorderMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun onBindViewHolder(holder: ReorderViewHolder, position: Int) {
        holder.bind(visibleItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReorderViewHolder {
        val mZmMoreReorderItemView = ZmMoreReorderItemView(parent.context)
        return ReorderViewHolder(
            mZmMoreReorderItemView
        )
    }

    /**
     * Shake, rotation, layer type and click listener are reset so that a view reused for another
     * row starts without the previous row's drag-mode state.
     */
    override fun onViewRecycled(holder: ReorderViewHolder) {
        super.onViewRecycled(holder)
        val itemView = holder.itemView
        if (itemView is ZmMoreReorderItemView) {
            itemView.setShakeEnabled(false)
        }
        itemView.rotation = 0f
        itemView.setLayerType(View.LAYER_TYPE_NONE, null)
        itemView.setOnClickListener(null)
    }

    fun insertItem(j: NavigationItemSortData, i: Int) {
        // i must lie in 0..size, otherwise ArrayList.add throws IndexOutOfBoundsException.
        // moveItem clamps instead.
        visibleItems.add(i, j)
        notifyItemInserted(i)
    }

    fun getItemAt(i: Int): NavigationItemSortData? {
        return visibleItems.getOrNull(i)
    }

    fun getItems(): List<NavigationItemSortData> {
        return visibleItems
    }

    fun moveItem(d: NavigationItemSortData, i: Int) {
        clearDragItem()
        // Clamped after the old placeholder is gone, and size itself is allowed so the item can be
        // appended: with 4 items, 9 becomes 4 and -1 becomes 0.
        val bounded = MathUtils.clamp(i, 0, visibleItems.size)
        visibleItems.add(bounded, d)
        dragItem = d
        notifyItemInserted(bounded)
    }

    fun clearDragItem() {
        // Removes dragItem wherever it now sits. If an insert shifted it, for example from
        // 2 to 3, it is still found and removed, and the drag state is cleared.
        val current = visibleItems.indexOfFirst { it === dragItem }
        if (current >= 0) {
            visibleItems.removeAt(current)
            notifyItemRemoved(current)
            dragItem = null
        }
    }

    fun removeItemAt(i: Int) {
        if (i in visibleItems.indices) {
            visibleItems.removeAt(i)
            notifyItemRemoved(i)
        }
    }

    init {
        visibleItems = ArrayList(items)
        this.reorderMode = reorderMode
    }

    inner class ReorderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(j: NavigationItemSortData) {
            val zmMoreReorderItemView = itemView as ZmMoreReorderItemView
            // j.priority is used as a string resource id, and j.customSegmentPriority as a
            // drawable resource id.
            val name = getAppContext().getString(j.priority)
            zmMoreReorderItemView.setText(name)
            val drawable = ContextCompat.getDrawable(
                getAppContext(),
                j.customSegmentPriority
            )
            if (drawable != null) {
                zmMoreReorderItemView.setIcon(drawable)
            }
            zmMoreReorderItemView.setClipToPadding(false)
            zmMoreReorderItemView.tag = j
            if (reorderMode) {
                enableLongClickDrag()
                (itemView as ZmMoreReorderItemView).setShakeEnabled(true)
                itemView.isEnabled = true
            } else {
                itemView.setOnDragListener(null)
                itemView.setOnLongClickListener(null)
                (itemView as ZmMoreReorderItemView).setShakeEnabled(false)
            }
            // The placeholder keeps its slot but is hidden, which leaves a visible gap where the
            // drop would land.
            if (j === dragItem) {
                zmMoreReorderItemView.visibility = View.INVISIBLE
            } else {
                zmMoreReorderItemView.visibility = View.VISIBLE
            }
        }

        private fun enableLongClickDrag() {
            itemView.setOnLongClickListener { view -> startDrag(this, this@ReorderAdapter, view) }
        }

        /**
         * Removes the item before the drag so its slot closes while it is carried. Returns false,
         * leaving the long press unconsumed, when the holder has no adapter position or the drag
         * cannot start. In the second case the item is put back at the same index.
         */
        private fun startDrag(holder: ReorderViewHolder, adapter: ReorderAdapter, view: View): Boolean {
            val bindingAdapterPosition = holder.bindingAdapterPosition
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return false
            val removedItem = adapter.visibleItems[bindingAdapterPosition]
            adapter.visibleItems.removeAt(bindingAdapterPosition)
            adapter.notifyItemRemoved(bindingAdapterPosition)
            val forDragAndDrop: View.DragShadowBuilder = ScaledDragShadowBuilder(view, 1.2f)
            if (!view.startDragAndDrop(null, forDragAndDrop, removedItem, 0)) {
                adapter.visibleItems.add(bindingAdapterPosition, removedItem)
                adapter.notifyItemInserted(bindingAdapterPosition)
                return false
            }
            return true
        }
    }
}
