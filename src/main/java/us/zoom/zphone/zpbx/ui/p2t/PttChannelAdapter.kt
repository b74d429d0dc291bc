/*
 * Base list adapter for channel rows. It diffs items with ChannelDiffCallback and takes each row's
 * view type from the item's own itemType. Subclasses create the holders, and every bound holder
 * receives the item, its position and the shared click callback.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import us.zoom.zphone.zpbx.ptt.PttChannelBean

abstract class PttChannelAdapter(
    private val onItemClick: (PttChannelBean) -> Unit,
) :
    ListAdapter<PttChannelBean, BaseChannelViewHolder>(ChannelDiffCallback()) {

    companion object {
        const val VIEW_TYPE_CHANNEL = 0
        const val VIEW_TYPE_HEADER = 1
    }

    /**
     * Scans currentList in order and returns the index of the first item whose channelId matches
     * exactly. It returns -1 when none matches, including when the list is empty.
     */
    fun indexOfChannel(channelId: String): Int {
        currentList.forEachIndexed { index, item ->
            if (item.channelId == channelId) {
                return index
            }
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int {
        // The view type comes straight from the bean, so createItemViewHolder receives whatever
        // value itemType holds, such as the two constants above.
        return currentList[position].itemType
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseChannelViewHolder, position: Int) {
        // When getItem yields null, the holder is left unbound.
        getItem(position)?.let { item ->
            holder.bind(item, position, onItemClick)
        } ?: return
    }
}
