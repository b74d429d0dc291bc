/*
 * Shows forward-recipient candidates in a searchable list where taps toggle selection, capped at
 * maxCount. selectedItems holds the chosen items and outlives calls to setData. Each refresh
 * matches new items to selected ones by contact jid, marks them selected and puts them in place of
 * the old entries. Every toggle, deselectBuddy call and selection replay is reported to
 * SelectionListener. A "view more" view can be added as a footer, and a tap on it calls
 * onClickViewMore.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import us.zoom.uicommon.widget.listview.QuickSearchListView
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo

class PBXVoicemailForwardSelectListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QuickSearchListView(context, attrs, defStyleAttr), AdapterView.OnItemClickListener {

    private val adapter = PBXVoicemailForwardSelectAdapter(context)
    var maxCount = 10
    var onClickViewMore: (() -> Unit)? = null
    private val viewMoreView: View = View.inflate(context, R.layout.zm_search_view_more, null)
    
    var selectedItems = mutableListOf<PBXVoicemailForwardItem>()
        set(value) {
            field = value
            selectionListener?.let { listener ->
                value.forEach { item ->
                    listener.onSelectionChanged(item.getAddrBookItem(), true)
                }
            }
        }
    
    private var selectionListener: SelectionListener? = null

    init {
        setAdapter(adapter)
        setOnItemClickListener(this)
        setupViewMore()
    }

    fun setSelectionListener(listener: SelectionListener?) {
        selectionListener = listener
        // Replays the current selection to a newly attached listener, so it starts in sync with
        // selectedItems.
        listener?.let {
            selectedItems.forEach { item ->
                it.onSelectionChanged(item.getAddrBookItem(), true)
            }
        }
    }

    private fun setupViewMore() {
        viewMoreView.setOnClickListener { onClickViewMore?.invoke() }
        viewMoreView.setBackgroundResource(R.drawable.zm_list_selector_background)
    }

    fun showViewMoreFooter() {
        removeFooterView(viewMoreView)
    }

    fun ensureViewMoreFooter() {
        // This checks for any footer, not only viewMoreView, so repeated calls never stack the
        // view.
        if (listView.footerViewsCount <= 0) {
            addFooterView(viewMoreView)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = getItemAtPosition(position)
        if (item is PBXVoicemailForwardItem) {
            // Toggles the tapped item. For example, with maxCount 10 and 10 items already
            // selected, tapping an unselected item returns here without a callback or redraw.
            if (item.isSelectedFlag()) {
                item.setSelected(false)
                selectedItems.remove(item)
            } else if (selectedItems.size < maxCount) {
                item.setSelected(true)
                selectedItems.add(item)
            } else {
                return
            }

            selectionListener?.onSelectionChanged(item.getAddrBookItem(), item.isSelectedFlag())
            adapter.notifyDataSetChanged()
        }
    }

    fun setData(list: List<PBXVoicemailForwardItem>) {
        // Runs before adapter.setData, so new items already carry their selected flag when the
        // adapter draws them.
        syncSelection(list)
        adapter.setData(list)
        adapter.notifyDataSetChanged()
    }

    fun deselectBuddy(buddy: ZmBuddyMetaInfo) {
        // Scans from the end and stops after the first item whose jid matches. The listener
        // receives the buddy that was passed in, not the stored one.
        for (i in selectedItems.size - 1 downTo 0) {
            val selectedItem = selectedItems[i]
            if (isSameBuddy(buddy, selectedItem.getAddrBookItem())) {
                selectedItems.removeAt(i).setSelected(false)
                selectionListener?.onSelectionChanged(buddy, false)
                adapter.notifyDataSetChanged()
                return
            }
        }
    }

    // Marks new items that are already selected and replaces the old selected entries with them.
    private fun syncSelection(list: List<PBXVoicemailForwardItem>) {
        // For example, if the selection holds A with jid "a" and the new list holds A2 with jid
        // "a", then A2 is flagged and replaces A at the same index. Later taps on A2 can then
        // remove it. return@forEach moves on to the next list item.
        list.forEach { item ->
            selectedItems.forEachIndexed { index, selectedItem ->
                if (isSameBuddy(item.getAddrBookItem(), selectedItem.getAddrBookItem())) {
                    item.setSelected(true)
                    selectedItems[index] = item
                    return@forEach
                }
            }
        }
    }

    private fun isSameBuddy(buddy1: ZmBuddyMetaInfo, buddy2: ZmBuddyMetaInfo?): Boolean {
        if (buddy2 == null) return false
        // A null jid never matches, even when both jids are null.
        return buddy1.jid != null && buddy2.jid != null && buddy1.jid == buddy2.jid
    }

    interface SelectionListener {
        fun onSelectionChanged(buddy: ZmBuddyMetaInfo, selected: Boolean)
    }
}
