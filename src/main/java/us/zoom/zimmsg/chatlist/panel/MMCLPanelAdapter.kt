package us.zoom.zimmsg.chatlist.panel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag
import us.zoom.zimmsg.chatlist.panel.data.PanelOptItem
import us.zoom.zimmsg.chatlist.panel.viewmodel.MMCLPanelSizeAdapter

/**
 * The chat list panel: the shown options in [PanelOptComparator] order, each a row that
 * [MMCLPanelViewHolder] binds and [MMCLPanelSizeAdapter] fits to the screen width. A tap hands the
 * option's tag to [onOptClick].
 */
class MMCLPanelAdapter(private val onOptClick: (MMCLPanelOptTag) -> Unit) :
    RecyclerView.Adapter<MMCLPanelViewHolder>() {

    private val sizeAdapter = MMCLPanelSizeAdapter()

    private var items: List<PanelOptItem> = emptyList()

    /** Keeps the shown options among [options], sorted. */
    @SuppressLint("NotifyDataSetChanged")
    fun setOptions(options: List<PanelOptItem>) {
        items = options.filter { it.isShown }.sortedWith(PanelOptComparator())
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MMCLPanelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zm_mm_chatlist_panel_item, parent, false)
        sizeAdapter.scaleViews(view)
        return MMCLPanelViewHolder(view)
    }

    override fun onBindViewHolder(holder: MMCLPanelViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, position, items.size)
        holder.itemView.setOnClickListener { onOptClick(item.tag) }
    }
}
