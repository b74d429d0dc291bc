package us.zoom.uicommon.widget.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * An [AsyncListDiffer] that can also add one item to the shown list, or replace the shown list
 * without diffing it against the old one.
 */
class ZMAsyncListDiffer<T>(
    listUpdateCallback: ListUpdateCallback,
    config: AsyncDifferConfig<T>
) : AsyncListDiffer<T>(listUpdateCallback, config) {

    /** Shows the current list with item added at its end; the change is diffed like any submitted list. */
    fun addItem(item: T) {
        submitList(currentList + item)
    }

    /** Shows list in place of the current one: every old item is removed and every new one inserted, no diff. */
    fun setItems(list: List<T>?) {
        submitList(null)
        submitList(list)
    }
}
