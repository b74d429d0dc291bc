/*
 * Relays each adapter change callback first to the external observer that IMChipFragmentAdapter
 * holds, when one is set, and then to the adapter's own notify methods. IMChipFragmentAdapter
 * creates one instance lazily and drives it from addPage, removePage and removePageAt. Because the
 * relay reads adapter.dataObserver on every call, an observer set after the relay is built still
 * receives later events.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

internal class ForwardingObserver(private val adapter: IMChipFragmentAdapter) : AdapterDataObserver() {
    override fun onChanged() {
        // Null until setDataObserver is given a non-null observer, and then only the adapter is
        // notified.
        adapter.dataObserver?.onChanged()
        adapter.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        adapter.dataObserver?.onItemRangeChanged(positionStart, itemCount)
        adapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        adapter.dataObserver?.onItemRangeInserted(positionStart, itemCount)
        adapter.notifyItemInserted(positionStart)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapter.dataObserver?.onItemRangeMoved(fromPosition, toPosition, itemCount)
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapter.dataObserver?.onItemRangeRemoved(positionStart, itemCount)
        adapter.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        adapter.dataObserver?.onItemRangeChanged(positionStart, itemCount, payload)
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload)
    }
}
