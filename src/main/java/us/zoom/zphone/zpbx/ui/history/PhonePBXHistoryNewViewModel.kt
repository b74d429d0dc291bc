/*
 * Drives the call-history list: one mixed list of an optional trash prompt, call-log rows and an
 * optional load-more row, or a lone empty row, kept in step with a native call-log view chosen by
 * the current CallLogFilter. Sink objects registered in init receive view, service, line,
 * recording and data events, edit displayList in place and report each edit through
 * listOperateCallback as an insert, remove, change or reset. LiveData fields carry menus, dialogs,
 * action sheets and header, title and bar states to the UI. A filter change runs applyFilter and
 * then loadFirstPageData, which swaps the native view and reads its first page off the main
 * thread; later pages flow through loadMore, loadNextPageData and the view callbacks. Select mode
 * keeps a set of call-log ids that bulk delete, recover and select-all work on, and onCleared
 * removes every listener that init adds.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MeetingOptionHelper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import us.zoom.bridge.ServiceRouter
import us.zoom.business.buddy.BuddyManager
import us.zoom.business.buddy.model.ContactsListener
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.LoginApp
import us.zoom.prism.menu.MenuItem2
import us.zoom.uicommon.model.MenuActionItem
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.PersonalContactSearchHelper
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.ZMPhoneSearchHelper
import us.zoom.zphone.eventbus.PbxEvent
import us.zoom.zphone.eventbus.SelectionStateEvent
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.ui.CallerIdItem
import us.zoom.zphone.ui.AutoLineItem
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallLogFilter
import us.zoom.zphone.zpbx.history.IndexedCallLog
import us.zoom.zphone.zpbx.history.CallHistoryItem
import us.zoom.zphone.zpbx.history.CmmCallLogServiceSinkUI
import us.zoom.zphone.zpbx.history.CmmCallLogView
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import us.zoom.zphone.zpbx.ui.PbxCallRecordType
import us.zoom.zphone.zpbx.ui.coverview.CoverExpandType
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabDisplayInfoLoader
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabEmptyItem
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabTrashPromptItem

/**
 * ViewModel behind the call history list. displayList keeps this layout: an optional PhoneTabTrashPromptItem at
 * index 0, then one unbroken run of CallHistoryItem rows, then an optional LoadMoreState as the last
 * row. When no call logs are shown, the list instead holds only the PhoneTabEmptyItem. The index
 * arithmetic throughout the class depends on this layout.
 */
class PhonePBXHistoryNewViewModel : ViewModel(), DefaultLifecycleObserver {

    /** 当前过滤条件 */
    private var currentFilter: CallLogFilter? = null

    /** 联系人缓存更新后需要加入 VIP 分组的联系人 ID */
    private var buddyJid: String? = null

    /** 是否正在监听联系人缓存 */
    private var isContactsCacheWatching: Boolean = false

    /** onPause 时是否需要清除未读数 */
    private var pendingRefresh: Boolean = false

    /** 过滤操作去抖动 Job */
    private var filterJob: Job? = null

    /** 列表操作回调 */
    var listOperateCallback: ((PBXCallLogListOperate) -> Unit)? = null

    /** 加载更多标记 */
    private var isLoadingMore: Boolean = false

    /** 废纸篓提示条是否已显示 */
    private var trashPromptShown: Boolean = false

    /** 空列表项 */
    private var emptyItem: PhoneTabEmptyItem? = null

    /** 废纸篓提示条对象 */
    private var trashPrompt: PhoneTabTrashPromptItem? = null

    /** 是否在废纸篓中 */
    var inTrash: Boolean = false

    /** 统一显示数据列表 */
    private val displayList: RangeRemoveList<Any> = RangeRemoveList()

    /**
     * The LiveData holds the very displayList instance, so setting it again re-dispatches the same
     * reference rather than a copy; row-level changes reach the adapter through
     * listOperateCallback instead, and showLoadMore republishes this value only when not loading.
     */
    private val mutableListData = MutableLiveData(displayList)
    val listData: LiveData<RangeRemoveList<Any>> = mutableListData

    private val mutableMoreMenu = MutableLiveData<Event<List<MenuItem2>>>()
    val moreMenu: LiveData<Event<List<MenuItem2>>> = mutableMoreMenu

    private val mutableFilterDialog = MutableLiveData<Event<List<CallerIdItem>>>()
    val filterDialog: LiveData<Event<List<CallerIdItem>>> = mutableFilterDialog

    private val mutableLineFilterDialog = MutableLiveData<Event<List<CallerIdItem>>>()
    val lineFilterDialog: LiveData<Event<List<CallerIdItem>>> = mutableLineFilterDialog

    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = mutableLoadingState

    private val mutableSelectMode = MutableLiveData<Boolean>()
    val selectMode: LiveData<Boolean> = mutableSelectMode

    private val mutableHasItems = MutableLiveData<Boolean>()
    val hasItems: LiveData<Boolean> = mutableHasItems

    /**
     * For this and the other HistoryState outputs below, the refresh methods build the value from
     * a flag and a number that is 0 or 8, chosen from select mode, sign-on state and filter
     * settings.
     */
    private val mutableMoreButtonState = MutableLiveData<HistoryState>()
    val moreButtonState: LiveData<HistoryState> = mutableMoreButtonState

    private val mutableHeaderState = MutableLiveData<HistoryState>()
    val headerState: LiveData<HistoryState> = mutableHeaderState

    private val mutableTitleState = MutableLiveData<HistoryState>()
    val titleState: LiveData<HistoryState> = mutableTitleState

    private val mutableFilterVisibility = MutableLiveData<HistoryState>()
    val filterVisibility: LiveData<HistoryState> = mutableFilterVisibility

    private val mutableBottomBarState = MutableLiveData<HistoryState>()
    val bottomBarState: LiveData<HistoryState> = mutableBottomBarState

    private val mutableCallLogSource = MutableLiveData<String>()
    val callLogSource: LiveData<String> = mutableCallLogSource

    private val mutableFilterEntryState = MutableLiveData<HistoryState>()
    val filterEntryState: LiveData<HistoryState> = mutableFilterEntryState

    /**
     * Posted only by generateCallActionsData, carrying the row position, the call log, its action
     * list, its detail lines and the sheet title.
     */
    private val mutableActionSheet = MutableLiveData<Event<HistoryRowState>>()
    val actionSheet: LiveData<Event<HistoryRowState>> = mutableActionSheet

    /**
     * Emitted at the end of every onCallLogViewAddInOrder call, with NOTICE_DURATION_MS as its
     * payload.
     */
    private val mutableLiveDataRefresh = MutableLiveData<Event<Long>>()
    val refreshSignal: LiveData<Event<Long>> = mutableLiveDataRefresh

    /** 编辑入口状态 */
    private var editAction: HistoryState = HistoryState(true, 0)

    /** 废纸篓入口状态 */
    private var trashAction: HistoryState = HistoryState(true, 0)

    /** 已选中的通话记录 ID */
    private var selectedNumbers: MutableSet<String> = HashSet()

    /**
     * Resolved on first use and null when the router has no LoginApp; every use here treats null
     * as not signed on and not restricted.
     */
    private val zmLoginApp: LoginApp? by lazy {
        ServiceRouter.getInstance().getService(LoginApp::class.java)
    }

    /**
     * Receives the peer jids and bare phone numbers gathered from rows in
     * checkRangeNeedUpdateDisplayName.
     */
    private val buddyInfoRequester = PhoneTabDisplayInfoLoader()

    /**
     * Reacts to results of requests sent to the call-log service: block, unblock and not-spam
     * results turn into toasts naming the number, and failed recover, delete or clear requests
     * show an error toast. It touches displayList only through onOldCallLogInfoUpdated.
     */
    private val callLogServiceSink = object : CmmCallLogServiceSinkUI.CallLogListenerAdapter() {
        override fun onBlockPhoneNumberDone(retCode: Int, retList: PhoneProtos.CmmSIPCallBlockNumberParamList) {
            LogHelper.info(TAG, "[onBlockPhoneNumberDone] retCode = $retCode")
            // Only the first param is reported; an empty list or a blank number ends the handler
            // without a toast.
            if (retList == null || retList.paramsCount == 0) return
            val param = retList.getParams(0)
            val phoneNumber = param.phoneNumber
            if (phoneNumber.isNullOrEmpty()) return
            val ownerName = param.ownerName
            var number = AsrEngineNames.formatPhoneNumber(param.phoneNumber)
            // With a non-empty owner name the toast text reads the owner name, a space, then the
            // formatted number.
            if (ownerName.isNotEmpty()) number = "$ownerName $number"
            val context = getContext() ?: return
            // Only retCode 0 counts as success; every other code selects the failure string.
            val message = if (retCode == 0) {
                context.getString(R.string.zm_sip_block_number_success_125232, number)
            } else {
                context.getString(R.string.zm_sip_block_number_fail_125232, number)
            }
            CmmSIPCallManager.getInstance().showToast(message)
        }

        override fun onMarkPhoneNumbersNotSpamDone(retCode: Int, retList: PhoneProtos.CmmSIPCallUnblockNumberParamList) {
            LogHelper.info(TAG, "[onMarkPhoneNumbersNotSpamDone] retCode = $retCode")
            if (retList == null || retList.paramsCount == 0) return
            val param = retList.getParams(0)
            val phoneNumber = param.phoneNumber
            if (phoneNumber.isNullOrEmpty()) return
            val ownerName = param.ownerName
            var number = AsrEngineNames.formatPhoneNumber(param.phoneNumber)
            if (ownerName.isNotEmpty()) number = "$ownerName $number"
            // Success is silent here; only a non-zero code raises an error toast.
            if (retCode != 0) {
                val context = getContext() ?: return
                CmmSIPCallManager.getInstance()
                    .showErrorToast(context.getString(R.string.zm_sip_unmark_spam_number_fail_183009, number))
            }
        }

        override fun onRequestRecoverAllCallLogDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestRecoverAllCallLogDone] errorCode = $errorCode")
            if (errorCode != 0) {
                getContext()?.getString(R.string.zm_pbx_trash_tips_recover_network_error_232709)
                    ?.let { CmmSIPCallManager.getInstance().showErrorToast(it) }
            }
        }

        // Logged only; unread-count results have no UI effect.
        override fun onRequestClearUnreadCountDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestClearUnreadCountDone] errorCode = $errorCode")
        }

        override fun onRequestRecoverCallLogDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestRecoverCallLogDone] errorCode = $errorCode")
            if (errorCode != 0) {
                getContext()?.getString(R.string.zm_pbx_trash_tips_recover_network_error_232709)
                    ?.let { CmmSIPCallManager.getInstance().showErrorToast(it) }
            }
        }

        override fun onRequestClearCallLogDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestClearCallLogDone] errorCode = $errorCode")
            if (errorCode != 0) {
                getContext()?.getString(R.string.zm_pbx_trash_tips_remove_network_error_232709)
                    ?.let { CmmSIPCallManager.getInstance().showErrorToast(it) }
            }
        }

        // The empty row's wording depends on hasOldCallHistory, so it is rebuilt first. The list
        // is swapped to the new empty item only when it currently starts with an empty item, which
        // also means no call logs are shown and checkNeedShowEmpty will not return early.
        override fun onOldCallLogInfoUpdated(changed: Boolean) {
            createEmptyView()
            if (displayList.isNotEmpty() && displayList[0] is PhoneTabEmptyItem) {
                checkNeedShowEmpty()
                updateTrashHasData()
            }
        }

        override fun onRequestDeleteCallLogDone(requestId: String, errorCode: Int, list: List<String>) {
            LogHelper.info(TAG, "[onRequestDeleteCallLogDone] errorCode = $errorCode")
            if (errorCode != 0) {
                getContext()?.getString(R.string.zm_pbx_trash_tips_remove_network_error_232709)
                    ?.let { CmmSIPCallManager.getInstance().showErrorToast(it) }
            }
        }

        override fun onUnblockPhoneNumberDone(retCode: Int, retList: PhoneProtos.CmmSIPCallUnblockNumberParamList) {
            LogHelper.info(TAG, "[onUnblockPhoneNumberDone] retCode = $retCode")
            if (retList == null || retList.paramsCount == 0) return
            val param = retList.getParams(0)
            val phoneNumber = param.phoneNumber
            if (phoneNumber.isNullOrEmpty()) return
            val ownerName = param.ownerName
            var number = AsrEngineNames.formatPhoneNumber(param.phoneNumber)
            if (ownerName.isNotEmpty()) number = "$ownerName $number"
            val context = getContext() ?: return
            val message = if (retCode == 0) {
                context.getString(R.string.zm_sip_unblock_number_success_183009, number)
            } else {
                context.getString(R.string.zm_sip_unblock_number_fail_183009, number)
            }
            CmmSIPCallManager.getInstance().showToast(message)
        }
    }

    /**
     * Receives events from the native view that createCallLogView attaches to
     * CmmCallLogViewSinkUI.instance; after the first page, these callbacks are where call-log rows
     * are added, replaced and removed as the view changes.
     */
    private val callLogViewSink = object : CmmCallLogViewSinkUI.NoOpListener() {
        override fun onCallLogViewClear() {
            LogHelper.info(TAG, "[onCallLogViewClear]")
            clearData()
            updateTrashHasData()
            refreshMoreActions()
        }

        // With rows shown and no page read running, the load-more row is refreshed to match the
        // view. Otherwise checkNeedShowEmpty decides between a load-more row and the empty item,
        // and while rows exist and a read runs it returns early and nothing changes.
        override fun onHasLocalDataRemained() {
            val currentHasData = hasCallLogs()
            LogHelper.info(
                TAG,
                "[hasLocalDataRemainedChanged] currentHasData = $currentHasData, isLoadingMore = $isLoadingMore"
            )
            if (currentHasData && !isLoadingMore) {
                showLoadMore(false)
                return
            }
            checkNeedShowEmpty()
        }

        // Same decision as onHasLocalDataRemained, triggered by the server-side flag.
        override fun onHasWebDataRemained() {
            val currentHasData = hasCallLogs()
            LogHelper.info(
                TAG,
                "[hasWebDataRemainedChanged] currentHasData = $currentHasData, isLoadingMore = $isLoadingMore"
            )
            if (currentHasData && !isLoadingMore) {
                showLoadMore(false)
                return
            }
            checkNeedShowEmpty()
        }

        // The load-more row is removed and isLoadingMore cleared first, so new rows go in before
        // it and it can be re-added at the tail. The prompt is settled before inserting because
        // addDataList and addDataListToTop offset by trashPromptShown. Order 1 appends after the
        // last call log, order 2 inserts at the top, and any other value adds nothing but still
        // runs the refresh steps.
        override fun onCallLogViewAddInOrder(list: List<CallHistoryItem>, order: Int) {
            LogHelper.info(TAG, "[onCallLogViewAddInOrder] callLogList.size = ${list.size}, order = $order")
            isLoadingMore = false
            removeLoadMore()
            showTrashPromptIfNeed()
            if (order == 1) {
                addDataList(list)
            } else if (order == 2) {
                addDataListToTop(list)
            }
            // The load-more row is put back only when at least one call log is shown.
            if (getCurrentIndex() >= 0) {
                showLoadMore(false)
            }
            refreshMoreActions()
            updateTrashHasData()
            mutableLiveDataRefresh.setValue(Event(NOTICE_DURATION_MS))
        }

        // Rows are replaced by matching id; logs not already in the list are not added.
        override fun onCallLogViewUpdate(list: List<CallHistoryItem>) {
            LogHelper.info(TAG, "[onCallLogViewUpdate] callLogList.size = ${list?.size ?: -1}")
            updateCallLogs(list)
            updateTrashHasData()
            refreshMoreActions()
        }

        // Each index counts call-log rows only; addDataAt adds one when the prompt occupies row 0,
        // and entries without a call log are skipped.
        override fun onCallLogViewAdd(list: List<IndexedCallLog>) {
            LogHelper.info(TAG, "[onCallLogViewAdd] callLogList.size = ${list.size}")
            for (item in list) {
                val callLog = item.getCallLog()
                if (callLog != null) {
                    addDataAt(item.getIndex(), callLog)
                }
            }
            updateTrashHasData()
            refreshMoreActions()
        }

        // Each id is removed and reported as its own ItemRemove.
        override fun onCallLogViewDelete(list: List<String>) {
            LogHelper.info(TAG, "[onCallLogViewDelete] callLogList.size = ${list?.size ?: -1}")
            removeDataList(list)
            updateTrashHasData()
            refreshMoreActions()
        }

        // Only reads started by loadNextPageData act here. On success the page is read again from
        // the view, which can loop through another server request; on failure paging stops and the
        // load-more row returns to its idle state. Results that arrive while not loading are only
        // logged.
        override fun onRequestCallLogDataDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestCallLogDataDone] errorCode = $errorCode")
            if (isLoadingMore) {
                if (errorCode == 0) {
                    loadNextPageData()
                    return
                }
                isLoadingMore = false
                showLoadMore(false)
            }
        }

        // The loading indicator is cleared whatever the error code.
        override fun onRequestRefreshDone(requestId: String, errorCode: Int) {
            LogHelper.info(TAG, "[onRequestRefreshDone] errorCode = $errorCode")
            mutableLoadingState.setValue(false)
        }
    }

    /**
     * Works as a one-shot watch opened by startWatchingContactsCache: on the first cache update
     * while watching, it adds the contact for buddyJid to the assistant VIP group, then closes the
     * watch and unregisters itself.
     */
    private val contactsCacheListener = object : ContactsListener {
        override fun onContactsCacheUpdated() {
            if (!isContactsCacheWatching) return
            LogHelper.info(TAG, "[onContactsCacheUpdated]")
            // These early returns leave isContactsCacheWatching set, so a later cache update tries
            // again.
            val zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger() ?: return
            val group = CmmSIPCallManager.getInstance().getAssistantVipGroup(zoomMessenger) ?: return
            val contact = BuddyManager.getInstance().getContact(buddyJid)
            if (contact != null) {
                // The VIP item carries the contact's display name and its labelled phone numbers.
                val item = IMProtos.VipGroupItem.newBuilder()
                    .setFirstName(contact.displayName)
                    .putAllLabelPhones(CmmSIPCallManager.getInstance().getLabelledPhoneNumbers(contact))
                    .setType(34)
                zoomMessenger.requestVipGroupAddItems(
                    IMProtos.VipGroup.newBuilder()
                        .setGroupId(group.getXmppGroupID())
                        .addItems(item.build())
                        .build()
                )
            }
            // Reached whether or not the contact was found, so a missing contact also ends the
            // watch.
            isContactsCacheWatching = false
            BuddyManager.getInstance().removeListener(this)
        }
    }

    /**
     * Every line event is routed to doFilterUpdate, whose debounce folds a burst of events into
     * one filter check.
     */
    private val lineMgrSink = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        override fun onLineAdded(lineId: String) {
            doFilterUpdate()
        }

        override fun onLinesChanged(added: List<String>, updated: List<String>, removed: List<String>) {
            doFilterUpdate()
        }

        override fun onLineRegisterResult(lineId: String, success: Boolean, code: Int) {
            doFilterUpdate()
        }

        override fun onLineOptionChanged(flags: Long) {
            doFilterUpdate()
        }

        override fun onLineDeleted(lineId: String) {
            doFilterUpdate()
        }

        override fun onSharedLineChanged(enabled: Boolean, code: Int) {
            doFilterUpdate()
        }
    }

    /**
     * Keeps recording, transcript and media-file data on shown rows current; each handler updates
     * only the first matching row it finds.
     */
    private val recordingSink = object : CmmRecordingServiceSinkUI.RecordingListenerAdapter() {
        override fun onMediaFileDownloadFinished(result: Int, requestType: Int, mediaFileId: String?) {
            // Any non-zero result skips the refresh; results 201 and 219 each get their own
            // message, and other failures are silent.
            if (result != 0) {
                if (result == 201) {
                    val context = getContext()
                    if (context != null) {
                        ToastUtils.show(context.getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), 1)
                    }
                } else if (result == 219) {
                    val context = getContext()
                    if (context != null) {
                        CmmSIPCallManager.getInstance()
                            .showErrorToast(context.getString(R.string.zm_sip_recording_PII_failed_566183))
                    }
                }
                return
            }
            refreshMediaFile(mediaFileId)
        }

        // The callId argument is compared against each row's recording bean id inside
        // updateTranscript.
        override fun onRequestRecordingTranscriptDone(
            requestId: String?,
            status: Int,
            callId: String?,
            bean: CmmRecordingTranscriptBean?
        ) {
            updateTranscript(callId, status, bean)
        }

        override fun onRequestRecordingDone(
            requestId: String?,
            result: Int,
            bean: CmmSIPRecordingItemBean?,
            callLogId: String?
        ) {
            // A failed request leaves the row's recording as it was.
            if (result == 0) {
                updateRecording(callLogId, bean)
            }
        }

        // The success flag is not consulted; result 0 with a non-empty recording id and language
        // is enough.
        override fun onRequestDoneForUpdateTranscript(result: Int, recordingId: String?, lang: String?, success: Boolean) {
            if (result == 0 && !StringUtils.isEmptyOrNull(recordingId) && !StringUtils.isEmptyOrNull(lang)) {
                updateTransLang(recordingId, lang)
            }
        }
    }

    /**
     * A PBX data update redraws the whole list without changing displayList.
     */
    private val dataServiceSink = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        override fun onPbxDataUpdated(changed: Boolean) {
            handleListOperate(PBXCallLogListOperate.ListReset)
        }
    }

    /**
     * Listeners are registered before initFilter so callbacks from the view it creates already
     * have receivers; each one is removed again in onCleared.
     */
    init {
        CmmCallLogServiceSinkUI.getInstance().addListener(callLogServiceSink)
        CmmCallLogViewSinkUI.instance.addListener(callLogViewSink)
        BuddyManager.getInstance().addListener(contactsCacheListener)
        CmmSIPLineMgr.getInstance().addListener(lineMgrSink)
        IDataServiceListenerUI.getInstance().addListener(dataServiceSink)
        CmmPBXCallHistoryNewManager.getInstance().addRecordingListener(recordingSink)
        initFilter()
    }

    companion object {
        const val TAG = "PhonePBXHistoryNewViewModel"
        /**
         * Debounce window for doFilterUpdate; NOTICE_DURATION_MS is the payload of refreshSignal.
         */
        const val FILTER_DELAY_MS = 500L
        const val NOTICE_DURATION_MS = 1000L
    }

    /**
     * Caller-id lines available for filtering; a null from the manager becomes an empty list.
     */
    private fun getLineFilters(): ArrayList<AutoLineItem> {
        val lineFilters = CmmPBXCallHistoryNewManager.getInstance().getCallerIdList()
        return lineFilters ?: ArrayList()
    }

    /** 第一个通话记录项的位置 */
    private fun getCurrentIndex(): Int = displayList.indexOfFirst { it is CallHistoryItem }

    /**
     * -1 when no call log is shown. With the prompt at row 0 this equals the number of call logs;
     * without it the count is one more.
     */
    private fun getLastCallLogIndex(): Int = displayList.indexOfLast { it is CallHistoryItem }

    /**
     * Finds the current emptyItem with indexOf and removes it without notifying, returning whether
     * anything was removed; callers turn a true result into a ListReset.
     */
    private fun hideEmptyItem(): Boolean {
        val item = emptyItem ?: return false
        val index = displayList.indexOf(item)
        if (index < 0) {
            return false
        }
        LogHelper.info(TAG, "[hideEmptyItem] index = $index")
        displayList.removeAt(index)
        return true
    }

    private fun removeLoadMore() {
        LogHelper.info(TAG, "[hideLoadMore]")
        val lastIndex = displayList.lastIndex
        // LoadMoreState only ever sits at the tail, so checking the last row is enough.
        if (displayList.getOrNull(lastIndex) is LoadMoreState) {
            displayList.removeAt(lastIndex)
            // Going through handleListOperate means that, if no call logs remain, the list may be
            // rebuilt around the empty item and the event turned into a ListReset.
            handleListOperate(PBXCallLogListOperate.ItemRemove(lastIndex))
        }
    }

    /**
     * A missing LoginApp counts as not signed on.
     */
    private fun isWebSignedOn(): Boolean = zmLoginApp?.isWebSignedOn() ?: false

    /**
     * Reads up to 50 cached rows from the current view. Fewer than 50 means local data ran out: if
     * the server has more, a request is sent and isLoadingMore stays true until
     * onRequestCallLogDataDone calls back here; otherwise paging ends. For example, 30 rows with
     * web data left trigger a request, while a full 50 leaves isLoadingMore set for the view
     * callbacks to clear.
     */
    private fun loadNextPageData() {
        val view = CmmPBXCallHistoryNewManager.getInstance().findCallLogView(currentFilter) ?: return
        LogHelper.info(TAG, "[loadNextPageData]")
        isLoadingMore = true
        showLoadMore(true)
        // Only the returned count is used here.
        val loadCount = view.load(50)
        if (loadCount < 50) {
            LogHelper.info(
                TAG,
                "[loadNextPageData] loadCount = $loadCount, hasWebDataRemained = ${view.hasWebDataRemained()}"
            )
            if (view.hasWebDataRemained()) {
                view.requestCallLogData()
                LogHelper.info(TAG, "[loadNextPageData] trigger requestCallLogData")
                return
            }
            isLoadingMore = false
            showLoadMore(false)
        }
    }

    /**
     * Posts the selected count and an all-state: 2 when every shown call log is selected, 3 when
     * none is, 0 otherwise. The total is the last call-log index plus one without the prompt: rows
     * 0..9 give 10, and with the prompt rows 1..10 also give 10.
     */
    private fun postSelectStatus() {
        val event = SelectionStateEvent()
        event.setSelectedCount(selectedNumbers.size)
        if (selectedNumbers.isNotEmpty() &&
            selectedNumbers.size == getLastCallLogIndex() + (if (!trashPromptShown) 1 else 0)
        ) {
            event.setSelectAllState(2)
        } else if (selectedNumbers.isEmpty()) {
            event.setSelectAllState(3)
        } else {
            event.setSelectAllState(0)
        }
        EventBus.getInstance().post(event)
    }

    /**
     * Keeps the tail row in step with the view. With no data left and not loading, the row is kept
     * only when older history exists, checked for missed calls alone when filter type 1 is set. An
     * existing tail row is replaced in place, or removed in trash; otherwise a new one is appended
     * outside trash, after removing an empty item found at the tail.
     */
    private fun showLoadMore(loading: Boolean) {
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        val view = manager.findCallLogView(currentFilter)
        val hasMoreWebData = view != null && view.hasWebDataRemained()
        val hasMoreLocalData = view != null && view.hasLocalDataRemained()
        val hasMore = hasMoreLocalData || hasMoreWebData
        val filterTypes: List<Int> = currentFilter?.getFilters() ?: emptyList()
        LogHelper.info(
            TAG,
            "[showLoadMore] checkNeedShowLoadMore loading = $loading, hasMoreWebData = $hasMoreWebData, hasMoreLocalData = $hasMoreLocalData"
        )
        if (!loading && !hasMore) {
            val isOldExist = if (filterTypes.contains(1)) {
                manager.hasOldMissedCallHistory(inTrash)
            } else {
                manager.hasOldCallHistory(inTrash)
            }
            LogHelper.info(TAG, "[showLoadMore] isOldExist = $isOldExist")
            if (!isOldExist) {
                removeLoadMore()
                return
            }
        }
        val loadMoreItem = LoadMoreState(loading, hasMore, filterTypes)
        val lastIndex = displayList.lastIndex
        val lastItem = displayList.getOrNull(lastIndex)
        if (lastItem is LoadMoreState) {
            if (inTrash) {
                removeLoadMore()
            } else {
                displayList[lastIndex] = loadMoreItem
                handleListOperate(PBXCallLogListOperate.ItemChange(lastIndex))
            }
            LogHelper.info(TAG, "[showLoadMore] update exist LoadMoreState, isTrash = $inTrash")
        } else {
            // True only when the tail was the empty item and it was removed; then one ListReset
            // replaces the insert notice, since the removal itself was never reported.
            val emptyHidden = lastItem is PhoneTabEmptyItem && hideEmptyItem()
            if (!inTrash) {
                displayList.add(loadMoreItem)
                if (!emptyHidden) {
                    handleListOperate(PBXCallLogListOperate.ItemInsert(displayList.lastIndex))
                }
            }
            if (emptyHidden) {
                handleListOperate(PBXCallLogListOperate.ListReset)
            }
            LogHelper.info(TAG, "[showLoadMore] add new LoadMoreState,, isTrash = $inTrash")
        }
        // Republishes the list through LiveData only when the new row is not in its loading state.
        viewModelScope.launch {
            if (!loading) {
                mutableListData.setValue(displayList)
            }
        }
    }

    /**
     * Updates the media file of the first row whose recording points at mediaFileId from the
     * manager's proto, and reports the row changed even when no proto came back.
     */
    private fun refreshMediaFile(mediaFileId: String?) {
        if (mediaFileId.isNullOrEmpty()) return
        for ((index, item) in displayList.withIndex()) {
            if (item is CallHistoryItem) {
                val mediaFile = item.getRecording().getMediaFileItem()
                if (mediaFile?.getId() == mediaFileId) {
                    val proto = CmmPBXCallHistoryNewManager.getInstance().getMediaFileItem(mediaFileId)
                    if (proto != null) {
                        item.getRecording().getMediaFileItem()?.fromProto(proto)
                    }
                    handleListOperate(PBXCallLogListOperate.ItemChange(index))
                    return
                }
            }
        }
    }

    /**
     * Returns false while any call log is shown. Outside trash with more data on the view it shows
     * the load-more row instead; otherwise it clears the whole list, prompt and load-more
     * included, adds the current empty item and returns true. In trash the empty item wins even
     * when more data remains.
     */
    private fun checkNeedShowEmpty(): Boolean {
        if (getLastCallLogIndex() >= 0) {
            return false
        }
        val view = CmmPBXCallHistoryNewManager.getInstance().findCallLogView(currentFilter)
        val hasMoreLocalData = view != null && view.hasLocalDataRemained()
        val hasMoreWebData = view != null && view.hasWebDataRemained()
        val hasMore = hasMoreLocalData || hasMoreWebData
        LogHelper.info(
            TAG,
            "[checkNeedShowEmpty] hasMoreWebData = $hasMoreWebData, hasMoreLocalData = $hasMoreLocalData"
        )
        if (!inTrash && hasMore) {
            showLoadMore(false)
            return false
        }
        LogHelper.info(TAG, "[showEmptyItemIfNeed]")
        displayList.clear()
        emptyItem?.let { displayList.add(it) }
        return true
    }

    /**
     * Filter type 3 shows the prompt with the trash retention period, its plural form chosen by
     * that day count; any other filter hides it. With no context the type-3 branch returns without
     * showing or hiding.
     */
    private fun showTrashPromptIfNeed() {
        LogHelper.info(TAG, "[showTrashPromptIfNeed]")
        val types = currentFilter?.getFilters()
        if (types != null && types.contains(3)) {
            val days = PhoneServerUtil.getTrashRetentionPeriod().toInt()
            val context = getContext()
            if (context != null) {
                val prompt = context.resources.getQuantityString(R.plurals.zm_pbx_trash_reminder_232709, days, days)
                showTrashPrompt(prompt)
            }
            return
        }
        hideTrashPrompt()
    }

    /**
     * After clearing, checkNeedShowEmpty finds no call logs, so the list ends as a single
     * load-more row, the empty item, or nothing when no empty item exists, followed by one
     * ListReset.
     */
    private fun clearData() {
        LogHelper.info(TAG, "[clearData]")
        displayList.clear()
        checkNeedShowEmpty()
        handleListOperate(PBXCallLogListOperate.ListReset)
    }

    /**
     * Called from onStart; asks BuddyManager to sync only while a watch opened by
     * startWatchingContactsCache is active.
     */
    private fun refreshContactsIfWatching() {
        if (isContactsCacheWatching) {
            BuddyManager.getInstance().syncContacts()
        }
    }

    /**
     * 0 in select mode, 8 otherwise.
     */
    private fun refreshHeaderState() {
        mutableHeaderState.setValue(HistoryState(true, if (isSelectMode()) 0 else 8))
    }

    /**
     * Must follow any change to inTrash, since the wording depends on hasOldCallHistory(inTrash):
     * with older history the item gets a description and a blank title, otherwise only the
     * no-results title. Without a context the previous emptyItem is kept.
     */
    private fun createEmptyView() {
        val hasOldData = CmmPBXCallHistoryNewManager.getInstance().hasOldCallHistory(inTrash)
        val context = getContext() ?: return
        var desc = ""
        val title: String
        if (hasOldData) {
            desc = context.getString(R.string.zm_pbx_history_empty_visit_web_default_642005)
            title = ""
        } else {
            title = context.getString(R.string.zm_lbl_search_result_empty)
        }
        val item = PhoneTabEmptyItem(title, desc, 0)
        emptyItem = item
        LogHelper.info(TAG, "[createEmptyView] emptyItem = $item")
    }

    /**
     * The filter bar gets 8 in select mode and 0 otherwise, then the bottom bar is recomputed.
     */
    private fun refreshFilterBarVisibility() {
        mutableFilterVisibility.setValue(HistoryState(true, if (isSelectMode()) 8 else 0))
        refreshFilterVisibility()
    }

    /**
     * Rebuilds the edit and trash entries read by generateMoreActionsMenuData. Edit is enabled by
     * web sign-on and gets 0 only while call logs are shown; trash takes both its flag and its
     * number from the trash setting. The more button gets 8 in select mode, or when the edit
     * entry's count is non-zero and trash is off.
     */
    private fun refreshMoreActions() {
        val signedOn = isWebSignedOn()
        val editVisibility = if (getLastCallLogIndex() >= 0) 0 else 8
        val editText = getContext()?.getString(R.string.zm_pbx_new_filter_edit_history_753759) ?: ""
        editAction = HistoryState(signedOn, editVisibility, editText)
        val trashEnabled = CmmSIPCallManager.getInstance().isCallHistoryTrashEnabled()
        val trashVisibility = if (trashEnabled) 0 else 8
        val trashText = getContext()?.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421) ?: ""
        trashAction = HistoryState(trashEnabled, trashVisibility, trashText)
        val hideMore = (editAction.getCount() != 0 && !trashEnabled) || isSelectMode()
        mutableMoreButtonState.setValue(HistoryState(true, if (hideMore) 8 else 0))
    }

    /**
     * Runs whenever the current filter lacks type 3, including on each non-empty first-page load
     * of a normal filter.
     */
    private fun hideTrashPrompt() {
        LogHelper.info(TAG, "[doHideTrashPrompt]")
        trashPromptShown = false
        trashPrompt = null
        // Only a PhoneTabTrashPromptItem at the head is removed. The flag and stored prompt are cleared
        // regardless.
        if (displayList.isNotEmpty() && displayList[0] is PhoneTabTrashPromptItem) {
            displayList.removeAt(0)
            handleListOperate(PBXCallLogListOperate.ItemRemove(0))
        }
    }

    /** 没有类型过滤（除全部/废纸篓外）且没有线路过滤时隐藏 */
    private fun refreshFilterVisibility() {
        // Worked cases: types [0, 3] with no lines give noFilter true and the bar 8; types [1]
        // give false and 0. A null filter makes the size check compare null with 0, so noFilter is
        // false and the bar shows outside select mode.
        val filter = currentFilter
        val types = filter?.getFilters()
        val noFilter = if (!types.isNullOrEmpty() && types.any { it != 0 && it != 3 }) {
            false
        } else {
            currentFilter?.getLineNumbers()?.size == 0
        }
        mutableBottomBarState.setValue(HistoryState(true, if (isSelectMode() || noFilter) 8 else 0))
    }

    /**
     * Outside select mode the title gets 8 and a blank text; in select mode it gets 0 with the
     * trash or edit title.
     */
    private fun refreshTitleState() {
        val state = if (!isSelectMode()) {
            HistoryState(true, 8, "")
        } else if (inTrash) {
            val title = getContext()?.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421)
            HistoryState(true, 0, title ?: "")
        } else {
            val title = getContext()?.getString(R.string.zm_btn_edit)
            HistoryState(true, 0, title ?: "")
        }
        mutableTitleState.setValue(state)
    }

    /**
     * The application context, which may be null; callers skip their UI step when it is.
     */
    private fun getContext(): Context? = ZmBaseApplication.getAppContext()

    /**
     * An empty array when the manager returns null, which makes every positive filter type look
     * disabled in checkAndResetInvalidFilter.
     */
    private fun getEnabledFilterTypes(): IntArray {
        val types = CmmPBXCallHistoryNewManager.getInstance().getCallLogTypes()
        return types ?: IntArray(0)
    }

    /**
     * True when at least one CallHistoryItem is in the list; prompt, load-more and empty rows do
     * not count.
     */
    fun hasCallLogs(): Boolean = getLastCallLogIndex() >= 0

    /** A next page is being read (locally or from the server). */
    fun isLoadingMore(): Boolean = isLoadingMore

    fun getSelectedCount(): Int = selectedNumbers.size

    /**
     * False until the first setSelectMode call.
     */
    fun isSelectMode(): Boolean = selectMode.value ?: false

    /**
     * Acts only when the tail row is a LoadMoreState reporting more data, so it does nothing in
     * trash, where that row is not added, or while the empty item is shown.
     */
    fun loadMore() {
        val tailItem = displayList.lastOrNull()
        if (tailItem is LoadMoreState && tailItem.hasMore()) {
            LogHelper.info(TAG, "[loadMore]")
            loadNextPageData()
        }
    }

    /**
     * Only marks rows; checkRangeNeedUpdateDisplayName refreshes marked rows when they fall inside
     * the range it is given.
     */
    fun markAllNeedUpdateDisplayName() {
        for (item in displayList) {
            if (item is CallHistoryItem) {
                item.setNeedUpdateDisplayName(true)
            }
        }
    }

    /**
     * Consumed by handlePendingRefresh on the next onPause, which clears the unread count once.
     */
    fun markPendingRefresh() {
        pendingRefresh = true
    }

    /**
     * Needs the network; without it only a toast is shown. Outside trash it leaves select mode
     * first. The list is cleared locally before the request is sent, and a failure arrives later
     * through onRequestRecoverAllCallLogDone as a toast.
     */
    fun recoverAllInSelectMode() {
        LogHelper.info(TAG, "[recoverAllInSelectMode]")
        if (!AudioTypeUtils.isNetworkAvailable(getContext())) {
            val context = getContext()
            if (context != null) {
                CmmSIPCallManager.getInstance()
                    .showErrorToast(context.getString(R.string.zm_pbx_trash_tips_recover_network_error_232709))
            }
            return
        }
        if (!inTrash) {
            setSelectMode(false)
        }
        clearData()
        CmmPBXCallHistoryNewManager.getInstance().recoverAllCallLogs()
        checkNeedShowEmpty()
        updateTrashHasData()
    }

    /**
     * Builds the action sheet for one row and posts it on actionSheet. A trashed row gets only two
     * action codes, and nothing is posted when offline (error toast) or not signed on. Other rows
     * collect actions from network, sign-on, restriction, recording and contact state; a non-null
     * expandType drops call back, play recording and summary but allows export. The sheet also
     * carries detail lines and a title.
     */
    fun generateCallActionsData(position: Int, callLog: CallHistoryItem, expandType: CoverExpandType?) {
        val actions = ArrayList<PbxCallRecordType>()
        // Covers both a PBX-wide restriction and a restricted line; it gates call back, share
        // details, blocking and billing.
        val isCallControlRestricted =
            CmmSIPCallManager.getInstance().isPbxFeatureRestricted() || AsrEngineNames.isLineRestricted()
        val isNetworkConnected = AudioTypeUtils.isNetworkAvailable(getContext())
        val context = getContext() ?: return
        val isFromCoverView = expandType != null
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        if (callLog.isInTrash()) {
            if (!isNetworkConnected) {
                CmmSIPCallManager.getInstance().showErrorToast(context.getString(R.string.zm_msg_net_error_52777))
                return
            }
            if (!isWebSignedOn()) {
                return
            }
            actions.add(PbxCallRecordType(context.getString(R.string.zm_pbx_trash_btn_recover_232709), 15))
            actions.add(PbxCallRecordType(context.getString(R.string.zm_lbl_delete), 16))
        } else {
            val peerPhoneNumber = callLog.getPeerPhoneNumber()
            if (isNetworkConnected && !callLog.isRestrictedCall() && !isCallControlRestricted &&
                isWebSignedOn() && !isFromCoverView
            ) {
                actions.add(PbxCallRecordType(context.getString(R.string.zm_lbl_context_menu_call_back), 0))
            }
            val recordingType = callLog.getRecordingType()
            val recordingId = callLog.getRecordingId()
            // A recording counts as playable only with an id and play permission, and its type
            // must match an enabled mode: 20 with automatic recording, 10 with on-demand
            // recording.
            val hasRecordingFile = !recordingId.isNullOrEmpty() && callLog.isAllowPlayRecording() &&
                (PhoneConfig.isAutomaticRecordingEnabled() && recordingType == 20 ||
                    PhoneConfig.isOnDemandRecordingEnabled() && recordingType == 10)
            if (!callLog.getRecordingId().isNullOrEmpty() && isWebSignedOn() && !isFromCoverView && hasRecordingFile) {
                // With sharing disabled the entry is still listed, but disabled with an
                // explanatory subtitle.
                if (PhoneServerUtil.isRecordingSharingDisabled()) {
                    val item = PbxCallRecordType(context.getString(R.string.zm_sip_play_recording_104213), 7)
                    item.setDisabled(true)
                    item.setSubtitle(context.getString(R.string.zm_pbx_voicemail_sharing_disable_386885))
                    actions.add(item)
                } else {
                    actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_play_recording_104213), 7))
                }
            }
            // Listed whenever a summary state exists, but disabled until a summary id is present.
            if (callLog.getSummaryState() > 0 && !isFromCoverView) {
                val item = PbxCallRecordType(
                    context.getString(R.string.zm_pbx_call_summary_history_view_summary_611081),
                    33
                )
                item.setDisabled(StringUtils.isEmptyOrNull(callLog.getCallSummaryId()))
                actions.add(item)
            }
            if (isFromCoverView && hasRecordingFile && callLog.getRecording().isCanDownload()) {
                if (PhoneServerUtil.isRecordingSharingDisabled()) {
                    val item = PbxCallRecordType(
                        context.getString(R.string.zm_pbx_history_call_menu_export_recording_711090),
                        34
                    )
                    item.setDisabled(true)
                    item.setSubtitle(context.getString(R.string.zm_pbx_voicemail_sharing_disable_386885))
                    actions.add(item)
                } else {
                    actions.add(
                        PbxCallRecordType(
                            context.getString(R.string.zm_pbx_history_call_menu_export_recording_711090),
                            34
                        )
                    )
                }
            }
            // Restricted calls skip every contact, message, blocking and copy action below, though
            // transcription language, delete and billing can still apply.
            if (!callLog.isRestrictedCall()) {
                val isZoomMessengerReady = MessengerModule.getMessengerInst().hasZoomMessenger()
                val buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyMetaInfo(callLog.getPeerJid(), peerPhoneNumber)
                val loginApp = zmLoginApp
                val isChatAndMeetRestricted = loginApp != null && loginApp.isPhoneOnlyUser()
                if (isNetworkConnected && isZoomMessengerReady && isWebSignedOn() && !isChatAndMeetRestricted &&
                    buddyInfo != null && AsrEngineNames.isMeetingActionAllowed(buddyInfo)
                ) {
                    // Meet action type 0 adds meet with and without video for licensed users whose
                    // buddy info marks them as a user; type 2 adds invite unless the main service
                    // reports a face-to-face meeting running; other types add neither.
                    val meetActionType = MeetingOptionHelper.getMeetActionType()
                    if (meetActionType == 0 && zmLoginApp?.isNoMeetingLicenseUser() != true &&
                        buddyInfo.getIsZoomUser()
                    ) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_meet_with_video_284954), 17))
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_meet_without_video_284954), 18))
                    } else if (meetActionType == 2) {
                        val service = ServiceRouter.getInstance().getService(IMainService::class.java)
                        if (service == null || !service.hasF2fMeetingNow()) {
                            actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_invite_to_meeting_284954), 21))
                        }
                    }
                    // Chat needs a buddy that is neither a room device nor a cloud contact, with
                    // IM enabled.
                    if (!buddyInfo.getIsRoomDevice() && !buddyInfo.isCloudContact() &&
                        !MessengerModule.getMessengerInst().isIMDisabled()
                    ) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_chat_284954), 19))
                    }
                }
                if (isNetworkConnected && PhoneConfig.isSmsEnabled() && isWebSignedOn()) {
                    // External numbers can always be messaged; others need buddy info with
                    // external cloud numbers or contact phone numbers, and no room device.
                    val canSendMessage = if (AsrEngineNames.isExternalNumber(peerPhoneNumber)) {
                        true
                    } else if (buddyInfo == null) {
                        false
                    } else {
                        val extendInfo = buddyInfo.getBuddyExtendInfo()
                        val hasCloudNumbers =
                            extendInfo != null && !extendInfo.getExternalCloudNumbers().isNullOrEmpty()
                        val hasContactNumbers = if (hasCloudNumbers) {
                            true
                        } else {
                            val phoneNumbers = buddyInfo.getContact()?.getPhoneNumberList()
                            phoneNumbers != null && !phoneNumbers.isEmpty()
                        }
                        hasContactNumbers && !buddyInfo.getIsRoomDevice()
                    }
                    if (canSendMessage) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_send_message_117773), 11))
                    }
                }
                if (isNetworkConnected && isWebSignedOn() && !isCallControlRestricted &&
                    !MessengerModule.getMessengerInst().isSharingDisabled() &&
                    !MessengerModule.getMessengerInst().isIMDisabled() &&
                    PhoneConfig.isShareCallDetailsEnabled()
                ) {
                    actions.add(PbxCallRecordType(context.getString(R.string.zm_pbx_share_call_details_title_502188), 24))
                }
                val zoomMessenger = MessengerModule.getMessengerInst().getZoomMessenger()
                if (zoomMessenger != null && isNetworkConnected && isZoomMessengerReady && isWebSignedOn() &&
                    buddyInfo != null && AsrEngineNames.canStarContact(buddyInfo, zoomMessenger)
                ) {
                    if (zoomMessenger.isStarSession(buddyInfo.getJid())) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_lbl_unstar_contact_312668), 23))
                    } else {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_lbl_star_contact_312668), 22))
                    }
                }
                // Copy number is added for every non-restricted call.
                actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_copy_number_85339), 5))
                val transcriptRecordingId = callLog.getRecordingId()
                // Copy transcript needs transcript status 1 and at least one transcript line.
                if (transcriptRecordingId != null && transcriptRecordingId.isNotEmpty() &&
                    callLog.getRecording().getTranscriptStatus() == 1
                ) {
                    val transcriptBean = callLog.getRecording().getTranscriptBean()
                    if (transcriptBean != null) {
                        val lines = transcriptBean.getLines()
                        if (lines != null && !lines.isEmpty()) {
                            actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_copy_transcript_971403), 42))
                        }
                    }
                }
                if (isZoomMessengerReady && buddyInfo != null) {
                    actions.add(PbxCallRecordType(context.getString(R.string.zm_sip_view_profile_94136), 6))
                }
                // Add and remove entries follow the buddy's addable and removable VIP groups; when
                // neither exists, no buddy has this number and assistant VIPs are allowed, a
                // separate add entry with code 31 is offered.
                if (isZoomMessengerReady && isNetworkConnected && CmmSIPCallManager.getInstance().isVipContactEnabled()) {
                    val addVipGroups = CmmSIPCallManager.getInstance().getAddableVipGroups(buddyInfo)
                    val removeVipGroups = CmmSIPCallManager.getInstance().getRemovableVipGroups(buddyInfo)
                    if (addVipGroups != null && !addVipGroups.isEmpty()) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_mi_add_vip_contact_362284), 29))
                    }
                    if (removeVipGroups != null && !removeVipGroups.isEmpty()) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_mi_remove_vip_contact_362284), 30))
                    }
                    if ((addVipGroups == null || addVipGroups.isEmpty()) &&
                        (removeVipGroups == null || removeVipGroups.isEmpty()) &&
                        ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerPhoneNumber) == null &&
                        CmmSIPCallManager.getInstance().canAddAssistantVip()
                    ) {
                        actions.add(PbxCallRecordType(context.getString(R.string.zm_mi_add_vip_contact_362284), 31))
                    }
                }
                // For external numbers, the create and add-to-contact entries appear when personal
                // contacts can be created or no buddy has this number; when both fail they depend
                // on cloud contacts being enabled.
                if (AsrEngineNames.isExternalNumber(peerPhoneNumber)) {
                    if (zoomMessenger != null) {
                        val canCreatePersonalContact = zoomMessenger.personalContactsGetOption() == 1 &&
                            zoomMessenger.enableCreatePersonalContacts() &&
                            !PersonalContactSearchHelper.INSTANCE.hasPersonalContact(peerPhoneNumber)
                        val noContact = ZMPhoneSearchHelper.getInstance().getBuddyByPhoneNumber(peerPhoneNumber) == null
                        val showContactOptions = if (!canCreatePersonalContact && !noContact) {
                            val service = ServiceRouter.getInstance().getService(IMainService::class.java)
                            service != null && service.enableCloudContact()
                        } else {
                            true
                        }
                        if (showContactOptions) {
                            actions.add(
                                PbxCallRecordType(context.getString(R.string.zm_mm_contact_menu_item_create_title_836058), 8)
                            )
                            actions.add(
                                PbxCallRecordType(
                                    context.getString(R.string.zm_mm_contact_menu_item_add_to_contact_859197),
                                    9
                                )
                            )
                        }
                    }
                    if (isNetworkConnected && isWebSignedOn()) {
                        // Invite is offered when the messenger is ready and the peer is not
                        // already a contact, including when no buddy info was found.
                        if (isZoomMessengerReady && (buddyInfo == null || !buddyInfo.isMyContact())) {
                            actions.add(
                                PbxCallRecordType(context.getString(R.string.zm_im_invite_as_zoom_contact_221346), 10)
                            )
                        }
                        if (!isCallControlRestricted) {
                            val service = ServiceRouter.getInstance().getService(IMainService::class.java)
                            // Blocking actions need the policy to allow them, or no main service
                            // at all, and block-number support turned on.
                            if ((service == null || !service.policyHideZoomPhoneBlockNumber()) &&
                                CmmSIPCallManager.getInstance().isBlockNumberEnabled()
                            ) {
                                val allowAdminBlockNumber = PhoneConfig.isAdminBlockNumberAllowed()
                                val allowBlockNumber = PhoneConfig.isBlockNumberEnabled()
                                val allowSIPUnmarkNotSpam = PhoneConfig.isUnmarkNotSpamAllowed()
                                val blockListType = manager.getBlockType(callLog.getPeerPhoneNumber())
                                val isUserBlockNumber = manager.getBlockState(callLog.getPeerPhoneNumber()) == 1
                                val spamType = manager.getSpamType(callLog.getPeerPhoneNumber())
                                val isAdminMarkAsSpamNumber = spamType == 2 || spamType == 3
                                val isPossibleMarkAsSpamNumber =
                                    manager.getPossibleSpamType(callLog.getPeerPhoneNumber()) == 1
                                // Block-list types 0 and 1 offer block and possibly mark not spam;
                                // types 2 and 3 offer unblock under one of two spam and
                                // block-state combinations; type 5 offers unblock under the
                                // not-spam setting; other types add nothing.
                                if (blockListType == 0 || blockListType == 1) {
                                    if (allowBlockNumber || allowAdminBlockNumber) {
                                        actions.add(
                                            PbxCallRecordType(context.getString(R.string.zm_sip_block_number_233217), 3)
                                        )
                                    }
                                    // Not spam appears for spam type 3, or type 2 when the number
                                    // is not a possible-spam number, and only with admin blocking
                                    // allowed.
                                    if (allowAdminBlockNumber &&
                                        (spamType == 3 || spamType == 2 && !isPossibleMarkAsSpamNumber)
                                    ) {
                                        actions.add(
                                            PbxCallRecordType(context.getString(R.string.zm_sip_mark_not_spam_183009), 14)
                                        )
                                    }
                                } else if (blockListType == 2 || blockListType == 3) {
                                    if (isAdminMarkAsSpamNumber && allowAdminBlockNumber && !isPossibleMarkAsSpamNumber) {
                                        actions.add(
                                            PbxCallRecordType(context.getString(R.string.zm_sip_unblock_number_233217), 4)
                                        )
                                    } else if (!isAdminMarkAsSpamNumber && allowBlockNumber && !isUserBlockNumber) {
                                        actions.add(
                                            PbxCallRecordType(context.getString(R.string.zm_sip_unblock_number_233217), 4)
                                        )
                                    }
                                } else if (blockListType == 5 && allowBlockNumber && allowSIPUnmarkNotSpam &&
                                    !isUserBlockNumber
                                ) {
                                    actions.add(
                                        PbxCallRecordType(context.getString(R.string.zm_sip_unblock_number_233217), 4)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Transcribe-to needs more than one transcription language, a recording bean whose id
            // matches the row's recording id, a transcript status other than 6 and the
            // language-selection setting.
            if (isNetworkConnected) {
                val languages = PhoneServerUtil.getTranscriptionLanguages()
                if ((languages?.size ?: 0) > 1) {
                    val id = callLog.getRecordingId()
                    if (!id.isNullOrEmpty()) {
                        val recordBean = callLog.getRecording()
                        if (recordBean.getId() == callLog.getRecordingId() &&
                            recordBean.getTranscriptStatus() != 6 &&
                            PhoneConfig.isTranscriptLanguageSelectionEnabled()
                        ) {
                            actions.add(
                                PbxCallRecordType(context.getString(R.string.zm_pbx_voicemail_transcribe_to_511356), 32, true)
                            )
                        }
                    }
                }
            }
            // Delete passes an error text colour as its third argument.
            if (isNetworkConnected && isWebSignedOn()) {
                actions.add(
                    PbxCallRecordType(
                        context.getString(R.string.zm_sip_delete_item_61381),
                        1,
                        context.resources.getColor(R.color.text_text_alternative_error)
                    )
                )
            }
            val isBillingExcluded = callLog.isBillingExcluded()
            if (isNetworkConnected && isWebSignedOn() && !isCallControlRestricted && !isBillingExcluded &&
                CmmSIPCallManager.getInstance().isTrackBillableHoursEnabled() && callLog.getDuration() > 0L
            ) {
                val billingHourBean = callLog.getBillingHourBean()
                LogHelper.debug(TAG, "cmmBillingHourBean: $billingHourBean")
                val clientCode = billingHourBean?.getClientCode()
                // Billing data with a client code gives the view-details label, without one the
                // add-client-code label, and no billing data the mark-billable label; all three
                // use code 41.
                val labelResId = if (billingHourBean != null) {
                    if (clientCode != null && clientCode.isNotEmpty()) {
                        R.string.zm_pbx_view_billing_details_title_827443
                    } else {
                        R.string.zm_pbx_view_billing_details_and_add_client_code_827443
                    }
                } else {
                    R.string.zm_pbx_mark_as_billable_859197
                }
                val itemLabel = context.getString(labelResId)
                actions.add(PbxCallRecordType(itemLabel, 41))
                LogHelper.debug(TAG, "add billing item: $itemLabel")
            }
        }
        // Detail lines run in this order: parked pickup note, duration, time (prefixed for missed
        // calls), park time and E2EE title; all but duration appear only when they apply.
        val detailLines = ArrayList<String>()
        if (callLog.isPickupParkedCall()) {
            detailLines.add(context.getString(R.string.zm_sip_pickup_parked_call_131324))
        }
        detailLines.add(
            context.getString(
                R.string.zm_pbx_info_call_duration_179220,
                TimeFormatUtils.formatDuration(callLog.getDuration())
            )
        )
        val timeText = callLog.getTimeText(true)
        if (timeText != null) {
            // An empty time string ends the method without posting any sheet, while a null one
            // only skips the time line.
            if (timeText.isEmpty()) {
                return
            }
            if (callLog.isMissedCall()) {
                detailLines.add(context.getString(R.string.zm_sip_history_missed_106004) + " - " + timeText)
            } else {
                detailLines.add(timeText)
            }
        }
        if (callLog.isParkCall()) {
            // Duration and park start are added and multiplied by 1000 before formatting; for
            // example 100 and 20 give 120000.
            val parkedTime = (callLog.getDuration() + callLog.getParkStartTime()) * 1000L
            detailLines.add(
                context.getString(R.string.zm_sip_park_time_131324, TimeFormatUtils.formatTime(context, parkedTime))
            )
        }
        if (callLog.isE2ee()) {
            detailLines.add(context.getString(R.string.zm_pbx_e2ee_call_title_267074))
        }
        var numberTitle = callLog.getDisplayName()
        // Without a verified name, spam types 2 and 3 replace the name with spam labels; a name
        // that is still empty falls back to the display phone number.
        if (!callLog.hasVerifiedName()) {
            val spamType = manager.getSpamType(callLog.getPeerPhoneNumber())
            if (spamType == 2) {
                numberTitle = context.getString(R.string.zm_sip_history_spam_183009)
            } else if (spamType == 3) {
                numberTitle = context.getString(R.string.zm_sip_history_maybe_spam_183009)
            }
        }
        val title = if (StringUtils.isEmptyOrNull(numberTitle)) callLog.getDisplayPhoneNumber() else numberTitle
        mutableActionSheet.setValue(Event(HistoryRowState(position, callLog, actions, detailLines, title)))
    }

    /**
     * Needs the network in every case. Selected rows found in the list are removed without per-row
     * events, and one request recovers them all; the selection is cleared only on success. Outside
     * trash the method then leaves select mode, whose ListReset redraws the list; in trash a
     * ListReset is sent directly.
     */
    fun recoverInSelectMode() {
        LogHelper.info(TAG, "[recoverInSelectMode]")
        if (!AudioTypeUtils.isNetworkAvailable(getContext())) {
            val context = getContext()
            if (context != null) {
                CmmSIPCallManager.getInstance()
                    .showErrorToast(context.getString(R.string.zm_pbx_trash_tips_recover_network_error_232709))
            }
            return
        }
        if (selectedNumbers.isEmpty()) return
        val recoveredIds = ArrayList<String>()
        for (id in selectedNumbers) {
            val index = displayList.indexOfFirst { it is CallHistoryItem && it.getId() == id }
            if (index >= 0) {
                displayList.removeAt(index)
                recoveredIds.add(id)
            }
        }
        if (recoveredIds.isNotEmpty()) {
            val result = CmmPBXCallHistoryNewManager.getInstance().recoverCallLogs(recoveredIds)
            LogHelper.info(TAG, "recoverInSelectMode " + if (result) "success" else "fail")
            if (result) {
                checkNeedShowEmpty()
                updateTrashHasData()
                selectedNumbers.clear()
                postSelectStatus()
            }
        }
        if (!inTrash) {
            setSelectMode(false)
            return
        }
        handleListOperate(PBXCallLogListOperate.ListReset)
    }

    /**
     * Toggles one line in a copy of the current filter: lines [A] plus B gives [A, B], and picking
     * A again gives [B]. Picking a line while in trash drops type 3 along with every other type;
     * with no current filter the line becomes the only criterion.
     */
    fun selectFilterLine(filterItem: CallerIdItem) {
        val filterType = filterItem.getFilterType()
        val line = filterItem.getInfo()
        LogHelper.info(TAG, "[selectFilterLine] select filter = $filterType, line = ${line?.getLineId()}")
        val newFilter = currentFilter?.copy()
        // An item without line info is ignored.
        val lineId = filterItem.getInfo()?.getLineId() ?: return
        if (newFilter == null) {
            selectSingleFilter(null, lineId)
            return
        }
        newFilter.setFilters(
            if (newFilter.getFilters().contains(3)) ArrayList() else newFilter.getFilters()
        )
        val lineIds = newFilter.getLineNumbers()
        // remove returns false when the line was not selected, in which case it is added instead.
        if (!lineIds.remove(filterItem.getInfo()?.getLineId())) {
            newFilter.getLineNumbers().add(filterItem.getInfo()?.getLineId()!!)
        }
        applyFilter(newFilter)
    }

    /**
     * Skipped while a page read runs or sync is blocked; the spinner is cleared in
     * onRequestRefreshDone.
     */
    fun refreshCallLog() {
        LogHelper.info(TAG, "[refreshCallLog]")
        val view = CmmPBXCallHistoryNewManager.getInstance().findCallLogView(currentFilter)
        if (view != null && !isLoadingMore && !CmmSIPCallManager.getInstance().isCallLogSyncBlocked()) {
            view.requestRefreshCallLog()
        }
    }

    /**
     * Refreshes filter entry, more actions, filter bars, header and title in that order; each
     * reads isSelectMode, so the results follow the current select mode.
     */
    fun refreshFilterLayout() {
        LogHelper.info(TAG, "[refreshFilterLayout]")
        refreshFilterEnabled()
        refreshMoreActions()
        refreshFilterBarVisibility()
        refreshHeaderState()
        refreshTitleState()
    }

    /** 当前过滤类型被禁用或过滤线路被删除时重置过滤条件 */
    fun checkAndResetInvalidFilter(): Boolean {
        // The first type the manager no longer enables resets the whole filter only when that type
        // is above 0. Otherwise, if any selected line is missing from the caller-id list, all
        // lines are dropped and the types kept. True tells doFilterUpdate that applyFilter already
        // refreshed the layout.
        val filter = currentFilter ?: return false
        // getEnabledFilterTypes is read again for each type checked.
        val disabledType = filter.getFilters().firstOrNull { !getEnabledFilterTypes().contains(it) }
        if (disabledType != null && disabledType > 0) {
            LogHelper.info(TAG, "Current checked filter($disabledType) has been disabled, reset filter")
            selectSingleFilter(null, "")
            return true
        }
        val lineIds = filter.getLineNumbers()
        if (lineIds.isEmpty()) {
            return false
        }
        val deletedLine = lineIds.firstOrNull { lineId ->
            getLineFilters().none { it.getLineId() == lineId }
        }
        if (deletedLine != null) {
            LogHelper.info(TAG, "Current checked filter Line($deletedLine) has been deleted, reset filter")
            // Keeps the current types but drops every line, since one missing line resets the
            // whole line selection.
            applyFilter(filter.getFilters(), emptyList())
            return true
        }
        return false
    }

    /**
     * Restores saved settings, except that a saved trash filter (type 3) is replaced by a default
     * CallLogFilter, so the screen starts outside trash.
     */
    fun initFilter() {
        inTrash = false
        val filter = CmmPBXCallHistoryNewManager.getInstance().getCallLogSettings()
        loadFirstPageData(if (filter.getFilters().contains(3)) CallLogFilter() else filter)
    }

    /**
     * hasItems is only updated while browsing trash in select mode.
     */
    fun updateTrashHasData() {
        if (inTrash && isSelectMode()) {
            mutableHasItems.setValue(hasCallLogs())
        }
    }

    /**
     * If everything is selected it clears the selection, otherwise it selects every call-log id.
     * The total uses the postSelectStatus formula, so rows 1..10 after a prompt give 10; rows with
     * a null id are left out, so select-all can stay below the total.
     */
    fun toggleSelectAll() {
        val size = selectedNumbers.size
        val total = getLastCallLogIndex() + (if (!trashPromptShown) 1 else 0)
        if (size == total) {
            selectedNumbers.clear()
        } else {
            selectedNumbers.clear()
            for (item in displayList) {
                if (item is CallHistoryItem) {
                    val id = item.getId()
                    if (id != null) {
                        selectedNumbers.add(id)
                    }
                }
            }
        }
        handleListOperate(PBXCallLogListOperate.ListReset)
        postSelectStatus()
    }

    /**
     * The network is required only in trash, and outside trash select mode ends first. The list is
     * cleared locally, then the manager clears all logs for trash or main history per inTrash and
     * resets the unread count.
     */
    fun clearAllInSelectMode() {
        LogHelper.info(TAG, "[clearAllInSelectMode]")
        if (inTrash && !AudioTypeUtils.isNetworkAvailable(getContext())) {
            val context = getContext()
            if (context != null) {
                CmmSIPCallManager.getInstance()
                    .showErrorToast(context.getString(R.string.zm_pbx_trash_tips_remove_network_error_232709))
            }
            return
        }
        if (!inTrash) {
            setSelectMode(false)
        }
        clearData()
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        manager.clearAllCallLogs(inTrash)
        manager.clearUnreadCount()
        checkNeedShowEmpty()
        updateTrashHasData()
    }

    /**
     * Returns whether any row dropped its default search name, so the caller knows whether a
     * redraw is needed.
     */
    fun clearDisplaySearchNameOnBuddyListUpdated(): Boolean {
        var changed = false
        for (item in displayList) {
            if (item is CallHistoryItem && item.isDisplaySearchNameInDefault()) {
                LogHelper.info(
                    TAG,
                    "[clearDisplaySearchNameOnBuddyListUpdated] isDisplaySearchNameInDefault: %b, getPeerPhoneNumber: %s",
                    item.isDisplaySearchNameInDefault(),
                    item.getPeerPhoneNumber()
                )
                item.clearDisplaySearchName()
                changed = true
            }
        }
        return changed
    }

    /**
     * Same flow as recoverInSelectMode, except that the network check applies only in trash and
     * deleteCallLogs receives inTrash.
     */
    fun deleteInSelectMode() {
        LogHelper.info(TAG, "[deleteInSelectMode]")
        if (inTrash && !AudioTypeUtils.isNetworkAvailable(getContext())) {
            val context = getContext()
            if (context != null) {
                CmmSIPCallManager.getInstance()
                    .showErrorToast(context.getString(R.string.zm_pbx_trash_tips_remove_network_error_232709))
            }
            return
        }
        if (selectedNumbers.isEmpty()) return
        val deletedIds = ArrayList<String>()
        for (id in selectedNumbers) {
            val index = displayList.indexOfFirst { it is CallHistoryItem && it.getId() == id }
            if (index >= 0) {
                displayList.removeAt(index)
                deletedIds.add(id)
            }
        }
        if (deletedIds.isNotEmpty()) {
            val result = CmmPBXCallHistoryNewManager.getInstance().deleteCallLogs(deletedIds, inTrash)
            val resultText = if (result) "success" else "fail"
            LogHelper.info(TAG, "deleteInSelectMode $resultText size = ${deletedIds.size}")
            if (result) {
                checkNeedShowEmpty()
                updateTrashHasData()
                selectedNumbers.clear()
                postSelectStatus()
            }
        }
        if (!inTrash) {
            setSelectMode(false)
            return
        }
        handleListOperate(PBXCallLogListOperate.ListReset)
    }

    /**
     * A tablet in landscape gets 8; otherwise 0 outside select mode when the line is not
     * restricted. The enabled flag is web sign-on.
     */
    fun refreshFilterEnabled() {
        val context = getContext()
        val visibility = if (context != null && ZmDeviceUtils.isTabletNew(context) && UiUtils.isLandscape(context)) {
            8
        } else if (!isSelectMode() && !AsrEngineNames.isLineRestricted()) {
            0
        } else {
            8
        }
        mutableFilterEntryState.setValue(HistoryState(isWebSignedOn(), visibility))
    }

    /**
     * Each call cancels the pending job: for three line events 100 ms apart only the last runs,
     * 500 ms after it. An invalid filter is reset; otherwise only the layout refreshes.
     */
    fun doFilterUpdate() {
        LogHelper.info(TAG, "[doFilterUpdate]")
        filterJob?.cancel(null)
        filterJob = viewModelScope.launch {
            delay(FILTER_DELAY_MS)
            if (!checkAndResetInvalidFilter()) {
                refreshFilterLayout()
            }
        }
    }

    /** 生成过滤弹框数据 */
    fun generateFilterDialogData() {
        // Items with negative filter types are dropped; type 4 is offered only when more than one
        // line exists and is labelled with the current line selection. Nothing is posted when the
        // manager returns no types.
        LogHelper.info(TAG, "[generateFilterDialogData]")
        refreshFilterBarVisibility()
        val options = CmmPBXCallHistoryNewManager.getInstance().getFilterTypes()
        if (options.isNullOrEmpty()) return
        val items = ArrayList<CallerIdItem>()
        for (option in options) {
            val item = CallerIdItem(option)
            item.setFilterFlag(true)
            item.init(getContext()!!)
            if (item.getFilterType() > -1) {
                if (item.getFilterType() == 4) {
                    val lineFilters = getLineFilters()
                    if (lineFilters.size <= 1) {
                        continue
                    }
                    item.setLabel(buildLineFilterLabel(lineFilters, currentFilter))
                }
                items.add(item)
            }
        }
        mutableFilterDialog.setValue(Event(items))
    }

    /** 生成线路过滤弹框数据 */
    fun generateLineFilterDialogData() {
        // Each line becomes an item marked selected when the current filter contains its id; only
        // items whose filter type is -1 or below are kept. Nothing is posted when there are no
        // lines.
        LogHelper.info(TAG, "[generateLineFilterDialogData]")
        val lineFilters = getLineFilters()
        if (lineFilters.isEmpty()) {
            return
        }
        val items = ArrayList<CallerIdItem>()
        val selectedLines = currentFilter?.getLineNumbers()
        for (line in lineFilters) {
            val item = CallerIdItem(null)
            item.setFilterFlag(true)
            item.bindInfo(getContext(), line)
            if (item.getFilterType() <= -1) {
                item.setSelected(selectedLines != null && selectedLines.contains(line.getLineId()))
                items.add(item)
            }
        }
        mutableLineFilterDialog.setValue(Event(items))
    }

    /**
     * currentFilter is dropped first, then each listener registered in init is removed.
     */
    public override fun onCleared() {
        LogHelper.info(TAG, "onCleared")
        currentFilter = null
        CmmCallLogServiceSinkUI.getInstance().removeListener(callLogServiceSink)
        CmmCallLogViewSinkUI.instance.removeListener(callLogViewSink)
        BuddyManager.getInstance().removeListener(contactsCacheListener)
        CmmSIPLineMgr.getInstance().removeListener(lineMgrSink)
        IDataServiceListenerUI.getInstance().removeListener(dataServiceSink)
        CmmPBXCallHistoryNewManager.getInstance().removeRecordingListener(recordingSink)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Clears the unread count if markPendingRefresh was called since the last pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        handlePendingRefresh()
    }

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Resyncs contacts while a contacts watch is active.
     */
    override fun onStart(owner: LifecycleOwner) {
        refreshContactsIfWatching()
    }

    override fun onStop(owner: LifecycleOwner) {}

    /** 生成更多操作菜单数据 */
    fun generateMoreActionsMenuData() {
        // refreshMoreActions runs first so both entries match current state; each is added only
        // when its count is 0, trash before edit, clickable per its flag and tagged for the click
        // handler.
        LogHelper.info(TAG, "[generateMoreActionsMenuData]")
        refreshMoreActions()
        val items = ArrayList<MenuItem2>()
        if (trashAction.getCount() == 0) {
            val item = MenuItem2(trashAction.getTitle())
            item.getState().setClickable(trashAction.isExpanded())
            item.setTag(MoreMenuAction.TRASH_FILTER)
            items.add(item)
        }
        if (editAction.getCount() == 0) {
            val item = MenuItem2(editAction.getTitle())
            item.getState().setClickable(editAction.isExpanded())
            item.setTag(MoreMenuAction.EDIT)
            items.add(item)
        }
        mutableMoreMenu.setValue(Event(items))
    }

    /**
     * Sends the recovery request only; displayList itself is not edited here.
     */
    fun recoverCallLog(id: String) {
        CmmPBXCallHistoryNewManager.getInstance().recoverCallLogs(arrayListOf(id))
        refreshMoreActions()
    }

    /**
     * Recomputes the hide-ZRA setting; only when it differs is the current filter changed and
     * reloaded from its first page.
     */
    fun checkCurrentZRAOption() {
        LogHelper.info(TAG, "[checkCurrentZRAOption]")
        val filter = currentFilter ?: return
        val zraEnabled = PhoneServerUtil.isZraFeatureEnabled() && PhoneConfig.isHideZraCallLogEnabled() &&
            PhoneConfig.isZraCallLogOptionEnabled()
        if (filter.isHideZra() != zraEnabled) {
            LogHelper.info(TAG, "[checkCurrentZRAOption] need reload")
            // The change is made on the current filter object itself before it is passed back in.
            filter.setHideZra(zraEnabled)
            loadFirstPageData(filter)
        }
    }

    /**
     * Inserts after the prompt when shown, else at 0, so the prompt stays at the head.
     */
    private fun addDataListToTop(list: List<CallHistoryItem>) {
        LogHelper.info(TAG, "[addDataListToTop] dataList.size = ${list.size}")
        val index = if (trashPromptShown) 1 else 0
        displayList.addAll(index, list)
        handleListOperate(PBXCallLogListOperate.RangeInsert(index, list.size))
    }

    /**
     * Replaces the stored prompt; it is written into the list only while the prompt is shown.
     */
    fun updateTrashPromptText(text: CharSequence) {
        trashPrompt = PhoneTabTrashPromptItem(text)
        if (trashPromptShown) {
            addTrashPrompt()
        }
    }

    /**
     * Refresh is off during blocked sync, select mode or local-only mode.
     */
    fun isRefreshEnabled(): Boolean {
        return !CmmSIPCallManager.getInstance().isCallLogSyncBlocked() && !isSelectMode() &&
            !CmmSIPCallManager.getInstance().isLocalOnlyMode()
    }

    /**
     * Clears earlier subscriptions first, even when the range holds no call logs. The range is
     * clamped to the call-log rows and numbers are de-duplicated in order; for example 0..12 with
     * call logs at 1..8 reads rows 1..8.
     */
    fun subscribeRangeBlockSink(start: Int, end: Int) {
        LogHelper.info(TAG, "[subscribeRangeBlockSink]%d , %d", start, end)
        CmmPBXCallHistoryNewManager.getInstance().clearBlockSubscriptions()
        val numbers = LinkedHashSet<String>()
        val lastIndex = getLastCallLogIndex()
        if (lastIndex < 0 || start > end) return
        var from = start
        var to = end
        val firstIndex = getCurrentIndex()
        if (from < firstIndex) from = firstIndex
        if (to > lastIndex) to = lastIndex
        for (index in from..to) {
            val item = displayList[index]
            if (item is CallHistoryItem) {
                val number = item.getPeerPhoneNumber()
                if (!number.isBlank() && !numbers.contains(number)) {
                    numbers.add(number)
                    LogHelper.info(TAG, "[subscribeRangeBlockSink] number = $number")
                }
            }
        }
        if (numbers.isNotEmpty()) {
            LogHelper.info(TAG, "[subscribeRangeBlockSink] numbers.size() = ${numbers.size}")
            CmmPBXCallHistoryNewManager.getInstance().subscribeBlockNumbers(numbers.toList())
        }
    }

    /**
     * Only request code 12 is handled. Success reloads buddies and opens the device contact for
     * buddyJid, leaving the watch open; failure ends the watch.
     */
    fun handleRequestResult(requestCode: Int, success: Boolean) {
        if (requestCode == 12) {
            if (success) {
                BuddyManager.getInstance().reload()
                AsrEngineNames.openDeviceContact(getContext() ?: return, buddyJid, false)
                return
            }
            isContactsCacheWatching = false
        }
    }

    /**
     * Inclusive range check; false when no call logs exist.
     */
    fun isIndexInCallLogRange(position: Int): Boolean {
        val firstIndex = getCurrentIndex()
        return firstIndex >= 0 && firstIndex <= position && position <= getLastCallLogIndex()
    }

    /**
     * Sends the delete request for trash or main history per inTrash; displayList is not edited
     * here.
     */
    fun deleteCallLog(id: String) {
        CmmPBXCallHistoryNewManager.getInstance().deleteCallLogs(arrayListOf(id), inTrash)
        refreshMoreActions()
    }

    private fun applyFilter(types: List<Int>, lines: List<String>) {
        applyFilter(CallLogFilter(types, lines))
    }

    /**
     * Hide-ZRA is recomputed on every apply. Type 3 sets inTrash; otherwise the manager may swap
     * in the saved settings and clear inTrash, and when it does not, inTrash keeps its value. The
     * loading state is reset, the first page loads and the filter layout refreshes.
     */
    private fun applyFilter(filter: CallLogFilter) {
        var newFilter = filter
        newFilter.setHideZra(
            PhoneServerUtil.isZraFeatureEnabled() && PhoneConfig.isHideZraCallLogEnabled() && PhoneConfig.isZraCallLogOptionEnabled()
        )
        // Filter type 3 alone decides trash mode here.
        if (newFilter.getFilters().contains(3)) {
            inTrash = true
        } else {
            val manager = CmmPBXCallHistoryNewManager.getInstance()
            if (manager.shouldUseSavedFilter(newFilter) == true) {
                inTrash = false
                // The manager's saved settings replace the filter passed in.
                newFilter = manager.getCallLogSettings()
            }
        }
        mutableLoadingState.setValue(false)
        loadFirstPageData(newFilter)
        refreshFilterLayout()
    }

    /**
     * Each removal is reported separately; since a report can rebuild the list around the empty
     * item, later ids search whatever list results.
     */
    private fun removeDataList(ids: List<String>?) {
        if (ids == null) return
        for (id in ids) {
            val index = displayList.indexOfFirst { it is CallHistoryItem && it.getId() == id }
            if (index >= 0) {
                val removed = displayList.removeAt(index)
                LogHelper.info(TAG, "[removeDataList] removeResult:$removed")
                handleListOperate(PBXCallLogListOperate.ItemRemove(index))
            }
        }
    }

    /**
     * Membership test on the selection set; a null id counts as unselected.
     */
    fun isSelected(id: String?): Boolean {
        if (id == null) {
            return false
        }
        return selectedNumbers.indexOf(id) >= 0
    }

    /**
     * The list is cleared at once but not reported until the coroutine finishes; the load runs on
     * viewModelScope with the read on the IO dispatcher.
     */
    fun loadFirstPageData(filterBean: CallLogFilter) {
        displayList.clear()
        viewModelScope.launch {
            mutableLoadingState.setValue(true)
            val view = createCallLogView(filterBean) ?: return@launch
            // getAllCallLogs runs on the IO dispatcher. The list is only touched again after
            // this returns.
            val allCallLogs = withContext(Dispatchers.IO) { view.getAllCallLogs() }
            LogHelper.info(
                TAG,
                "[loadFirstPageData] filter={${filterBean.getFilters()}}, allCallLogs.size=${allCallLogs.size}"
            )
            // Order matters: the empty item goes first, the prompt next so addDataList places rows
            // after it, and load-more last so it lands at the tail.
            if (allCallLogs.isNotEmpty()) {
                hideEmptyItem()
                showTrashPromptIfNeed()
                addDataList(allCallLogs)
                showLoadMore(false)
            } else {
                checkNeedShowEmpty()
                handleListOperate(PBXCallLogListOperate.ListReset)
            }
            updateTrashHasData()
            mutableLoadingState.setValue(false)
        }
    }

    /**
     * Builds an id map, where a duplicate id keeps the last item, and swaps each matching row for
     * the new object with an ItemChange; unknown ids are ignored, and an empty list or input does
     * nothing.
     */
    fun updateCallLogs(list: List<CallHistoryItem>?) {
        if (displayList.isEmpty() || list.isNullOrEmpty()) {
            return
        }
        val map = HashMap<String?, CallHistoryItem>()
        for (item in list) {
            val id = item.getId()
            if (!id.isNullOrEmpty()) {
                map[id] = item
            }
        }
        displayList.forEachIndexed { index, item ->
            if (item is CallHistoryItem) {
                val updated = map[item.getId()]
                if (updated != null && displayList.getOrNull(index) is CallHistoryItem) {
                    displayList[index] = updated
                    handleListOperate(PBXCallLogListOperate.ItemChange(index))
                }
            }
        }
    }

    /**
     * Destroys the view of the current filter and detaches the shared sink from it before creating
     * the new one; if creation fails currentFilter stays null. Success also rebuilds the empty
     * item and posts the line label.
     */
    private fun createCallLogView(filter: CallLogFilter): CmmCallLogView? {
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        val oldView = manager.findCallLogView(currentFilter)
        if (oldView != null) {
            oldView.removeEventSink(CmmCallLogViewSinkUI.instance)
            manager.destroyCallLogView(oldView.getNativeHandle())
            // Cleared so nothing reads the old filter while the new view is being created.
            currentFilter = null
        }
        val view = manager.createCallLogView(filter) ?: return null
        view.setEventSink(CmmCallLogViewSinkUI.instance)
        currentFilter = filter
        createEmptyView()
        // postValue, so the label reaches observers later on the main thread.
        mutableCallLogSource.postValue(buildLineFilterLabel(getLineFilters(), currentFilter))
        return view
    }

    private fun handlePendingRefresh() {
        if (pendingRefresh) {
            CmmPBXCallHistoryNewManager.getInstance().clearUnreadCount()
            pendingRefresh = false
        }
    }

    /**
     * Deletes the log only when the current filter includes type 7 and the id is non-empty.
     */
    fun deleteCallLogIfFiltered(id: String?) {
        val types = currentFilter?.getFilters() ?: return
        if (types.contains(7) && id != null && id.isNotEmpty()) {
            CmmPBXCallHistoryNewManager.getInstance().deleteCallLogs(arrayListOf(id), inTrash)
            refreshMoreActions()
        }
    }

    /**
     * position counts call-log rows; a shown prompt adds one, so 0 becomes 1. Indices outside
     * 0..size are dropped without an event.
     */
    private fun addDataAt(position: Int, callLog: CallHistoryItem) {
        var index = position
        if (trashPromptShown) {
            index++
        }
        if (index >= 0 && index <= displayList.size) {
            displayList.add(index, callLog)
            handleListOperate(PBXCallLogListOperate.ItemInsert(index))
        }
    }

    private fun addDataList(list: List<CallHistoryItem>) {
        LogHelper.info(TAG, "[addDataList] dataList.size = ${list.size}")
        // The insert point is just after the last call log, so new rows land above the
        // LoadMoreState. With no call logs and no prompt, 1 + (-1) gives 0. With the prompt shown
        // and no call logs, the default 1 puts rows after the prompt.
        var index = 1
        if (getLastCallLogIndex() >= 0 || !trashPromptShown) {
            index = 1 + getLastCallLogIndex()
        }
        displayList.addAll(index, list)
        // One RangeInsert covers the whole block.
        handleListOperate(PBXCallLogListOperate.RangeInsert(index, list.size))
    }

    /**
     * Turns fine-grained events into a full reset when the list changed shape underneath: an
     * insert that removed the empty item, or a removal that left no call logs and put the empty
     * item back. A removal that instead shows load-more passes through unchanged.
     */
    private fun handleListOperate(operate: PBXCallLogListOperate) {
        LogHelper.info(TAG, "[handleListOperate] operate:$operate")
        var result = operate
        if (operate is PBXCallLogListOperate.ItemInsert || operate is PBXCallLogListOperate.RangeInsert) {
            if (hideEmptyItem()) {
                result = PBXCallLogListOperate.ListReset
            }
        } else if (operate is PBXCallLogListOperate.ItemRemove && checkNeedShowEmpty()) {
            result = PBXCallLogListOperate.ListReset
        }
        listOperateCallback?.invoke(result)
    }

    /**
     * The flag is set before inserting, so later offsets in addDataList and addDataAt count the
     * prompt.
     */
    private fun showTrashPrompt(text: CharSequence) {
        LogHelper.info(TAG, "[doShowTrashPrompt] prompt = $text")
        trashPromptShown = true
        trashPrompt = PhoneTabTrashPromptItem(text)
        addTrashPrompt()
    }

    /**
     * On an empty list the prompt becomes the only row.
     */
    private fun addTrashPrompt() {
        val promptItem = trashPrompt ?: return
        if (displayList.isEmpty()) {
            displayList.add(0, promptItem)
            handleListOperate(PBXCallLogListOperate.ItemInsert(0))
            return
        }
        val head = displayList[0]
        // The prompt takes over the head row in place, including an empty item. A head
        // LoadMoreState leaves the prompt out.
        if (head is PhoneTabTrashPromptItem || head is PhoneTabEmptyItem) {
            displayList[0] = promptItem
            handleListOperate(PBXCallLogListOperate.ItemChange(0))
            return
        }
        if (head is CallHistoryItem) {
            displayList.add(0, promptItem)
            handleListOperate(PBXCallLogListOperate.ItemInsert(0))
        }
    }

    /**
     * For rows inside the clamped range it refreshes names, avatars and presence, reports changed
     * rows, and collects peer jids needing presence or buddy info plus numbers of rows without a
     * jid for buddyInfoRequester. A jid can be queued twice when a row needs both.
     */
    fun checkRangeNeedUpdateDisplayName(start: Int, end: Int) {
        LogHelper.info(TAG, "[checkRangeNeedUpdateDisplayName]%d , %d", start, end)
        val jids = ArrayList<String>()
        val numbers = ArrayList<String>()
        val lastIndex = getLastCallLogIndex()
        if (lastIndex < 0 || start > end) return
        var from = start
        var to = end
        val firstIndex = getCurrentIndex()
        if (from < firstIndex) from = firstIndex
        if (to > lastIndex) to = lastIndex
        for (index in from..to) {
            val item = displayList[index]
            if (item is CallHistoryItem) {
                var changed = item.checkDisplayNameChanged()
                if (item.checkAvatarChanged()) {
                    changed = true
                }
                if (item.isNeedUpdateDisplayName()) {
                    item.updateDisplayName()
                    item.setNeedUpdateDisplayName(false)
                    changed = true
                }
                // A presence change forces a report and resets the flag set in
                // clearDisplaySearchNameOnBuddyInfoUpdate.
                val needNotify = if (item.isPresenceChanged()) {
                    item.setPresenceChanged(false)
                    true
                } else {
                    changed
                }
                if (needNotify) {
                    LogHelper.info(
                        TAG,
                        "[doCheckAdapterVisibleDatasetDisplayName] update position: $index, displayName: ${item.getDisplayName()}"
                    )
                    handleListOperate(PBXCallLogListOperate.ItemChange(index))
                }
                if (!item.isSearchDisabled() && item.needsBuddyPresence()) {
                    val jid = item.getPeerJid() ?: ""
                    if (!StringUtils.isEmptyOrNull(jid)) {
                        jids.add(jid)
                    }
                }
                if (!item.isSearchDisabled() && item.needsBuddyInfo()) {
                    val jid = item.getPeerJid() ?: ""
                    if (!StringUtils.isEmptyOrNull(jid)) {
                        jids.add(jid)
                    }
                }
                if (StringUtils.isEmptyOrNull(item.getPeerJid())) {
                    val number = item.getPeerPhoneNumber()
                    if (!StringUtils.isEmptyOrNull(number)) {
                        numbers.add(number)
                    }
                }
            }
        }
        if (!CollectionUtils.isCollectionEmpty(jids)) {
            buddyInfoRequester.loadByJids(jids)
        }
        if (!CollectionUtils.isCollectionEmpty(numbers)) {
            buddyInfoRequester.loadByNumbers(numbers)
        }
    }

    /**
     * Clears search name and avatar only for rows whose number is in the set; returns whether
     * anything changed.
     */
    fun clearDisplayInfoByNumbers(numbers: Set<String>): Boolean {
        var changed = false
        for (item in displayList) {
            if (item is CallHistoryItem) {
                if (item.hasDisplaySearchName() && numbers.contains(item.getPeerPhoneNumber())) {
                    item.clearDisplaySearchName()
                    changed = true
                }
                if (item.hasDisplayAvatar() && numbers.contains(item.getPeerPhoneNumber())) {
                    item.clearDisplayAvatar()
                    changed = true
                }
            }
        }
        return changed
    }

    /**
     * A buddy jid match clears the row's search name and avatar; a presence jid match flags the
     * row for checkRangeNeedUpdateDisplayName. Both lists null or empty returns false.
     */
    fun clearDisplaySearchNameOnBuddyInfoUpdate(presenceJids: List<String>?, buddyJids: List<String>?): Boolean {
        if (buddyJids != null && buddyJids.isNotEmpty() || presenceJids != null && presenceJids.isNotEmpty()) {
            var changed = false
            for (item in displayList) {
                if (item is CallHistoryItem) {
                    if (buddyJids != null && buddyJids.contains(item.getPeerJid())) {
                        LogHelper.info(
                            TAG,
                            "[clearDisplaySearchNameOnBuddyInfoUpdate] isDisplaySearchNameInDefault: %b, hasDisplayAvatar: %b, getPeerPhoneNumber: %s",
                            item.isDisplaySearchNameInDefault(),
                            item.hasDisplayAvatar(),
                            item.getPeerPhoneNumber()
                        )
                        item.clearDisplaySearchName()
                        item.clearDisplayAvatar()
                        changed = true
                    }
                    if (presenceJids != null && presenceJids.contains(item.getPeerJid())) {
                        LogHelper.info(
                            TAG,
                            "[isPresenceChanged] jid: %s, PeerPhoneNumber: %s",
                            item.getPeerJid(),
                            item.getPeerPhoneNumber()
                        )
                        item.setPresenceChanged(true)
                        changed = true
                    }
                }
            }
            return changed
        }
        LogHelper.info(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] jids is empty.")
        return false
    }

    /**
     * Collects rows in the clamped range whose number is listed and passes them to updateCallLogs,
     * which swaps each row for itself by id and reports an ItemChange so it redraws.
     */
    fun updateBlockDataChange(numbers: List<String>?, start: Int, end: Int) {
        LogHelper.info(TAG, "[updateBlockDataChange] %d , %d", start, end)
        if (numbers.isNullOrEmpty()) return
        val lastIndex = getLastCallLogIndex()
        if (lastIndex < 0 || start > end) return
        val changedItems = ArrayList<CallHistoryItem>()
        var from = start
        var to = end
        val firstIndex = getCurrentIndex()
        if (from < firstIndex) from = firstIndex
        if (to > lastIndex) to = lastIndex
        for (index in from..to) {
            val item = displayList[index]
            if (item is CallHistoryItem && numbers.contains(item.getPeerPhoneNumber())) {
                changedItems.add(item)
                LogHelper.info(TAG, "[updateBlockDataChange] index[$index] = ${item.getPeerPhoneNumber()}")
            }
        }
        if (changedItems.isNotEmpty()) {
            LogHelper.info(TAG, "[updateBlockDataChange] numbers.size() = ${numbers.size}")
            updateCallLogs(changedItems)
        }
    }

    /**
     * Clears the selection every time; entering select mode removes load-more, leaving restores
     * it, and one ListReset follows.
     */
    fun setSelectMode(selectMode: Boolean) {
        selectedNumbers.clear()
        mutableSelectMode.setValue(selectMode)
        if (selectMode) {
            removeLoadMore()
        } else {
            showLoadMore(false)
        }
        handleListOperate(PBXCallLogListOperate.ListReset)
    }

    /**
     * Updates the set and posts the selection event, but sends no row event.
     */
    fun setSelected(id: String?, checked: Boolean) {
        if (id != null) {
            if (checked) {
                selectedNumbers.add(id)
            } else {
                selectedNumbers.remove(id)
            }
            postSelectStatus()
        }
    }

    /**
     * Positions outside the call-log rows or without an id are ignored; the ItemChange carries the
     * checked state.
     */
    fun setSelected(position: Int, checked: Boolean) {
        val item = getCallLogItemAt(position) ?: return
        val id = item.getId() ?: return
        if (checked) {
            selectedNumbers.add(id)
        } else {
            selectedNumbers.remove(id)
        }
        handleListOperate(PBXCallLogListOperate.ItemChange(position, checked))
        postSelectStatus()
    }

    /** 线路过滤标签，格式："线路名称 +N" */
    private fun buildLineFilterLabel(lineFilters: ArrayList<AutoLineItem>, filter: CallLogFilter?): String {
        // The name comes from the first caller-id line, in caller-id order, that is selected; with
        // [A, B, C] selected the label is A's name plus " +2". No match or no lines gives an empty
        // label.
        var label = ""
        if (filter != null) {
            val lineIds = filter.getLineNumbers()
            if (lineIds != null && lineIds.isNotEmpty() && lineFilters.isNotEmpty()) {
                val line = lineFilters.firstOrNull { lineIds.contains(it.getLineId()) } ?: return label
                val name = line.getDisplayName() ?: line.getLineId()
                if (lineIds.size >= 2) {
                    label = " +${lineIds.size - 1}"
                }
                label = "$name$label"
            }
        }
        return label
    }

    /**
     * Type 3 replaces everything with the trash filter; other types toggle in a copy: [1] plus 2
     * gives [1, 2], and picking 1 again gives [2].
     */
    fun selectFilter(filterItem: CallerIdItem) {
        LogHelper.info(TAG, "[selectFilter] filter = ${filterItem.getFilterType()}")
        val newFilter = currentFilter?.copy()
        val filterType = filterItem.getFilterType()
        if (filterType == 3) {
            selectSingleFilter(3, "")
            return
        }
        if (newFilter == null) {
            selectSingleFilter(filterType, "")
            return
        }
        if (!newFilter.getFilters().remove(filterType)) {
            newFilter.getFilters().add(filterType)
        }
        applyFilter(newFilter)
    }

    /**
     * A null type means no type filter, and an empty line means no line filter.
     */
    private fun selectSingleFilter(type: Int?, line: String) {
        applyFilter(
            if (type == null) emptyList() else listOf(type),
            if (line.isNotEmpty()) listOf(line) else emptyList()
        )
    }

    /**
     * Null outside the call-log rows.
     */
    fun getCallLogItemAt(position: Int): CallHistoryItem? {
        if (!isIndexInCallLogRange(position)) {
            return null
        }
        val item = displayList[position]
        return if (item is CallHistoryItem) item else null
    }

    /**
     * The payload must be a String call-log id. Rows whose call id matches get their updated flag
     * from the view and are redrawn through updateCallLogs.
     */
    fun onCallLogChanged(event: PbxEvent) {
        val manager = CmmPBXCallHistoryNewManager.getInstance()
        val callLog = manager.getCallLog(event.getPayload() as String)
        if (callLog != null && displayList.isNotEmpty()) {
            for (item in displayList) {
                if (item is CallHistoryItem && item.getCallId() == callLog.getId()) {
                    val view = CmmPBXCallHistoryNewManager.getInstance().findCallLogView(currentFilter)
                    item.setUpdated(view != null && view.containsUpdatedCall(item.getCallId()))
                    updateCallLogs(arrayListOf(item))
                }
            }
        }
    }

    /**
     * Stores the jid and opens the watch; onContactsCacheUpdated ends it after one run, as does a
     * failed request in handleRequestResult.
     */
    fun startWatchingContactsCache(jid: String) {
        buddyJid = jid
        isContactsCacheWatching = true
        BuddyManager.getInstance().addListener(contactsCacheListener)
    }

    /**
     * Replaces the recording of the first row with this log id and reports it; a null id or bean
     * is ignored.
     */
    private fun updateRecording(callLogId: String?, bean: CmmSIPRecordingItemBean?) {
        if (callLogId.isNullOrEmpty() || bean == null) return
        for ((index, item) in displayList.withIndex()) {
            if (item is CallHistoryItem && item.getId() == callLogId) {
                item.setRecording(bean)
                handleListOperate(PBXCallLogListOperate.ItemChange(index))
                return
            }
        }
    }

    /**
     * The id is matched against each row's recording bean id, not the row id.
     */
    private fun updateTranscript(recordingId: String?, status: Int, bean: CmmRecordingTranscriptBean?) {
        if (recordingId.isNullOrEmpty()) return
        for ((index, item) in displayList.withIndex()) {
            if (item is CallHistoryItem && item.getRecording().getId() == recordingId) {
                item.getRecording().setTranscriptStatus(status)
                item.getRecording().setTranscriptBean(bean)
                handleListOperate(PBXCallLogListOperate.ItemChange(index))
                return
            }
        }
    }

    /**
     * Sets the language on the first matching recording without reporting a row change.
     */
    private fun updateTransLang(recordingId: String?, lang: String?) {
        if (StringUtils.isEmptyOrNull(recordingId) || StringUtils.isEmptyOrNull(lang) || displayList.isEmpty()) {
            return
        }
        for (item in displayList) {
            if (item is CallHistoryItem && item.getRecordingId() == recordingId) {
                val recordBean = item.getRecording()
                if (recordBean.getId() == recordingId) {
                    recordBean.setTransLang(lang)
                    return
                }
            }
        }
    }
}
