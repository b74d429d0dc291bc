/*
 * Keeps the fax history list for one folder (filterType) in a single mixed list that holds contact
 * rows, a per-folder empty placeholder and a LoadMoreItem footer. The list is rebuilt from
 * PBXFaxManager's local data and patched as fax events arrive. Every change goes through
 * dispatchChange, which adds or removes the placeholder and forwards a FaxListChange to the one
 * changeListener. init registers three sink listeners and onCleared removes them. fetchFaxData
 * does nothing until local data is loaded, and the load, web-response and several result callbacks
 * call it again. Row actions turn positions into fax ids for PBXFaxManager requests, and results
 * come back as toasts or refetches.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.LiveDataValue

import androidx.lifecycle.MutableLiveData

import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.efax.IPBXFaxDataStorageSinkUI
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.efax.PBXFaxManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.PbxSipItem
import us.zoom.zphone.zpbx.ui.efax.listener.FaxEventSinkAdapter
import us.zoom.zphone.zpbx.ui.efax.listener.FaxStatusListener
import us.zoom.zphone.zpbx.ui.efax.listener.IdListListener

/**
 * Acts as the FaxStatusListener and IdListListener for the list UI. Every position argument
 * indexes the items list directly, so the UI's positions must match items one to one, including
 * any placeholder and footer rows.
 */
class PBXFaxHistoryViewModel : ViewModel(),
    FaxStatusListener,
    IdListListener {
    companion object {
        private const val TAG = "PBXFaxHistoryViewModel"
    }

    /**
     * The only receiver of FaxListChange events. While it is null, list mutations still happen but
     * nobody is told about them.
     */
    private var changeListener: ((FaxListChange) -> Unit)? =
        null

    /**
     * The current folder. It is the key into emptyItemMap and is copied into filterTypes by
     * resetFilters. Elsewhere 3 selects the draft path, 2 drops deleted faxes, 1 triggers
     * pending-send toasts, and 4 switches deletes to permanent.
     */
    private var filterType: Int = 0

    /**
     * Holds contact rows (FaxContactItem history and PBXFaxHistoryItem drafts), a
     * PBXFaxHistoryEmptyItem placeholder and a LoadMoreItem footer. That is why most lookups
     * filter by type.
     */
    private val items = RangeRemoveList<Any>()
    /**
     * Wraps the same list instance and is never set again in this class. In-place edits do not
     * notify LiveData observers, so content changes reach the UI only through changeListener.
     */
    private val itemsData = MutableLiveData<MutableList<Any>>(items)
    val itemsLiveData: LiveData<MutableList<Any>> = itemsData

    private val emptyStateData = MutableLiveData<Boolean>()
    val emptyStateLiveData: LiveData<Boolean> = emptyStateData

    private val fetchFailedData = MutableLiveData<Boolean>()
    val fetchFailedLiveData: LiveData<Boolean> = fetchFailedData

    /**
     * Each post wraps the text in a new LiveDataValue, so two identical messages still count as
     * two separate values.
     */
    private val toastData = MutableLiveData<LiveDataValue<String>>()
    val toastLiveData: LiveData<LiveDataValue<String>> = toastData

    private val openDetailData = MutableLiveData<LiveDataValue<PbxSipItem>>()
    val openDetailLiveData: LiveData<LiveDataValue<PbxSipItem>> = openDetailData

    private val copyTextData = MutableLiveData<LiveDataValue<String>>()
    val copyTextLiveData: LiveData<LiveDataValue<String>> = copyTextData

    private val filterActiveData = MutableLiveData<Boolean>()
    val filterActiveLiveData: LiveData<Boolean> = filterActiveData

    /**
     * filterTypes, filterStatuses and filterLines are the phone-side filter selections passed to
     * filterHistory or filterDraft. After resetFilters, filterTypes holds exactly the current
     * filterType.
     */
    private val filterTypes = ArrayList<Int>()
    private val filterStatuses = ArrayList<Int>()
    private val filterLines = ArrayList<String>()

    // Placeholder shown for each folder when it has no faxes
    private val emptyItemMap = mapOf(
        0 to PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916),
            getAppContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_inbox
        ),
        1 to PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_empty_title_filter_sent_695833),
            getAppContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_sent
        ),
        2 to PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_title_866916),
            getAppContext().getString(R.string.zm_pbx_fax_history_follow_up_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_follow_up
        ),
        3 to PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_history_drafts_no_fax_title_866916),
            getAppContext().getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
            R.drawable.zm_fax_history_no_faxes_drafts
        ),
        4 to PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_title_866916),
            getAppContext().getString(R.string.zm_pbx_fax_history_deleted_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_deleted
        )
    ).withDefault {
        // withDefault makes getValue return this inbox-style placeholder for any filterType
        // outside 0 to 4, instead of throwing. The lambda runs again on each such lookup. All
        // strings in this map are resolved once, when the ViewModel is constructed.
        PBXFaxHistoryEmptyItem(
            getAppContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_title_866916),
            getAppContext().getString(R.string.zm_pbx_fax_history_inbox_no_fax_content_866916),
            R.drawable.zm_fax_history_no_faxes_inbox
        )
    }

    /**
     * fetchFaxData returns early until local data is loaded. This callback is what fills the list
     * once loading finishes after init.
     */
    private val dataStorageListener = object : IPBXFaxDataStorageSinkUI.OnAllFaxDataLoadedListener {
        override fun onAllFaxDataLoaded() {
            LogHelper.info(TAG, "[OnAllFaxDataLoaded]")
            fetchFaxData()
        }
    }

    private val faxEventListener = object : FaxEventSinkAdapter() {
        // The order matters here. Clearing and then calling updateEmptyState leaves only the
        // placeholder, and Reset redraws it. Prepending drafts afterwards sends a RangeInserted,
        // which removes the placeholder again and becomes a second Reset. Drafts are prepended
        // whatever folder is shown.
        override fun onFaxDataCleared() {
            LogHelper.debug(TAG, "OnClearAllLocalHistory")
            items.clear()
            updateEmptyState()
            dispatchChange(FaxListChange.Reset)
            val drafts = PBXFaxManager.INSTANCE.getAllDraft()
            if (!drafts.isNullOrEmpty()) {
                prependItems(ArrayList(drafts))
            }
        }

        // Only rows that FaxItemActions.filterForFolder keeps for the current folder are added.
        // They are sorted newest first, as insertHistoryData expects. Null, empty or unparsable
        // payloads change nothing and only log.
        override fun onFaxAdded(data: ByteArray?) {
            LogHelper.debug(TAG, "OnFaxHistoryAdded")
            if (data != null && data.isNotEmpty()) {
                try {
                    val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(data)
                    val items = proto.faxHistorysList.map { FaxProtoMappersKt.toFaxHistoryItem(it) }
                    val validItems = FaxItemActions.filterForFolder(filterType, items)
                    if (validItems.isNotEmpty()) {
                        val sortedItems = validItems.sortedWith(CreateTimeComparator())
                        insertHistoryData(ArrayList(sortedItems))
                    }
                } catch (ignored: InvalidProtocolBufferException) {
                    LogHelper.error(TAG, ignored, "[OnFaxHistoryAdded] exception")
                }
            }
        }

        override fun onFaxChanged(data: ByteArray?) {
            LogHelper.debug(TAG, "OnFaxHistoryUpdated")
            if (data != null && data.isNotEmpty()) {
                try {
                    val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(data)
                    val items = proto.faxHistorysList.map {
                        FaxProtoMappersKt.toFaxHistoryItem(it)
                    }
                    // In folder 1, any pending item in the update is named in one send-failed
                    // toast, for example "Ann 555, Bob 777". The list is refetched whether or not
                    // a toast was posted.
                    if (filterType == 1) {
                        val failedItems = items.filter {
                            it.isPending()
                        }.map {
                            "${it.getDisplayName()} ${it.getDisplayNumber()}"
                        }

                        if (failedItems.isNotEmpty()) {
                            postToast(getAppContext().getString(
                                R.string.zm_pbx_fax_notification_send_failed_914484,
                                failedItems.joinToString(", ")
                            ))
                        }
                    }
                    fetchFaxData()
                } catch (ignored: InvalidProtocolBufferException) {
                    LogHelper.error(TAG, ignored, "[OnFaxHistoryUpdated] exception")
                }
            }
        }

        override fun onFaxesDeleted(faxHistoryIds: List<String>?) {
            LogHelper.debug(TAG, "OnFaxHistoryDeleted")
            if (!faxHistoryIds.isNullOrEmpty()) {
                removeItemsByIds(faxHistoryIds)
            }
        }

        // The failure flag that fetchFaxData raises when local history is null is cleared here
        // whatever the result. The payload is not read and no refetch happens.
        override fun onFaxListLoaded(result: Boolean, data: ByteArray?, reqId: String) {
            LogHelper.debug(TAG, "OnQueryFaxHistoryDone, result: $result")
            fetchFailedData.value = false
        }

        override fun onFaxRestoreResult(result: Boolean, reqId: String) {
            LogHelper.debug(TAG, "OnRecoverFaxDone, result: $result")
            if (!result) {
                return
            }
            fetchFaxData()
        }

        // A failure posts a toast and stops. On success, the deleted items parsed from the payload
        // are removed one by one by id. The toast says the faxes moved to trash only when trash is
        // enabled and the folder is not 4. Otherwise it reports items.size, which counts even
        // items without an id.
        override fun onDeleteFaxDone(
            result: Boolean,
            data: ByteArray?,
            reqId: String
        ) {
            LogHelper.debug(TAG, "OnDeleteFaxDone, result: $result")
            if (!result) {
                postToast(getAppContext().getString(R.string.zm_pbx_fax_notification_item_unable_delete_914484))
                return
            }
            if (data != null && data.isNotEmpty()) {
                try {
                    val proto = PhoneProtos.CmmFaxHistoryItemListProto.parseFrom(data)
                    val items = proto.faxHistorysList.map {
                        FaxProtoMappersKt.toFaxHistoryItem(it)
                    }
                    removeItemsByIds(
                        items.mapNotNull { it.getId() }
                    )
                    if (CmmSIPCallManager.getInstance().isFaxTrashEnabled() && filterType != 4) {
                        postToast(getAppContext().getString(R.string.zm_pbx_fax_top_tip_deleted_644913))
                    } else {
                        postToast(getAppContext().getString(R.string.zm_pbx_fax_notification_items_deleted_914484, items.size))
                    }
                } catch (ignored: InvalidProtocolBufferException) {
                    LogHelper.error(TAG, ignored, "[OnDeleteFaxDone] exception")
                }
            }
        }

        override fun onFaxMarkReadResult(result: Boolean, reqId: String) {
            LogHelper.debug(TAG, "OnUpdateFaxReadStatusDone, result: $result")
            if (!result) {
                return
            }
            fetchFaxData()
        }

        // The success flag is not read; only the parsed result matters. A total of 0 returns with
        // no toast. Recipients such as [Ann 555, Bob 777] produce "Ann 555, Bob 777". A null
        // recipient list produces the generic send-failed toast instead.
        override fun onFaxSendResult(success: Boolean, data: ByteArray?, requestId: String) {
            if (data != null && data.isNotEmpty()) {
                try {
                    val proto = PhoneProtos.CmmSendFaxResultProto.parseFrom(data)
                    val result = FaxProtoMappersKt.toSendFaxResult(proto)
                    LogHelper.debug(TAG, "[OnSendFaxDone] sendState: ${result.getTotal()}")
                    if (result.getTotal() == 0) {
                        return
                    }
                    val failedRecipients = result.getRecipients()?.map { "${it.getName()} ${it.getNumber()}" }
                    LogHelper.debug(TAG, "[OnSendFaxDone] failedRecipients: $failedRecipients")
                    if (failedRecipients != null) {
                        postToast(getAppContext().getString(R.string.zm_pbx_fax_notification_send_failed_914484, failedRecipients.joinToString(", ")))
                    } else {
                        postToast(getAppContext().getString(R.string.zm_pbx_fax_top_tip_send_failed_694391))
                    }
                } catch (ignored: InvalidProtocolBufferException) {
                    LogHelper.error(TAG, ignored, "[OnSendFaxDone] exception")
                }
            }
        }

        override fun onFollowupFaxDone(result: Boolean, data: ByteArray?, reqId: String) {
            LogHelper.debug(TAG, "OnFollowupFaxDone, result: $result")
            if (!result) {
                postToast(getAppContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484))
                return
            }
            fetchFaxData()
        }
    }

    /**
     * Any successful web response triggers a full refetch, because the response proto is not
     * inspected.
     */
    private val dataServiceListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        override fun onWebResponse(
            result: Boolean,
            proto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            if (result) {
                LogHelper.info(TAG, "OnRequestDoneForQueryPBXUserInfo")
                fetchFaxData()
            }
        }
    }

    /**
     * The manager is initialised before the listeners are registered. resetFilters must run before
     * the first fetch so that filterTypes holds the folder. The final updateEmptyState adds the
     * placeholder if the fetch returned early on unloaded data.
     */
    init {
        PBXFaxManager.INSTANCE.init()

        IPBXFaxEventSinkUI.getInstance().addListener(faxEventListener)
        IPBXFaxDataStorageSinkUI.getInstance().addListener(dataStorageListener)
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener)

        resetFilters()
        fetchFaxData()
        updateEmptyState()
    }

    /**
     * Counts every history entry the manager holds, not the rows shown. It is 0 when the manager
     * returns null.
     */
    val totalCount: Int
        get() {
            return PBXFaxManager.INSTANCE.getAllHistory()?.size ?: 0
        }

    fun checkAll() {
        items.filterIsInstance<AbstractContact>().forEach {
            it.setChecked(true)
        }
    }

    /**
     * Returns true if at least one contact reported that its numbers were removed; those contacts
     * lose their cached name and are invalidated. The else branch keeps an earlier true. Null or
     * empty input only logs and returns false.
     */
    fun clearSearchNames(infoChangeJids: List<String>?): Boolean {
        if (!infoChangeJids.isNullOrEmpty()) {
            var changed = false
            items.forEach {
                if (it is AbstractContact) {
                    changed = if (it.onNumbersRemoved(infoChangeJids)) {
                        it.clearCachedName()
                        it.invalidate()
                        true
                    } else {
                        changed
                    }
                }
            }
            return changed
        } else {
            LogHelper.info(
                TAG,
                "[clearDisplaySearchNameOnBuddyInfoUpdate] infoChangeJids is empty."
            )
            return false
        }
    }

    /**
     * Appends after everything, including any footer or placeholder. The Inserted change then lets
     * dispatchChange drop the placeholder.
     */
    private fun addItem(item: Any) {
        items.add(item)
        dispatchChange(FaxListChange.Inserted(items.lastIndex))
    }

    /**
     * Silently does nothing when the item is not in the list.
     */
    private fun removeItem(item: Any) {
        val index = items.indexOf(item)
        if (index < 0) {
            return
        }
        items.removeAt(index)
        dispatchChange(FaxListChange.Removed(index))
    }

    /**
     * Out-of-range indexes, including the -1 that lookups return, are ignored, so callers can pass
     * search results without checking them.
     */
    private fun removeItemAt(index: Int) {
        if (index >= 0 && index < items.size) {
            items.removeAt(index)
            dispatchChange(FaxListChange.Removed(index))
        }
    }

    /**
     * Inserts just after the last contact row, so new rows land before any footer or placeholder.
     * For example, [c0, c1, footer] gets the new rows at index 2. With no contacts the index is 0.
     * The parameter shadows the field, which is why this.items is used.
     */
    private fun appendItems(items: List<Any>) {
        val insertIndex = findLastItemIndex() + 1
        this.items.addAll(insertIndex, items)
        dispatchChange(FaxListChange.RangeInserted(insertIndex, items.size))
    }

    /**
     * Only overwrites a slot that already holds a contact, so a placeholder or footer at that
     * index stays as it is.
     */
    private fun replaceItemAt(index: Int, item: AbstractContact) {
        if (items.getOrNull(index) is AbstractContact) {
            items[index] = item
            dispatchChange(FaxListChange.Changed(index))
        }
    }

    /**
     * Removes the last element only when it is a LoadMoreItem.
     */
    private fun removeTrailingFooter() {
        val lastIndex = items.lastIndex
        if (items.getOrNull(lastIndex) is LoadMoreItem) {
            items.removeAt(lastIndex)
            dispatchChange(FaxListChange.Removed(lastIndex))
        }
    }

    /**
     * Returns the index of the first contact row of any kind, or -1 when there is none.
     */
    private fun findFirstItemIndex(): Int {
        items.withIndex().forEach { (index, value) ->
            if (value is AbstractContact) {
                return index
            }
        }
        return -1
    }

    private fun findLastItemIndex(): Int {
        return items.indexOfLast {
            it is AbstractContact
        }
    }

    /**
     * Looks only at FaxContactItem history rows, which skips drafts. Returns -1 when there are no
     * history rows.
     */
    private fun findFirstHistoryIndex(): Int {
        items.withIndex().forEach { (index, value) ->
            if (value is FaxContactItem) {
                return index
            }
        }
        return -1
    }

    private fun findLastHistoryIndex(): Int {
        return items.indexOfLast {
            it is FaxContactItem
        }
    }

    /**
     * Adds at the top. The RangeInserted change removes the placeholder if one is present.
     */
    private fun prependItems(items: List<Any>) {
        this.items.addAll(0, items)
        dispatchChange(FaxListChange.RangeInserted(0, items.size))
    }

    /**
     * New rows go directly above the first history row, so they stay below any leading drafts. For
     * example, [draft, h1, h2] inserts at 1. With no history rows, they go after the last contact.
     */
    private fun insertItems(items: List<Any>) {
        val insertIndex = findFirstHistoryIndex().let {
            if (it < 0) {
                findLastItemIndex() + 1
            } else
                it
        }
        this.items.addAll(insertIndex, items)
        dispatchChange(FaxListChange.RangeInserted(insertIndex, items.size))
    }

    /**
     * Builds an id-to-item map in which a later duplicate id wins and null or empty ids are
     * skipped. It then replaces each existing contact whose id matches. Each replacement is a set,
     * not an insert, so indexes stay stable during the loop.
     */
    private fun updateItems(otherList: List<AbstractContact>) {
        if (items.isNotEmpty() && otherList.isNotEmpty()) {
            val idMap = mutableMapOf<String, AbstractContact>()
            otherList.forEach {
                val id = it.getId()
                if (!id.isNullOrEmpty()) {
                    idMap[id] = it
                }
            }
            items.forEachIndexed { index, value ->
                if (value is AbstractContact) {
                    val key = value.getId()
                    val newItem = idMap[key]
                    if (newItem != null) {
                        replaceItemAt(index, newItem)
                    }
                }
            }
        }
    }

    /**
     * Leaves status and line filters empty and the type filter holding only the current folder.
     * toggleFilter treats this state as the default.
     */
    private fun resetFilters() {
        filterTypes.clear()
        filterStatuses.clear()
        filterLines.clear()
        filterTypes.add(filterType)
    }

    /**
     * Replaces a trailing footer in place (Changed) or appends a new one (Inserted). It does not
     * touch emptyStateData.
     */
    private fun setEmptyState(visible: Boolean) {
        val newFooter = LoadMoreItem(visible)
        val change: FaxListChange
        val footerIndex = items.lastIndex
        if (items.getOrNull(footerIndex) is LoadMoreItem) {
            items[footerIndex] = newFooter
            change = FaxListChange.Changed(footerIndex)
        } else {
            items.add(newFooter)
            change = FaxListChange.Inserted(items.lastIndex)
        }
        dispatchChange(change)
    }

    /**
     * Adds the placeholder when the list is empty or holds only a footer, replacing the footer in
     * that case. It returns true only then. It does not dispatch a change; dispatchChange turns a
     * true result into a Reset.
     */
    private fun updateEmptyState(): Boolean {
        if (items.isEmpty()) {
            items.add(emptyItemMap.getValue(filterType))
            emptyStateData.value = true
            return true
        } else if (items.size == 1 && (items[0] is LoadMoreItem)) {
            items.clear()
            items.add(emptyItemMap.getValue(filterType))
            emptyStateData.value = true
            return true
        }

        emptyStateData.value = false
        return false
    }

    /**
     * Finds the placeholder for the current folder through indexOf. It does not dispatch a change;
     * the caller decides what to send.
     */
    private fun removeEmptyItem(): Boolean {
        val index = items.indexOf(emptyItemMap.getValue(filterType))
        if (index < 0) {
            return false
        }
        items.removeAt(index)
        return true
    }

    // New items newer than the first history entry go before it, older than the last go after it,
    // anything else is inserted one by one by create time.
    private fun insertHistoryData(items: List<FaxContactItem>) {
        LogHelper.info(TAG, "insertHistoryDataList")
        // A missing first or last history row gives -1, so with no history any new batch takes the
        // insertItems branch. Example with existing history times 100..50: [120, 110] goes above,
        // [40, 30] is appended, and [90, 60] is merged one by one.
        val startTime = getItemAt(findFirstHistoryIndex())?.getCreateTime() ?: -1L
        val endTime = getItemAt(findLastHistoryIndex())?.getCreateTime() ?: -1L

        val firstNewItem = items.firstOrNull()
        val lastNewItem = items.lastOrNull()

        val firstTime = firstNewItem?.getCreateTime() ?: -1L
        val lastTime = lastNewItem?.getCreateTime() ?: -1L

        when {
            lastTime >= startTime -> insertItems(items)
            firstTime <= endTime -> appendItems(items)
            else -> insertSortedItems(items)
        }
    }

    /**
     * Each id is searched for separately. An unknown id gives -1, which removeItemAt ignores. Each
     * removal dispatches its own Removed change, so removing the last row restores the
     * placeholder.
     */
    private fun removeItemsByIds(faxIds: List<String>?) {
        faxIds?.forEach { faxId ->
            val index = items.indexOfFirst { it is AbstractContact && it.getId() == faxId }
            removeItemAt(index)
        }
    }

    /**
     * Each new item goes before the first history row that is not newer than it, which keeps the
     * list newest first. Example: existing [100, 50] plus 70 gives [100, 70, 50]. A tie is placed
     * before the equal row. If no history row matches, the item goes after the last contact.
     */
    private fun insertSortedItems(items: List<FaxContactItem>) {
        items.forEach {
            val idx = this.items.indexOfFirst { existingItem ->
                existingItem is FaxContactItem && existingItem.getCreateTime() <= it.getCreateTime()
            }
            val insertIndex = if (idx == -1) {
                findLastItemIndex() + 1
            } else
                idx
            this.items.add(insertIndex, it)
            dispatchChange(FaxListChange.Inserted(insertIndex))
        }
    }


    /**
     * The !! throws a NullPointerException if the application context is not yet available. That
     * also applies during construction, because emptyItemMap calls this.
     */
    private fun getAppContext(): Context {
        val context = ZmBaseApplication.getAppContext()!!
        return context
    }

    /**
     * Uses setValue, so LiveData requires this to run on the main thread. The same holds for every
     * other .value assignment in this class.
     */
    private fun postToast(text: String) {
        toastData.value = LiveDataValue(text)
    }

    // Adding to an empty list drops the placeholder, removing the last item brings it back;
    // both cases force a full refresh.
    private fun dispatchChange(change: FaxListChange) {
        // Example: [placeholder] plus two prepended drafts becomes [d1, d2, placeholder], and the
        // Inserted branch removes the placeholder and sends Reset. Removing the only row leaves an
        // empty list, updateEmptyState adds the placeholder, and Reset is sent. Changed and Reset
        // pass through unchanged.
        @Suppress("NAME_SHADOWING") var change = change
        when (change) {
            is FaxListChange.Inserted, is FaxListChange.RangeInserted -> {
                if (removeEmptyItem()) {
                    emptyStateData.value = false
                    change = FaxListChange.Reset
                }
            }

            is FaxListChange.Removed -> {
                if (updateEmptyState()) {
                    change = FaxListChange.Reset
                }
            }

            else -> {}
        }
        changeListener?.invoke(change)
    }

    /**
     * A history row is deleted through an asynchronous request, and the row disappears in
     * onDeleteFaxDone. A draft is deleted locally and removed at once, but only if deleteFaxDraft
     * returns true.
     */
    override fun onDeleteClick(position: Int) {
        val item = items.getOrNull(position)
        when (item) {
            is FaxContactItem -> {
                val id = item.getId()
                if (!id.isNullOrEmpty()) {
                    val faxIds = listOf(id)
                    PBXFaxManager.INSTANCE.requestDeleteFax(faxIds, FaxItemActions.getRequestTag())
                }
            }
            is PBXFaxHistoryItem -> {
                val id = item.getId()
                if (!id.isNullOrEmpty()) {
                    val faxIds = listOf(id)
                    if (PBXFaxManager.INSTANCE.deleteFaxDraft(faxIds)) {
                        removeItemAt(position)
                    }
                }
            }
        }
    }

    override fun onCancelClick(position: Int) {
    }

    /**
     * Sends the opposite of the current follow-up state: a followed-up fax gets false, any other
     * gets true. onFollowupFaxDone then refetches or posts a toast.
     */
    override fun onMoreClick(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            val shouldLoad = item.isFollowedUp()
            val id = item.getId()
            if (id != null) {
                val faxIds = listOf(id)
                PBXFaxManager.INSTANCE.requestFollowUpFax(faxIds, !shouldLoad, FaxItemActions.getRequestTag())
            }
        }
    }

    /**
     * Posts the row's number as the text to copy. Rows that are not history rows are ignored.
     */
    override fun onShareClick(position: Int) {
        items.getOrNull(position)?.let {
            if (it is FaxContactItem) {
                val id = it.getNumber()
                copyTextData.value = LiveDataValue(id)
            }
        }
    }

    /**
     * Issues requestRecoverFax for the row. onFaxRestoreResult refetches the list when it
     * succeeds.
     */
    override fun onRetryClick(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            val id = item.getId()
            if (id != null) {
                val faxIds = listOf(id)
                PBXFaxManager.INSTANCE.requestRecoverFax(faxIds, FaxItemActions.getRequestTag())
            }
        }
    }

    override fun onDownloadClick(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            val id = item.getId()
            if (id != null) {
                val faxIds = listOf(id)
                PBXFaxManager.INSTANCE.requestPermanentDeleteFax(faxIds, FaxItemActions.getRequestTag())
            }
        }
    }

    /**
     * Passes true when the read status is 0 and false otherwise, so repeated long clicks flip it.
     * onFaxMarkReadResult refetches on success.
     */
    override fun onItemLongClick(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            val read = (item.getReadStatus() == 0)
            val id = item.getId()
            if (id != null) {
                val faxIds = listOf(id)
                PBXFaxManager.INSTANCE.requestUpdateFaxReadStatus(faxIds, read, FaxItemActions.getRequestTag())
            }
        }
    }

    /**
     * Builds a PbxSipItem from the row's number and display name and posts it as a one-shot event
     * for the detail screen.
     */
    override fun onItemClick(position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            val di = item.getNumber()
            val displayName = item.getDisplayName()
            val data = PbxSipItem(
                0,
                di,
                displayName,
                null
            )
            openDetailData.value = LiveDataValue(data)
        }
    }

    /**
     * Tablet loader. It queries the single given folder and ignores status and line filters.
     * Folder 3 reads all drafts. Otherwise null history starts a server query and raises the
     * failure flag, while folder 2 drops deleted faxes. The deleted-fax filter checks filterType,
     * not the filter argument.
     */
    private fun loadFaxFolder(filter: Int) {
        if (filter == 3) {
            val items = PBXFaxManager.INSTANCE.getAllDraft()
            if (!items.isNullOrEmpty()) {
                prependItems(ArrayList(items))
            }
        } else {
            val faxFolderList = PBXFaxManager.INSTANCE.filterHistory(listOf(filter))
            if (faxFolderList != null) {
                var convertedList: List<FaxContactItem> = faxFolderList
                if (filterType == 2) {
                    convertedList = convertedList.filter {
                        !it.isDeleted()
                    }
                }
                appendItems(ArrayList(convertedList))
            } else {
                PBXFaxManager.INSTANCE.requestRecentFaxHistory(FaxItemActions.getRequestTag())
                fetchFailedData.value = true
            }
        }
    }

    /**
     * Keeps history rows that have an id and are neither pending nor already followed up.
     * Read-only rows are only counted for a permission toast. The rest are sent in one follow-up
     * request, and if that request returns false a toast is posted. Example: 5 rows with 1 pending
     * and 2 read-only gives 2 ids and "2" in the toast.
     */
    override fun onIdsChanged(positions: List<Int>) {
        val noFollow = positions.map {
            items.getOrNull(it)
        }.filterIsInstance<FaxContactItem>().filter {
            it.getId() != null && !it.isPending() && !it.isFollowedUp()
        }
        val noPermission = noFollow.filter {
            it.isReadOnly()
        }
        val followIds = noFollow.filterNot {
            it.isReadOnly()
        }.mapNotNull {
            it.getId()
        }.toMutableList()

        if (followIds.isNotEmpty()) {
            if (!PBXFaxManager.INSTANCE.requestFollowUpFax(followIds, true, FaxItemActions.getRequestTag())) {
                postToast(getAppContext().getString(R.string.zm_pbx_fax_notification_unable_follow_up_914484))
            }
        }

        if (noPermission.isNotEmpty()) {
            postToast(getAppContext().getString(R.string.zm_pbx_fax_history_follow_up_lack_permission_907556, noPermission.size))
        }
    }

    /**
     * Positions that are out of range or not history rows are skipped. The recover request is sent
     * even when no ids remain.
     */
    override fun onIdsMoved(indices: List<Int>) {
        val faxIds = indices.mapNotNull {
            items.getOrNull(it)
        }.filterIsInstance<FaxContactItem>().mapNotNull {
            it.getId()
        }.toMutableList()
        PBXFaxManager.INSTANCE.requestRecoverFax(faxIds, FaxItemActions.getRequestTag())
    }

    /**
     * Rows without an id are dropped without being counted. Rows that canDelete rejects are
     * counted in failedCount. The count is updated inside filter, which is safe only because
     * List.filter runs eagerly. Folder 4 uses permanent delete, other folders use normal delete,
     * and the request is sent even with no ids.
     */
    override fun onIdsRemoved(positions: List<Int>) {
        var failedCount = 0
        val faxIds = positions.map {
            items.getOrNull(it)
        }.filterIsInstance<FaxContactItem>().filter {
            if (it.getId() == null) {
                false
            } else if (it.canDelete()) {
                true
            } else {
                failedCount++
                false
            }
        }.mapNotNull {
            it.getId()
        }.toMutableList()
        if (filterType == 4) {
            PBXFaxManager.INSTANCE.requestPermanentDeleteFax(faxIds, FaxItemActions.getRequestTag())
        } else {
            PBXFaxManager.INSTANCE.requestDeleteFax(faxIds, FaxItemActions.getRequestTag())
        }

        if (failedCount > 0) {
            postToast(
                getAppContext().getString(R.string.zm_pbx_fax_history_delete_item_failed_866916, failedCount)
            )
        }
    }

    /**
     * Only draft rows are considered. They are deleted locally, and they are removed from the list
     * and a toast is posted only when deleteFaxDraft returns true.
     */
    override fun onIdsSelected(positions: List<Int>) {
        val faxIds = positions.map {
            items.getOrNull(it)
        }.filterIsInstance<PBXFaxHistoryItem>().mapNotNull {
            it.getId()
        }.toMutableList()
        if (PBXFaxManager.INSTANCE.deleteFaxDraft(faxIds)) {
            removeItemsByIds(faxIds)
            postToast(getAppContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916))
        }
    }

    /**
     * Counts contact rows that FaxItemActions.isExcluded does not exclude. Placeholder and footer
     * rows never count.
     */
    fun countVisibleItems(): Int {
        if (items.isEmpty()) {
            return 0
        }

        return items.fold(0) { acc, item ->
            if (item is AbstractContact && !FaxItemActions.isExcluded(item)) {
                acc + 1
            } else {
                acc
            }
        }
    }

    /**
     * Counts entries from a manager query on filter value 6 whose read status is 0. The result is
     * independent of the rows shown.
     */
    fun countStarredItems(): Int {
        val starred = PBXFaxManager.INSTANCE.filterHistory(listOf(6))
        return if (!starred.isNullOrEmpty()) {
            starred.filter {
                it.getReadStatus() == 0
            }.size
        } else {
            0
        }
    }

    /**
     * Does the same local draft delete as onDeleteClick, with an added toast. Nothing changes
     * unless deleteFaxDraft returns true.
     */
    fun discardDraft(position: Int) {
        val item = items.getOrNull(position)
        if (item is PBXFaxHistoryItem) {
            val id = item.getId()
            if (id != null) {
                val faxIds = listOf(id)
                if (PBXFaxManager.INSTANCE.deleteFaxDraft(faxIds)) {
                    removeItemAt(position)
                    postToast(getAppContext().getString(R.string.zm_pbx_fax_history_drafts_draft_discarded_866916))
                }
            }
        }
    }

    /**
     * Returns with the list untouched until PBXFaxManager is ready. onAllFaxDataLoaded and
     * onWebResponse call back in here later.
     */
    fun fetchFaxData() {
        // This is the full rebuild path. It clears the list, loads by device type, then restores
        // the placeholder if nothing was loaded. Every refetch in this class ends up here.
        LogHelper.debug(TAG, "fetch fax data")
        if (!PBXFaxManager.INSTANCE.isLocalDataLoaded()) {
            return
        }

        // Reset is sent only when there was something to clear. The placeholder from an earlier
        // empty state is cleared here too, and updateEmptyState adds it back if needed.
        if (items.isNotEmpty()) {
            items.clear()
            dispatchChange(FaxListChange.Reset)
        }

        if (ZmDeviceUtils.isTabletNew()) {
            loadFaxFolder(filterType)
        } else {
            // Phone path. The filter lists are copied, so later toggles do not change a bean that
            // has already been passed. Example: folder 0 with no extra filters gives types [0],
            // empty statuses and empty lines.
            val filterParam = PBXFaxFilterParamBean(
                filterTypes.toList(),
                filterStatuses.toList(),
                filterLines.toList()
            )
            LogHelper.debug(TAG, "filter param: $filterParam")

            if (filterType == 3) {
                val drafts = PBXFaxManager.INSTANCE.filterDraft(filterParam)
                if (drafts != null && drafts.isNotEmpty()) {
                    prependItems(ArrayList(drafts))
                }
            } else {
                val faxList = PBXFaxManager.INSTANCE.filterHistory(filterParam)
                if (faxList != null) {
                    var convertedList: List<FaxContactItem> = faxList
                    if (filterType == 2) {
                        convertedList = convertedList.filter {
                            !it.isDeleted()
                        }
                    }
                    appendItems(ArrayList(convertedList))
                } else {
                    // With no local history, a server query is started and the failure flag is
                    // raised. onFaxListLoaded clears the flag whatever its result.
                    PBXFaxManager.INSTANCE.requestRecentFaxHistory(FaxItemActions.getRequestTag())
                    fetchFailedData.value = true
                }
            }
        }
        // Runs after both paths. Appends and prepends have already removed any placeholder, so
        // this only adds one when the load produced nothing.
        updateEmptyState()
    }

    /**
     * Returns -1 for a null or empty id, or when no contact row has that id.
     */
    fun indexOfItemId(id: String?): Int {
        if (id.isNullOrEmpty()) {
            return -1
        }
        return items.indexOfFirst { it is AbstractContact && id == it.getId() }
    }

    /**
     * Returns whatever requestRecentFaxHistory returns, and every call also issues that server
     * request.
     */
    fun isFaxAvailable(): Boolean {
        return PBXFaxManager.INSTANCE.requestRecentFaxHistory(FaxItemActions.getRequestTag())
    }

    /**
     * Checks whether the payload is present in the list that matches the menu item's category.
     */
    fun isFilterSelected(tag: FilterMenuItemTag): Boolean {
        return when (tag.getMenuItemType()) {
            FilterMenuItemType.TYPE -> {
                tag.getPayload() in filterTypes
            }

            FilterMenuItemType.STATUS -> {
                tag.getPayload() in filterStatuses
            }

            FilterMenuItemType.LINES -> {
                tag.getPayload() in filterLines
            }
        }
    }

    fun getChangeListener(): ((FaxListChange) -> Unit)? = changeListener

    fun setChangeListener(listener: ((FaxListChange) -> Unit)?) {
        this.changeListener = listener
    }

    /**
     * Does nothing when the folder is unchanged. filterType must be set before resetFilters so the
     * new folder is seeded into filterTypes. resetItems then refetches, and the failure and
     * filter-active flags are cleared.
     */
    fun setFilterType(filterType: Int) {
        if (this.filterType != filterType) {
            this.filterType = filterType
            resetFilters()
            resetItems()
            fetchFailedData.value = false
            filterActiveData.value = false
        }
    }

    fun getFilterType(): Int = filterType

    /**
     * Returns null for out-of-range positions and for placeholder or footer rows.
     */
    fun getItemAt(position: Int): AbstractContact? {
        return items.getOrNull(position) as? AbstractContact
    }

    /**
     * Clears the cached name of every contact whose searchForName returns true. Returns true if
     * any were cleared; the list itself is not dispatched.
     */
    fun updateFooter(): Boolean {
        var needUpdate = false
        items.forEach {
            if (it is AbstractContact && it.searchForName()) {
                it.clearCachedName()
                needUpdate = true

            }
        }
        return needUpdate
    }

    fun onEmptyClick(type: Int) {
    }

    /**
     * Sends Reset before fetching. fetchFaxData then sees an empty list and does not send a second
     * Reset.
     */
    private fun resetItems() {
        items.clear()
        dispatchChange(FaxListChange.Reset)
        fetchFaxData()
    }

    /**
     * A payload of the wrong type, or an empty line string, changes nothing, but the list is still
     * refetched. Each valid payload is added if absent and removed if present.
     */
    fun toggleFilter(type: FilterMenuItemType, payload: Any?) {
        if (payload == null) {
            return
        }
        when (type) {
            FilterMenuItemType.TYPE -> {
                if (payload is Int) {
                    if (payload !in filterTypes) {
                        filterTypes.add(payload)
                    } else {
                        filterTypes.remove(payload)
                    }
                }
            }

            FilterMenuItemType.STATUS -> {
                if (payload is Int) {
                    if (payload !in filterStatuses) {
                        filterStatuses.add(payload)
                    } else {
                        filterStatuses.remove(payload)
                    }
                }
            }

            FilterMenuItemType.LINES -> {
                if (payload is String && payload.isNotEmpty()) {
                    if (payload !in filterLines) {
                        filterLines.add(payload)
                    } else {
                        filterLines.remove(payload)
                    }
                }
            }
        }
        fetchFaxData()

        // The filter counts as inactive when filterTypes has at most one entry and nothing else is
        // set. For example, [0] with no status or line filters is inactive, while [0, 1] is
        // active.
        val isDefaultFilter = (filterTypes.size <= 1 && filterStatuses.isEmpty() && filterLines.isEmpty())
        filterActiveData.value = !isDefaultFilter
    }

    /**
     * A contact is updated when its number is in the set. A looked-up name is cleared, and a
     * contact with buddy meta info is invalidated; one row can get both. Returns true if any row
     * changed.
     */
    fun refreshDisplayNames(disableItemIds: Set<String>): Boolean {
        var updateData = false
        items.forEach {
            if (it is AbstractContact) {
                if (it.isNameLookedUp() && it.isNumberInSet(disableItemIds)) {
                    it.clearCachedName()
                    updateData = true
                }
                if (it.getBuddyMetaInfo() != null && it.isNumberInSet(disableItemIds)) {
                    it.invalidate()
                    updateData = true
                }
            }
        }
        return updateData
    }

    /**
     * Sets the checked state only on contact rows that are not excluded. checkAll, by contrast,
     * checks every contact row.
     */
    fun setItemsEnabled(value: Boolean) {
        items.filterIsInstance<AbstractContact>()
            .filter {
                !FaxItemActions.isExcluded(it)
            }
            .forEach {
                it.setChecked(value)
            }
    }

    /**
     * True only when the SDK has no SIP calls and the manager is not in a call.
     */
    val isSipCallIdle: Boolean
        get() = !CmmSIPCallManager.getInstance().hasSipCallsInSdk() && !CmmSIPCallManager.getInstance()
            .isInCall()

    /**
     * Passes the history row's number to FaxItemActions. Other row types are ignored.
     */
    fun openFaxFile(context: Context, position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            FaxItemActions.openFaxFile(context, item.getNumber())
        }
    }

    fun openContact(context: Context, position: Int) {
        val item = items.getOrNull(position)
        if (item is FaxContactItem) {
            FaxItemActions.openContact(context, item.getNumber())
        }
    }

    /**
     * Unregisters from all three sinks that init registered with. Without this, those sinks would
     * keep calling into, and holding, a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        IPBXFaxEventSinkUI.getInstance().removeListener(faxEventListener)
        IPBXFaxDataStorageSinkUI.getInstance().removeListener(dataStorageListener)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener)
    }

    // Newest first
    class CreateTimeComparator : Comparator<Any> {
        /**
         * Sorts newest first by comparing p1 to p0. For example, times 50 and 100 come out as
         * [100, 50]. Both arguments must be FaxContactItem, or the cast throws.
         */
        override fun compare(p0: Any?, p1: Any?): Int {
            return compareValues((p1 as FaxContactItem).getCreateTime(), (p0 as FaxContactItem).getCreateTime())
        }
    }
}
