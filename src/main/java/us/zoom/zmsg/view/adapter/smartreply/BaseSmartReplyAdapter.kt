/*
 * Shows smart-reply items in a RecyclerView, but the list lives in a ZMAsyncListDiffer rather than
 * in the adapter itself. Callers push data through submitItems, addItem or setItems, and the
 * differ reports the resulting changes back to this adapter. Item count, view type, binding and
 * click lookups all read differ.currentList. Subclasses supply the view holders, the binding and
 * the view type for each item. A click on a row reaches itemClickListener with that item's binder
 * and its position.
 */
package us.zoom.zmsg.view.adapter.smartreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import us.zoom.uicommon.widget.recyclerview.ZMAsyncListDiffer
import us.zoom.zmsg.view.adapter.smartreply.vos.AbstractSmartReplyBinder
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyDvoBase
import us.zoom.zmsg.view.adapter.smartreply.vos.SmartReplyItem

abstract class BaseSmartReplyAdapter<DATA: AbstractSmartReplyBinder<out SmartReplyDvoBase>,  T : SmartReplyItem<DATA>, VH : BaseSmartReplyAdapter.BaseSmartReplyViewHolder<out View>>(
    private val context: Context,
    private val replyFactory: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    /**
     * AdapterListUpdateCallback turns the differ's computed changes into notify calls on this
     * adapter, and replyFactory decides which items count as the same and which are unchanged.
     */
    private val differ: ZMAsyncListDiffer<T> = ZMAsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(replyFactory).build()
    )

    fun getContext(): Context {
        return context
    }

    fun submitItems(list: List<T>) {
        differ.submitList(list)
    }

    fun addItem(item: T) {
        differ.addItem(item)
    }

    fun setItems(list: List<T>) {
        differ.setItems(list)
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Positions outside the current list map to -1 instead of throwing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position in differ.currentList.indices) {
            getViewTypeFor(differ.currentList[position])
        } else -1
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindViewHolder(holder, differ.currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createReplyViewHolder(parent, viewType).apply {
            // The listener is set only once per holder, so the clicked position is looked up when
            // the click happens, not when the holder is bound.
            itemView.setOnClickListener { dispatchClick(this, it) }
        }
    }

    /**
     * dispatch item click action
     */
    open fun dispatchItemClick(position: Int, item: T) {
        itemClickListener?.invoke(item.binder, position)
    }

    /**
     * dispatch item click event
     */
    private fun dispatchClick(holder: VH, view: View) {
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition can be NO_POSITION (-1) or out of range while the list is
        // changing, so such clicks are dropped.
        if (position !in differ.currentList.indices) return
        dispatchItemClick(position, differ.currentList[position])
    }

    /**
     * Receives the item's binder, not the wrapping item, together with its adapter position.
     */
    var itemClickListener: ((DATA, Int) -> Unit)? = null

    /**
     * create instance of view holder
     */
    abstract fun createReplyViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * bind instance of data to view
     */
    abstract fun bindViewHolder(holder: VH, item: T)

    /**
     * check the specific view type from data list
     */
    abstract fun getViewTypeFor(item: T): Int

    companion object {
        const val VIEW_TYPE_REPLY = 10000

        const val VIEW_TYPE_PLACEHOLDER = 10001
    }

    abstract class BaseSmartReplyViewHolder<V : View>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun getView(): V
    }
}
