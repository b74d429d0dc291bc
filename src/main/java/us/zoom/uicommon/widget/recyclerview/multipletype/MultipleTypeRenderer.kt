/*
 * The base class for one item type's view logic. Subclasses create and bind a VH holder for T
 * items, and may override the lifecycle hooks and getItemId, whose default is NO_ID. The adapter
 * reference is stored by setAdapter and read back by getAdapter, which reports an error and
 * returns null while it is unset.
 */
package us.zoom.uicommon.widget.recyclerview.multipletype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.libtools.utils.ErrorReporter

abstract class MultipleTypeRenderer<T, VH : RecyclerView.ViewHolder> {
    private var adapter: MultipleTypeAdapter? = null

    open fun onViewAttached(holder: VH) {}

    open fun onViewDetached(holder: VH) {}

    open fun onViewRecycled(holder: VH) {}

    fun setAdapter(adapter: MultipleTypeAdapter) {
        this.adapter = adapter
    }

    open fun getItemId(position: Int): Long {
        return RecyclerView.NO_ID
    }

    @Suppress("UNCHECKED_CAST")
    fun <A : MultipleTypeAdapter> getAdapter(): A? {
        val adapter = adapter
        if (adapter != null) {
            return adapter as A
        }
        ErrorReporter.reportNullPointer("$TAG, you must call ZMMultipleTypeAdapter#register first.")
        return null
    }

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH?

    abstract fun bindViewHolder(holder: VH, position: Int, item: T)

    /**
     * The default ignores payloads and falls back to a full bind.
     */
    open fun bindWithPayloads(
        holder: VH, position: Int, item: T, payloads: MutableList<Any>
    ) {
        bindViewHolder(holder, position, item)
    }

    companion object {
        private const val TAG = "ZMMultipleTypeRenderer"
    }
}
