/*
 * Concrete channel adapter for a dropdown list. Every view type inflates the same drop-list row,
 * and each row sets its channel name and reports clicks through the shared callback.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ptt.PttChannelBean

class PttDropdownAdapter(onItemClick: (PttChannelBean) -> Unit) : PttChannelAdapter(onItemClick) {

    companion object {
        const val TAG = "PttDropdownListAdapter"
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseChannelViewHolder {
        // viewType is not used, so any itemType, the header constant included, gets the same row
        // layout.
        return PttDropdownViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zm_ptt_channel_detail_drop_list_item, parent, false))
    }

    class PttDropdownViewHolder(itemView: View) : BaseChannelViewHolder(itemView) {

        override fun bind(
            item: PttChannelBean,
            position: Int,
            onItemClick: (PttChannelBean) -> Unit,
        ) {
            // The click listener is set before any view lookup, so the row reports clicks even
            // when it has no name view.
            itemView.setOnClickListener { onItemClick(item) }

            val channelNameTxt: TextView? = itemView.findViewById(R.id.channelName)
            val countTxt: TextView? = itemView.findViewById(R.id.count)
            // When the layout has no channelName view, the row is left as inflated.
            if (channelNameTxt == null) return

            channelNameTxt.text = item.getChannelName()
        }
    }
}
