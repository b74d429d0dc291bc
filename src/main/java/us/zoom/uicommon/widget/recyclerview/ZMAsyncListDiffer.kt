package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * An [AsyncListDiffer] that can also add one item to the shown list, or replace the shown list
 * without diffing it against the old one.
 */
class ZMAsyncListDiffer<T>(
    private val listUpdateCallback: ListUpdateCallback,
    config: AsyncDifferConfig<T>
) : AsyncListDiffer<T>(listUpdateCallback, config) {

    /** A differ that reports its changes to adapter, comparing items with diffCallback. */
    constructor(adapter: RecyclerView.Adapter<*>, diffCallback: DiffUtil.ItemCallback<T>) :
        this(AdapterListUpdateCallback(adapter), AsyncDifferConfig.Builder(diffCallback).build())

    /** Shows the current list with item added at its end; the change is diffed like any submitted list. */
    fun addItem(item: T) {
        submitList(currentList + item)
    }

    /** Shows list in place of the current one: every old item is removed and every new one inserted, no diff. */
    fun setItems(list: List<T>?) {
        submitList(null)
        submitList(list)
    }

    /** Redraws the row of item (changed in place); nothing when the shown list does not hold it. */
    fun refreshItem(item: T) {
        val position = currentList.indexOf(item)
        if (position >= 0) {
            listUpdateCallback.onChanged(position, 1, null)
        }
    }

    /** Shows an empty list. */
    fun clear() {
        submitList(null)
    }
}
