/*
 * Keeps the list of scheduled SMS messages for one session, or for every session when no session
 * id is set. It pages them out of CmmSIPMessageManager's local store and asks the server for new
 * or older data when the local store runs out. Three request ids track outstanding requests, and
 * each completion callback acts only when its reqId matches the stored id, then clears it to ""
 * and hides loading. Create, update and remove events patch scheduleMessages in place, re-sort it
 * newest first by scheduledTime and publish the same list object again through messages. messages
 * is set synchronously, so the methods that set it must run on the main thread, while loading and
 * empty are posted.
 */
package us.zoom.zphone.zpbx.ui.sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import androidx.lifecycle.MutableLiveData
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager

class SmsScheduleMsgViewModel : ViewModel() {

    /**
     * Single backing list that messages always holds; it is mutated in place and re-assigned to
     * _messages only to notify observers.
     */
    val scheduleMessages = RangeRemoveList<SmsScheduleMessageItem>()

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _empty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = _empty

    // 会话id
    private var sessionId: String? = null
    /**
     * Null or "" means no request of that kind is outstanding; the done callbacks reset matched
     * ids to "".
     */
    private var loadOldReqId: String? = null
    private var loadNewReqId: String? = null
    private var syncReqId: String? = null

    /**
     * Starts out holding scheduleMessages itself, so observers see the shared instance from the
     * first emission.
     */
    private val _messages = MutableLiveData<RangeRemoveList<SmsScheduleMessageItem>>(scheduleMessages)
    val messages: LiveData<RangeRemoveList<SmsScheduleMessageItem>> = _messages

    companion object {
        /**
         * Used both as the local page size and as the server request size.
         */
        private const val PAGE_SIZE: Int = 100
        private const val TAG = "SmsScheduleMsgViewModel"
    }

    fun refresh() {
        LogHelper.i(TAG, "doPullDownToRefresh mLoadNewReqId: %s", loadNewReqId)
        if (loadOldReqId.isNullOrEmpty() && loadNewReqId.isNullOrEmpty()) {
            requestSyncScheduleMessages(false, 0)
            // Shows loading only when the manager returned a non-empty request id, that is, when a
            // request really started.
            if (!StringUtils.isEmptyOrNull(loadOldReqId) || !StringUtils.isEmptyOrNull(loadNewReqId)) {
                _loading.postValue(true)
            }
        }
    }

    private fun updateScheduleMessage(scheduleId: String) {
        val msg = CmmSIPMessageManager.getInstance().getScheduleMessageById(scheduleId) ?: return
        var bUpdate = false
        // Replaces every entry with a matching id rather than stopping at the first, and setting
        // by index does not change the list's size during iteration.
        scheduleMessages.forEachIndexed { index, item ->
            if (StringUtils.isSameString(item.id, scheduleId)) {
                scheduleMessages[index] = SmsScheduleMessageItem.fromProto(msg)
                bUpdate = true
            }
        }
        // Re-sorts because the updated message may carry a new scheduledTime.
        if (bUpdate) {
            sortMessages(scheduleMessages)
            _messages.value = scheduleMessages
        }
    }

    /**
     * Stops at the first matching id, then posts whether the list became empty.
     */
    fun removeScheduleMessage(scheduleId: String) {
        val iterator = scheduleMessages.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (StringUtils.isSameString(item.id, scheduleId)) {
                iterator.remove()
                _messages.value = scheduleMessages
                _empty.postValue(scheduleMessages.isEmpty())
                break
            }
        }
    }

    /**
     * Unlike setSessionId, this also clears and refills the list for the new session.
     */
    fun resetForSession(sessId: String?) {
        sessionId = sessId
        reloadMessages()
    }

    fun reloadMessages() {
        // Skipped while a full load is pending, because onLoadOldDone calls this again once that
        // load completes.
        if (!loadOldReqId.isNullOrEmpty()) return
        scheduleMessages.clear()
        _empty.postValue(false)
        fetchMissingMessages()
        // Reports empty only when nothing is held locally and the server has nothing more;
        // otherwise it just hides loading.
        if (scheduleMessages.isEmpty() && !CmmSIPMessageManager.getInstance().hasMoreOnServer()) {
            _empty.postValue(true)
        } else {
            _loading.postValue(false)
        }
    }

    fun fetchMissingMessages() {
        val pMessageItems = CmmSIPMessageManager.getInstance()
        // Runs only when the local store holds more messages than the UI list.
        if (pMessageItems.getScheduleMessageCount() > scheduleMessages.size) {
            // 关键分页字段
            val sceduleIds = java.util.ArrayList<String>()
            // The cursor is the id of the shown item with the smallest scheduledTime: with times
            // 300, 200 and 100, it is the id of the item at 100. With an empty list it stays ""
            // and nTimestamp stays MAX_VALUE.
            var nTimestamp = java.lang.Long.MAX_VALUE
            var currentScheduleId = ""
            scheduleMessages.forEach {
                if (!StringUtils.isEmptyOrNull(it.id)) {
                    sceduleIds.add(it.id)
                    if (it.scheduledTime < nTimestamp) {
                        nTimestamp = it.scheduledTime
                        currentScheduleId = it.id
                    }
                }
            }
            val items: MutableList<SmsScheduleMessageItem> = ArrayList()
            // Tries the session query first and falls back to the global query when there is no
            // session or the session query returns null.
            var scheduleList = sessionId?.let {
                pMessageItems.getSessionScheduleMessages(it, currentScheduleId, PAGE_SIZE)
            }
            if (scheduleList == null) {
                scheduleList = pMessageItems.getScheduleMessages(currentScheduleId, PAGE_SIZE)
            }
            if (scheduleList != null && scheduleList.messagesCount > 0) {
                for (i in 0 until scheduleList.messagesCount) {
                    val v = scheduleList.getMessages(i)
                    // Skips ids already in the list, so overlapping pages do not add duplicates.
                    if (!sceduleIds.contains(v.scheduleId)) {
                        val item: SmsScheduleMessageItem = SmsScheduleMessageItem.fromProto(v)
                        items.add(item)
                    }
                }
            }
            // Nothing new means no change and no notification.
            if (items.isEmpty()) {
                return
            }
            // An empty cursor means nothing was shown yet, so the page replaces the list and is
            // sorted. Otherwise it is appended in the order the manager returned it, without
            // re-sorting.
            if (StringUtils.isEmptyOrNull(currentScheduleId)) {
                replaceMessages(items)
            } else {
                scheduleMessages.addAll(items)
                _messages.value = scheduleMessages
            }
        }
    }


    fun loadMore() {
        // Does nothing while a server sync or a full load is outstanding.
        if (!StringUtils.isEmptyOrNull(syncReqId)) return
        if (!StringUtils.isEmptyOrNull(loadOldReqId)) return
        if (hasMoreItems()) {
            fetchMissingMessages()
            return
        } else {
            if (CmmSIPMessageManager.getInstance().hasMoreOnServer()) {
                // Asks the server for more once the local store is used up; onSyncIdsDone then
                // calls loadMore again to page in what arrived.
                syncReqId = CmmSIPMessageManager.getInstance().requestMoreScheduleMessages(PAGE_SIZE, false, 0)
                if (syncReqId?.isNotEmpty() == true) {
                    _loading.postValue(true)
                }
            }
        }
    }

    // 是否需要后续分页了。
    private fun hasMoreItems(): Boolean {
        val totalCount: Int = CmmSIPMessageManager.getInstance().getScheduleMessageCount()
        val uiCount = scheduleMessages.size
        LogHelper.d(TAG, "total count:%d, ui count:%d", totalCount, uiCount)
        // For example, 250 local and 200 shown gives true, and a local page is fetched.
        return uiCount < totalCount
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * True only when there is neither a stream conflict nor an active call.
     */
    val isNotInCall: Boolean
        get() = !CmmSIPCallManager.getInstance().isStreamConflict && !CmmSIPCallManager.getInstance().isInCall()

    fun setSessionId(sessionId: String?) {
        // Only stores the id; no reload happens.
        this.sessionId = sessionId
    }


    fun onScheduleMessageUpdated(scheduleId: String, eventSessionId: String) {
        LogHelper.d(TAG, "OnScheduleMessageUpdated : schedule_id: %s,sessionId:%s", scheduleId, eventSessionId)
        // With no session set, every event is applied; otherwise only events for the current
        // session are.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            updateScheduleMessage(scheduleId)
        } else if (StringUtils.isSameString(eventSessionId, sessionId)) {
            updateScheduleMessage(scheduleId)
        }
    }

    /**
     * Sorts by scheduledTime descending: times 100, 300, 200 become 300, 200, 100. The sorted copy
     * is written back into the same collection so the instance held by messages stays current.
     */
    private fun sortMessages(items: MutableCollection<SmsScheduleMessageItem>) {
        // 按时间倒序
        val result = { item1: SmsScheduleMessageItem, item2: SmsScheduleMessageItem ->
            if (item1 == item2) 0 else item2.scheduledTime.compareTo(item1.scheduledTime)
        }
        val sorted = items.sortedWith { item1, item2 -> result(item1, item2) }
        items.clear()
        items.addAll(sorted)
    }

    private fun replaceMessages(itemList: Collection<SmsScheduleMessageItem>) {
        scheduleMessages.clear()
        scheduleMessages.addAll(itemList)
        sortMessages(scheduleMessages)
        _messages.value = scheduleMessages
    }

    private fun addNewScheduleMessage(scheduleId: String) {
        LogHelper.d(TAG, "addNewScheduleMessage item size: %d", scheduleMessages.size)
        val item = CmmSIPMessageManager.getInstance().getScheduleMessageById(scheduleId)?.let {
            SmsScheduleMessageItem.fromProto(it).also { newItem ->
                if (scheduleMessages.none { old -> StringUtils.isSameString(old.id, scheduleId) }) scheduleMessages.add(0, newItem)
                sortMessages(scheduleMessages)
                LogHelper.d(TAG, "addNewScheduleMessage !items.contains(item)-> after add item size: %d", scheduleMessages.size)
                _messages.value = scheduleMessages
            }
        }

        // Reached when the manager has no message for the id; the empty state is still posted
        // below.
        if (item == null) {
            LogHelper.d(TAG, "addNewScheduleMessage: fail")
        }
        _empty.postValue(scheduleMessages.isEmpty())
    }

    fun requestSyncScheduleMessages(isCheck: Boolean, version: Int) {
        val manager = CmmSIPMessageManager.getInstance()
        // A sync token selects an incremental sync, which completes via onSyncDone; without one, a
        // full load completes via onLoadOldDone.
        if (manager.getSyncToken()?.isNotEmpty() == true) {
            loadNewReqId = manager.requestSyncNewScheduleMessages(isCheck, version)
            LogHelper.i(TAG, "requestSyncNewScheduleMessages mLoadNewReqId: %s", loadNewReqId)
        } else {
            loadOldReqId = manager.requestLoadScheduleMessages(isCheck, version)
        }
    }

    fun retry() {
        reloadMessages()
    }

    fun onScheduleMessageCreated(scheduleId: String, eventSessionId: String) {
        LogHelper.d(TAG, "OnScheduleMessageCreated : schedule_id: %s,sessionId:%s", scheduleId, eventSessionId)
        if (StringUtils.isEmptyOrNull(sessionId)) {
            addNewScheduleMessage(scheduleId)
        } else if (StringUtils.isSameString(eventSessionId, sessionId)) {
            addNewScheduleMessage(scheduleId)
        }
    }

    fun onSyncDone(result: Int, reqId: String, scheduleIds: List<String>?, updateIds: List<String>?, removeIds: List<String>?) {
        LogHelper.i(TAG, "OnRequestDoneForISyncScheduleMessages mLoadNewReqId: %s, req_id:%s", loadNewReqId, reqId)
        if (StringUtils.isSameString(reqId, loadNewReqId)) {
            loadNewReqId = ""
            _loading.postValue(false)
            // A result of 0 counts as success and applies the id diff; any other result only
            // refreshes the empty state.
            if (result == 0) {
                applySyncResults(scheduleIds, updateIds, removeIds)
            } else {
                _empty.postValue(scheduleMessages.isEmpty())
            }
        }
    }

    fun onLoadOldDone(result: Int, reqId: String) {
        if (!StringUtils.isSameString(reqId, loadOldReqId)) {
            return
        }
        // Must be cleared before reloadMessages, which returns early while loadOldReqId is
        // non-empty.
        loadOldReqId = ""
        _loading.postValue(false)
        if (result == 0) {
            reloadMessages()
        } else {
            _empty.postValue(scheduleMessages.isEmpty())
        }
    }

    fun onSyncIdsDone(result: Int, reqId: String, scheduleIds: List<String>) {
        if (!StringUtils.isSameString(syncReqId, reqId)) {
            return
        }
        // Must be cleared before loadMore, which returns early while syncReqId is non-empty.
        syncReqId = ""
        _loading.postValue(false)
        if (result == 0) {
            loadMore()
        } else {
            _empty.postValue(scheduleMessages.isEmpty())
        }
    }
    fun removeMessages(tmpList: List<String>) {
        // Goes through applySyncResults so the list is rebuilt, sorted and its empty state posted.
        applySyncResults(null, null, tmpList)
    }


    /**
     * Does nothing when all three lists are null or empty, or when the schedule service is null.
     * For example, with a and b shown, scheduleIds [c], changeIds [b] and removeIds [a] give {b
     * refreshed, c}, which is then sorted.
     */
    private fun applySyncResults(scheduleIds: List<String>?, changeIds: List<String>?, removeIds: List<String>?) {
        val idLists = listOf(scheduleIds, changeIds, removeIds)
        // 数据请求完毕，更新消息列表
        if (idLists.any { !it.isNullOrEmpty() }) {
            // associateBy keeps only the last item for a repeated id, so duplicates collapse here.
            val currentSet = scheduleMessages.associateBy { it.id }
            val tmpMap = LinkedHashMap(currentSet)
            val msgMgr = CmmSIPMessageManager.getInstance().getScheduleMessageService()
            msgMgr?.let { manager ->

                scheduleIds?.let {
                    for (id in it) {
                        val schedule = manager.getScheduleMessage(id)
                        if (schedule != null) {
                            // New ids from other sessions are dropped when a session is set.
                            if (!sessionId.isNullOrEmpty()) {
                                if (!StringUtils.isSameString(sessionId, schedule.sessionId)) {
                                    continue
                                }
                            }
                            val item: SmsScheduleMessageItem = SmsScheduleMessageItem.fromProto(schedule)
                            tmpMap?.let { setMsgs ->
                                setMsgs[id] = item
                            }
                        }
                    }
                }

                changeIds?.let {
                    for (id in it) {
                        // Changed ids are refreshed only if already shown, so a change never adds
                        // an item.
                        if (tmpMap[id] != null) {
                            val schedule = manager.getScheduleMessage(id)
                            if (schedule != null) {
                                val item: SmsScheduleMessageItem = SmsScheduleMessageItem.fromProto(schedule)
                                tmpMap?.let { setMsgs ->
                                    setMsgs[id] = item
                                }
                            }
                        }
                    }
                }


                // Removals run last, so an id present in both the new list and the remove list
                // ends up removed.
                removeIds?.let {
                    for (id in it) {
                        tmpMap?.remove(id)
                    }
                }

                tmpMap?.let {
                    replaceMessages(it.values)
                    _empty.postValue(scheduleMessages.isEmpty())
                }
            }
        }
    }

    enum class SoftType(val value: Int) {
        Current(0),
        All(1);

        companion object {
            /**
             * Maps 0 to Current and 1 to All; any other value throws NoSuchElementException
             * instead of returning null.
             */
            fun fromValue(value: Int): SoftType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }
        }
    }

}
