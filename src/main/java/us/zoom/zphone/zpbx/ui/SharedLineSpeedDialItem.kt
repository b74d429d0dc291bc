/*
 * A speed-dial row for a shared line in a recycler list. The item reports the speed-dial view
 * type; the companion inflates the row layout into a SharedLineViewHolder that carries the
 * listener; and binding hands this item to that holder.
 */
package us.zoom.zphone.zpbx.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.server.SipCallerInfo

class SharedLineSpeedDialItem(
    var sharedLine: SipCallerInfo?
) : AbstractSharedLineItem() {

    override fun getId(): String? = null

    override fun onBindViewHolder(viewHolder: BaseRecyclerAdapter.BaseViewHolder?, payloads: List<Any>?) {
        // Holders of any other type are left unbound.
        if (viewHolder is SharedLineViewHolder) {
            viewHolder.bind(this)
        }
    }

    override fun getViewType(): Int = AbstractSharedLineItem.SharedLineItemType.ITEM_SPEED_DIAL.ordinal

    companion object {
        @JvmStatic
        fun createViewHolder(
            viewGroup: ViewGroup,
            listener: AbstractSharedLineItem.SharedLineItemListener?
        ): BaseRecyclerAdapter.BaseViewHolder {
            // attachToRoot is false because the recycler attaches the row view itself.
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.zm_shared_line_speed_dial_item,
                viewGroup,
                false
            )
            return SharedLineViewHolder(view, listener)
        }
    }
}
