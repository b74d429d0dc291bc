/*
 * Lets DiffUtil compare old plist groups with new (id, items) pairs. Groups match by id, and
 * matched groups then have equal contents when the old group's unwrapped item values equal the new
 * list.
 */
package us.zoom.component.features.plist.business

import androidx.recyclerview.widget.DiffUtil
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListItemDataGroup

class PListGroupsDiffCallback(
    private val oldGroups: List<PListItemDataGroup>,
    private val newItems: List<Pair<String, List<PListItemData>>>,
): DiffUtil.Callback() {

    companion object {
        private const val TAG = "ZmPListGroupsDiffCallback"
    }

    override fun getOldListSize(): Int { return oldGroups.size }

    override fun getNewListSize(): Int { return newItems.size }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldGroups[oldItemPosition].id == newItems[newItemPosition].first
    }

    /**
     * after [areItemsTheSame], decide whether the content changes
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Each old item is unwrapped with value before comparing. List equality is ordered and
        // element by element, so a reorder alone counts as a content change.
        return oldGroups[oldItemPosition].itemDataList.value.map { it.value } == newItems[newItemPosition].second
    }
}
