package us.zoom.zimmsg.teamchat.more

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import us.zoom.zimmsg.teamchat.tab.model.TabItem

/**
 * The More list's rows: one per tab, showing its title; a hidden tab's row is gone. A tap reports
 * the tab's key.
 */
class MoreTabListAdapter(private val context: Context) : RecyclerView.Adapter<MoreTabListAdapter.TabHolder>() {

    class TabHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    private val tabs = mutableListOf<TabItem>()

    private var listener: MoreTabCallback? = null

    fun setOnTabClickListener(listener: MoreTabCallback?) {
        this.listener = listener
    }

    fun submitTabs(list: List<TabItem>) {
        tabs.clear()
        tabs.addAll(list)
        notifyDataSetChanged()
    }

    /** Takes the tab in place of the row with the same key. */
    fun updateTab(tab: TabItem) {
        val index = tabs.indexOfFirst { it.tab.name == tab.tab.name }
        if (index >= 0) {
            tabs[index] = tab
            notifyItemChanged(index)
        }
    }

    fun updateTabVisibility(tab: TabItem, isHidden: Boolean) {
        val index = tabs.indexOfFirst { it.tab.name == tab.tab.name }
        if (index >= 0) {
            tabs[index].isVisible = !isHidden
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
        val title = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return TabHolder(title)
    }

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabs[position]
        holder.title.text = tab.tab.title
        holder.title.visibility = if (tab.isVisible) View.VISIBLE else View.GONE
        holder.title.setOnClickListener { listener?.onTabClick(tab.tab.name) }
    }

    override fun getItemCount(): Int = tabs.size
}
