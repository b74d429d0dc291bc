/*
 * Keeps a RecyclerView row list that mixes an optional trash prompt header, call history entries
 * and an optional load-more footer, or shows a single empty-state row when there is nothing else
 * to show. dataList holds only the entries, while items holds what is displayed; most changes edit
 * dataList and then rebuild items through replaceItems, which notifies a full data change. An
 * observer registered in init reacts to every change, insertion or removal by telling the
 * listener, posting a SelectionStateEvent built from the selection counts, and swapping the empty
 * row in or out. Selection is kept by entry id in selectedIds, apart from the rows.
 */
package us.zoom.zphone.zpbx.ui.phonetab

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.uicommon.widget.recyclerview.multipletype.MultipleTypeAdapter2
import us.zoom.videomeetings.R
import us.zoom.zphone.eventbus.SelectionStateEvent
import us.zoom.zphone.zpbx.CallHistoryEntry
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType

/**
 * Subclasses supply findItemById, which removeItemById uses, and prepareRemoval, which runs before
 * deletable entries are dropped.
 */
abstract class BasePhoneTabHistoryAdapter<T : CallHistoryEntry>(
    val context: Context,
    val listener: Listener
) : MultipleTypeAdapter2() {
    /**
     * Rows as the base adapter binds them through getItems: header, entries and footer, or the
     * empty item alone.
     */
    private val items = mutableListOf<Any>()
    /**
     * Entries in display order; a row index maps to an index here by subtracting getHeaderCount.
     */
    private val dataList = mutableListOf<T>()
    val selectedIds: MutableSet<String> = HashSet()
    
    var onDataItemClickListener: OnDataItemClickListener<T>? = null
        
    private var headerItem: PhoneTabTrashPromptItem? = null
    private var footerItem: PhoneTabLoadMoreItem? = null
    /**
     * The header is shown only while this is true and at least one entry exists.
     */
    private var hasHeader = false

    /**
     * Switching mode either way drops the selection; no selection event is posted here.
     */
    var isEditMode: Boolean = false
        set(value) {
            field = value
            selectedIds.clear()
        }
        
    var emptyItem: PhoneTabEmptyItem = PhoneTabEmptyItem("", "", 1)
        set(value) {
            field = value
            // Swaps the row in place only while the empty row is the sole row; otherwise the new
            // value is used the next time the list empties.
            if (itemCount == 1 && getItemAt(0) is PhoneTabEmptyItem) {
                items[0] = value
                notifyItemChanged(0)
            }
        }
    
    var loadMoreCallback: (() -> Unit)? = null
    
    var retryCallback: (() -> Unit)? = null

    /** Told when the trash's header row (its prompt) is tapped. */
    var trashHeaderCallback: (() -> Unit)? = null

    private fun onDataChanged() {
        listener.onDataSetChanged()
        postSelectionEvent()
        updateEmptyState()
    }

    private fun postSelectionEvent() {
        // Counts entries that cannot be deleted; the selection counts as "all" when selected plus
        // these equals the entry count.
        val deletableCount = getNonDeletableCount()
        val selectionEvent = SelectionStateEvent().apply {
            setSelectedCount(selectedIds.size)
            // True when every entry is non-deletable, which also holds for an empty list (0 == 0).
            setNoDeletableItems(deletableCount == dataList.size)
            // Example: 5 entries, 1 non-deletable and 4 selected gives 4 + 1 = 5, so state 2; 0
            // selected gives 3; 2 selected gives 0.
            if (selectedIds.size > 0 && selectedIds.size + deletableCount == dataList.size) {
                setSelectAllState(2)
            } else if (selectedIds.size == 0) {
                setSelectAllState(3)
            } else {
                setSelectAllState(0)
            }
        }
        EventBus.getInstance().post(selectionEvent)
    }

    /**
     * Runs after every notification; its own removal or replacement notifies again, and on that
     * second pass the rows already match, so nothing further changes.
     */
    private fun updateEmptyState() {
        if (getItemAt(0) is PhoneTabEmptyItem) {
            // A footer counts as content, so the empty row is removed even when there are no
            // entries.
            if (getDataCount() > 0 || footerItem != null) removeItemAt(0)
        } else if (getDataCount() == 0 && footerItem == null) {
            replaceItems(listOf(emptyItem))
        }
    }

    /**
     * With no entries and no footer this yields no rows; the resulting onChanged then lets
     * updateEmptyState put the empty row back.
     */
    private fun rebuildItems() {
        val newItems = mutableListOf<Any>()
        
        if (hasHeader && getDataCount() > 0 && headerItem != null) {
            newItems.add(headerItem!!)
        }
        
        newItems.addAll(dataList)
        
        if (footerItem != null) {
            newItems.add(footerItem!!)
        }
        
        replaceItems(newItems)
    }

    /**
     * Nothing is added while there are no entries; rebuildItems adds the header later. An existing
     * prompt is replaced rather than duplicated.
     */
    private fun insertHeader() {
        val header = headerItem ?: return
        if (getDataCount() != 0) {
            if (getItemAt(0) is PhoneTabTrashPromptItem) {
                items[0] = header
                notifyItemChanged(0)
            } else {
                items.add(0, header)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * Example: 3 entries, 1 non-deletable and 2 selected means 2 + 1 = 3, so the selection is
     * cleared; otherwise every deletable id is selected.
     */
    fun toggleSelectAll() {
        if (selectedIds.size + getNonDeletableCount() == dataList.size) {
            clearSelection()
            postSelectionEvent()
            return
        }
        selectedIds.clear()
        if (dataList.isNotEmpty()) {
            dataList.forEach {
                if (it.isAllowDelete) selectedIds.add(it.id)
            }
        }
        postSelectionEvent()
    }

    private fun replaceItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItems(): List<Any> = items

    /**
     * Rows change only through this class's own methods; outside calls are logged and ignored.
     */
    override fun setItems(newItems: List<Any>) {
        LogHelper.error(TAG, "should not change items directly.")
    }

    final override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    abstract fun prepareRemoval()

    /**
     * prepareRemoval runs before any entry is dropped. Every entry with isAllowDelete is removed,
     * whether selected or not, and the selection is then cleared.
     */
    fun removeDeletableItems() {
        val iterator = dataList.iterator()
        prepareRemoval()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isAllowDelete) iterator.remove()
        }
        selectedIds.clear()
        rebuildItems()
    }

    /**
     * A null or empty list leaves no entries, which ends with the empty row showing.
     */
    fun setDataList(newItems: List<T>?) {
        dataList.clear()
        if (!newItems.isNullOrEmpty()) dataList.addAll(newItems)
        rebuildItems()
    }

    fun appendItems(moreItems: List<T>?) {
        // Null or empty input changes nothing and sends no notification.
        if (!moreItems.isNullOrEmpty()) {
            dataList.addAll(moreItems)
            rebuildItems()
        }
    }

    /**
     * Only entry rows are refreshed; header, footer and out-of-range positions are logged and
     * skipped.
     */
    fun notifyDataItemChanged(position: Int) {
        if (!isDataPosition(position)) {
            LogHelper.error(TAG, "this position [$position] is not a data position, please check.")
            return
        }
        notifyItemChanged(position)
    }

    /**
     * Returns true when the click was handled. For the checkbox, its checked state after the tap
     * decides select or deselect; a view with that id that is not a CompoundButton is consumed
     * with no change.
     */
    fun onItemViewClick(view: View, position: Int, data: T): Boolean {
        if (view.id == R.id.showDialog) {
            listener.onExpandChanged(position, null)
            return true
        }
        if (view.id == R.id.checkSelectItem) {
            if (view is CompoundButton) {
                if (view.isChecked) selectId(data.id) else deselectId(data.id)
                postSelectionEvent()
            }
            return true
        }
        return false
    }

    /**
     * Replaces a trailing footer in place, else appends one; appending after the empty row
     * triggers the observer, which removes the empty row because footerItem is now set.
     */
    fun setFooterVisible(isVisible: Boolean) {
        val footer = PhoneTabLoadMoreItem(isVisible)
        footerItem = footer
        val lastIndex = itemCount - 1
        if (getItemAt(lastIndex) is PhoneTabLoadMoreItem) {
            items[lastIndex] = footer
            notifyItemChanged(lastIndex)
        } else {
            items.add(footer)
            notifyItemInserted(itemCount - 1)
        }
    }

    fun removeFooter() {
        // Cleared before removal so that updateEmptyState, run from the removal notification, no
        // longer counts a footer.
        footerItem = null
        val lastIndex = itemCount - 1
        if (getItemAt(lastIndex) is PhoneTabLoadMoreItem) removeItemAt(lastIndex)
    }

    /**
     * Only updates the text unless showHeader has enabled the header.
     */
    fun setHeader(message: CharSequence) {
        headerItem = PhoneTabTrashPromptItem(message)
        if (hasHeader) {
            insertHeader()
        }
    }

    fun showHeader(message: CharSequence) {
        hasHeader = true
        headerItem = PhoneTabTrashPromptItem(message)
        insertHeader()
    }

    fun removeHeader() {
        hasHeader = false
        headerItem = null
        if (getItemAt(0) is PhoneTabTrashPromptItem) removeItemAt(0)
    }

    /**
     * Neither this nor deselectId redraws rows or posts an event; callers such as onItemViewClick
     * post it themselves.
     */
    fun selectId(id: String) {
        selectedIds.add(id)
    }

    fun deselectId(id: String) {
        selectedIds.remove(id)
    }

    fun selectItemAt(position: Int) {
        getDataItem(position)?.let {
            selectId(it.id)
            // The true/false payload asks for a partial rebind of the checkbox; nothing happens
            // when position is not an entry row.
            notifyItemChanged(position, true)
            postSelectionEvent()
        }
    }

    fun deselectItemAt(position: Int) {
        getDataItem(position)?.let {
            deselectId(it.id)
            notifyItemChanged(position, false)
            postSelectionEvent()
        }
    }

    // Removes the selected items and clears the selection when anything was removed.
    fun hasSelectedDeletable(): Boolean {
        if (selectedIds.size <= 0) return false
        // A copy is passed so that removeItemsByIds prunes missing ids from the copy, not from
        // selectedIds.
        val removed = removeItemsByIds(ArrayList(selectedIds))
        if (removed) {
            clearSelection()
        }
        return removed
    }

    /**
     * Ids not found are removed from the given list, so it ends holding only removed ids. Example:
     * [a, b] with only a present returns true and leaves [a]. Rows are rebuilt only if something
     * was removed.
     */
    fun removeItemsByIds(ids: MutableList<String>?): Boolean {
        if (ids.isNullOrEmpty()) return false
        var removed = false
        val missing = ArrayList<String>()
        for (id in ids) {
            if (removeItemById(id)) {
                removed = true
            } else {
                missing.add(id)
            }
        }
        if (missing.isNotEmpty()) {
            ids.removeAll(missing)
        }
        if (removed) rebuildItems()
        return removed
    }

    fun clearSelection() {
        selectedIds.clear()
    }

    fun getSelectedCount(): Int = selectedIds.size

    fun getDataItem(position: Int): T? {
        if (!isDataPosition(position)) return null
        return dataList.getOrNull(position - getHeaderCount())
    }

    fun getDataCount(): Int = dataList.size

    /**
     * Returns a copy, so callers cannot change the adapter's entries.
     */
    fun getDataList(): List<T> = ArrayList(dataList)

    fun getNonDeletableCount(): Int {
        return dataList.count { !it.isAllowDelete }
    }

    /**
     * Both counts look at the rows currently shown, not at hasHeader or footerItem; with no rows
     * getItemAt returns null and the count is 0.
     */
    fun getHeaderCount(): Int = if (getItemAt(0) is PhoneTabTrashPromptItem) 1 else 0

    fun getFooterCount(): Int = if (getItemAt(itemCount - 1) is PhoneTabLoadMoreItem) 1 else 0

    abstract fun findItemById(id: String?): T?

    fun removeItem(item: Any) = removeItemAt(items.indexOf(item))

    /**
     * Only dataList changes here; rows stay stale until rebuildItems runs.
     */
    fun removeItemById(id: String?): Boolean {
        val item = findItemById(id)
        if (item != null) {
            dataList.remove(item)
            return true
        }
        return false
    }

    /**
     * Out-of-range indexes, including -1 from a failed lookup, are ignored; a non-entry row leaves
     * dataList untouched.
     */
    fun removeItemAt(index: Int) {
        if (index < 0 || index >= items.size) return
        val item = items.removeAt(index)
        if (item is CallHistoryEntry) {
            @Suppress("UNCHECKED_CAST")
            val entry = item as T
            dataList.remove(entry)
        }
        notifyItemRemoved(index)
    }

    /**
     * Returns the row index, header included, or -1 when no entry has the id.
     */
    fun indexOfId(id: String?): Int {
        for ((index, item) in items.withIndex()) {
            if (item is CallHistoryEntry && item.id == id) return index
        }
        return -1
    }

    fun clearAll() {
        selectedIds.clear()
        dataList.clear()
        rebuildItems()
    }

    /**
     * index is a row index; the entry is replaced in both items and dataList so the two stay in
     * step.
     */
    fun replaceItemAt(index: Int, newItem: T) {
        if (!isDataPosition(index)) {
            LogHelper.error(TAG, "this position is not data position.")
            return
        }
        val oldItem = items[index]
        items[index] = newItem
        @Suppress("UNCHECKED_CAST")
        val dataIndex = dataList.indexOf(oldItem as T)
        dataList[dataIndex] = newItem
        notifyItemChanged(index)
    }

    fun isDataPosition(position: Int): Boolean {
        val header = getHeaderCount()
        val footer = getFooterCount()
        // Example: header shown, 3 entries and a footer give itemCount 5, so data positions are 1
        // through 3.
        return position >= header && position <= itemCount - footer - 1
    }

    fun getItemAt(position: Int): Any? = items.getOrNull(position)

    interface OnDataItemClickListener<T : CallHistoryEntry> {
        fun onItemClick(view: View, position: Int, item: T)
    }

    interface Listener {
        fun onExpandChanged(position: Int, expandType: CoverExpandType?): Boolean
        fun canSelect(): Boolean
        fun onDataSetChanged()
    }

    companion object {
        private const val TAG = "BasePhoneTabHistoryAdapter"
    }

    /**
     * The observer is registered after the first empty row is placed, so that first notification
     * does not reach onDataChanged.
     */
    init {
        register(PhoneTabTrashPromptItem::class.java, PhoneTabTrashPromptBinder())
        register(PhoneTabEmptyItem::class.java, EmptyViewAdapter())
        register(PhoneTabLoadMoreItem::class.java, LoadMoreAdapter())
        replaceItems(listOf(emptyItem))
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onDataChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onDataChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onDataChanged()
            }
        })
    }
}
