/*
 * Shows one session's pin history as a message list. A set of pinned message GUIDs is fed by a
 * paged view-model request and by messenger callbacks, and that set is handed to the adapter as
 * its filter. onCreateView reads the "sessionID" and "isGroup" arguments, sets up the session
 * model, registers three listeners, and builds the list and the view model. onDestroyView
 * unregisters those listeners, clears the GUID set and drops any pending handler posts. Pin,
 * unpin, remove and sync callbacks add or remove GUIDs, refresh rows, and recompute the top pin
 * and the empty state.
 */
package us.zoom.zmsg.pinhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belrozo.videobox.ptapp.IMProtos

import kotlinx.coroutines.launch


import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.message.handler.itf.base.MessageClickHandler
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.model.ThreadsHost
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.view.adapter.MessageListAdapter
import us.zoom.zmsg.view.mm.thread.SessionModel
import us.zoom.zmsg.view.mm.FileTransferChecker
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.FileMenuItem
import us.zoom.zmsg.view.mm.message.MenuItem2
import us.zoom.zmsg.viewmodel.PinHistoryViewModel
import us.zoom.zmsg.viewmodel.factory.PinHistoryViewModelFactory
import us.zoom.zmsg.viewmodel.MMApiRequest
import us.zoom.zmsg.viewmodel.MMApiResponseKt

abstract class MMPinHistoryFragment : MMCommMsgListFragment(), ThreadsHost {

    /**
     * Result of the last updateTopPin. It is reset to null before each lookup, so a session with
     * no top pin makes getPinMessageInfo return null.
     */
    private var topPinMessage: IMProtos.PinMessageInfo? = null
    /**
     * Set by the first presence callback that names an online E2E member. After that, presence
     * callbacks no longer redraw the list.
     */
    private var hasE2eMembersLoaded = false
    private lateinit var viewModel: PinHistoryViewModel
    /**
     * Lazy, so the adapter is built on first use with the context the fragment has at that moment.
     */
    private val adapter: MessageListAdapter by lazy { MessageListAdapter(context) }
    /**
     * Main-thread handler for the delayed runnables below. onDestroyView clears it so nothing
     * fires after the view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * GUIDs known to be pinned in this session. It is handed to setFilterIds in onViewCreated,
     * cleared before each fresh load and on view destruction, and grown or shrunk by the pin
     * callbacks.
     */
    private val pinnedMessageGuids = hashSetOf<String>()
    /** The session this screen lists the pins of (E2E or not). */
    private val sessionModel = SessionModel()
    /**
     * Posted 100 ms after an unsupported emoji arrives. Each new arrival removes and re-posts it,
     * so a burst of arrivals ends in one dialog request.
     */
    private val showNavRunnable = Runnable {
        getNavContext().getNavigationHelper().showUnSupportEmojiDialog(activity as ZMActivity?)
    }
    /**
     * Re-renders only the rows the checker counts as file messages, by message id. It is posted
     * 2000 ms after a file action or deletion and debounced the same way as showNavRunnable.
     */
    private val refreshRunnable = Runnable {
        adapter.refreshMessages(adapter.data.filter { FileTransferChecker.isFileMessage(it) }.map { it.messageId })
    }

    override val titleRes: Int get() {
        return R.string.zm_mm_lbl_group_pin_history_196619
    }

    override fun getPinMessageInfo(): IMProtos.PinMessageInfo? {
        return topPinMessage
    }

    /**
     * Switches the menu to configured actions only, then adds two common action ids and two extra
     * entries: jump to message and remove from history. The factories build those entries each
     * time they are invoked.
     */
    override fun initMenuOptionConfig() {
        val config = getMenuConfig()
        config.setUseConfiguredActions(true)
        // menu ids offered on this page
        config.getCommonActions().add(39)
        config.getCommonActions().add(42)

        config.getExtraItemFactories().add {
            MenuItem2(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
        config.getExtraItemFactories().add {
            MenuItem2(getString(R.string.zm_lbl_remove_from_history_196619), 43)
        }
    }

    override fun isMessageInCurrentSession(item: MessageItem): Boolean {
        return StringUtils.isSameString(getSessionId(), item.sessionId)
    }

    override fun getSessionId(): String? {
        return currentSessionId
    }

    /** The session whose pins this screen lists (the "sessionID" argument); the top pin is read from it too. */
    private fun setSessionId(sessionId: String?) {
        currentSessionId = sessionId
    }

    override val emptyTextRes: Int? get() {
        return R.string.zm_mm_pin_history_empty_196619
    }

    /**
     * If no IIMChatService is registered with the bridge, the safe call makes this a no-op.
     */
    override fun jumpToMessage(item: MessageItem) {
        ServiceBridge.getInstance().getService(IIMChatService::class.java)?.commonMsgListItemJumpToMessage(
            requireActivity(), item, true
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The arguments are read before super.onCreateView, so the session id and session model
        // are ready before the base view is built. A missing "isGroup" argument counts as false.
        setSessionId(arguments?.getString("sessionID"))
        val isGroup = arguments?.getBoolean("isGroup") ?: false
        sessionModel.setup(getMessengerInst(), StringUtils.safeString(getSessionId()), isGroup)
        sessionModel.observeLifecycle(lifecycle)
        CrawlerLinkPreviewUI.getInstance().addListener(crawlerLinkListener)
        getMessengerInst().getNormalMessageSinkUI().addListener(originalMessageListener)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // initListView and initViewModel use the binding, so they must run after
        // super.onCreateView has created it.
        initListView()
        initViewModel()
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUiListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pinnedMessageGuids.clear()
        // Passing null removes every pending post, both showNavRunnable and refreshRunnable.
        mainHandler.removeCallbacksAndMessages(null)
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUiListener)
        CrawlerLinkPreviewUI.getInstance().removeListener(crawlerLinkListener)
        getMessengerInst().getNormalMessageSinkUI().removeListener(originalMessageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listAdapter = adapter
        listAdapter.setMessageActionListener(this)
        // Load-more asks for the next page with true, while the first load in initViewModel passes
        // false.
        listAdapter.setOnLoadMoreClickListener {
            viewModel.loadPinHistory(true)
        }
        listAdapter.setSessionId(getSessionId())
        listAdapter.setZoomApp(getMessengerInst())
        listAdapter.setNavigationHelper(getNavContext())
        listAdapter.setFilterIds(pinnedMessageGuids)
        // Fills topPinMessage and the adapter's pin info as soon as the view exists.
        updateTopPin()
    }

    override val messages: List<MessageItem> get() {
        return adapter.data
    }

    override val messageLookup: MessageLookup get() {
        return adapter
    }

    override fun onUnSupportEmojiReceived(s: String?) {
        // Nothing happens for null or empty text. A stored show count below zero also suppresses
        // the dialog; the default of 0 lets it through.
        if (s.isNullOrEmpty() || PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0) < 0) {
            return
        }

        val activity = activity
        // A host that is not a ZMActivity is reported as a ClassCastException, and no dialog is
        // shown.
        if (activity !is ZMActivity) {
            ErrorReporter.reportThrowable(
                ClassCastException("${getLogTag()}-> onUnSupportEmojiReceived: $activity")
            )
            return
        }

        // Schedules the dialog only if one is not already showing for this activity.
        if (!getNavContext().getNavigationHelper().hasUnSupportEmojiDialog(activity)) {
            mainHandler.removeCallbacks(showNavRunnable)
            mainHandler.postDelayed(showNavRunnable, 100)
        }
    }

    override fun createClickHandler(): MessageClickHandler {
        // Marks clicks as coming from a history page and resolves them against the adapter's
        // current rows.
        return object : CommClickMessageHandler(this@MMPinHistoryFragment) {

            override fun isHistoryPage(): Boolean {
                return true
            }

            override fun getMessageList(): List<MessageItem> {
                return this@MMPinHistoryFragment.messages
            }
        }
    }

    /**
     * Reacts only to a non-empty GUID in this session. A received comment refreshes its parent
     * thread through onMessageUpdate. Both paths return false.
     */
    override fun onMessageReceived(s: String?, s1: String?): Boolean {
        if (s.isNullOrEmpty() || s != getSessionId() || s1.isNullOrEmpty()) {
            return false
        }

        val item = messageLookup.findMessage(s, s1)
        if (item != null && item.isComment) {
            onMessageUpdate(this.messageLookup, s, item.threadId, true)
        }
        return false
    }

    override fun onMessagesRemoved(s: String?, list: MutableList<String>?) {
        super.onMessagesRemoved(s, list)
        // The removed messages may include the top pin, so it is looked up again.
        updateTopPin()
    }

    override fun onMessageChanged(s: String?, s1: String?, l1: Long) {
        super.onMessageChanged(s, s1, l1)
        // l1 is used as the adapter lookup key. If a row matches, it is re-rendered by its message
        // id.
        adapter.findMessageById(l1)?.let {
            adapter.refreshMessage(it.messageId)
        }
    }

    override fun getFileMenuItems(item: MessageItem, activity: FragmentActivity?, file: MMZoomFile): List<FileMenuItem>? {
        return null
    }

    private fun initListView() {
        binding.getListView().apply {
            adapter = this@MMPinHistoryFragment.adapter
            setHasFixedSize(true)
            layoutManager = object : LinearLayoutManager(context) {}

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // In E2E sessions the whole list is redrawn each time scrolling comes to rest.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (sessionModel.isE2E()) {
                            this@MMPinHistoryFragment.adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // The view model is scoped to the activity, so it outlives this view. ViewModelProvider
        // uses the factory, with this session's repository, only when no instance exists yet in
        // the activity's store, which is why each start resets the model.
        viewModel = ViewModelProvider(
            activity, PinHistoryViewModelFactory(
                PinHistoryRepository(
                    getMessengerInst(),
                    StringUtils.safeString(getSessionId()),
                    requireContext()
                )
            )
        )[PinHistoryViewModel::class.java]
        viewModel.initialize()

        MMApiResponseKt.observeState<PinHistoryResult>(viewModel.getPinHistoryLiveData(), viewLifecycleOwner) { (it as MMApiRequest<*>).apply {
            // isEmpty is read before the new GUIDs are added, so only the first page scrolls to
            // the top. For example, a first page of 20 GUIDs starts from an empty set and scrolls
            // to 0; the next page finds 20 GUIDs already there and keeps the scroll position.
            setOnSuccess { result -> result as PinHistoryResult
                errorState.value = false
                val isEmpty = pinnedMessageGuids.isEmpty()
                pinnedMessageGuids.addAll(result.getGuids())
                adapter.refreshMessages(result.getGuids())
                result.getMessages().forEach { adapter.updateMessage(it, false) }
                if (isEmpty) {
                    binding.getListView().scrollToPosition(0)
                }
            }

            // The error/empty state is shown only when no rows exist at all. Load-more is hidden,
            // so no further pages are requested.
            setOnEmpty {
                LogHelper.error(getLogTag(), "request pin history list returned empty")
                errorState.value = adapter.data.isEmpty()
                adapter.setLoadMoreVisible(false)
            }

            setOnFailed { code, message, e ->
                LogHelper.error(getLogTag(), "request pin history list failed" + buildErrorDetails(code as Int?, message as String?, e as Throwable?))
            }

            // The full-screen loading state appears only while the list is empty; otherwise only
            // the adapter's own loading indicator turns on.
            setOnStart {
                loadingState.value = adapter.data.isEmpty()
                adapter.setLoading(true)
            }

            setOnComplete {
                loadingState.value = false
                adapter.setLoading(false)
            }
        } }

        // The coroutine scope belongs to the view lifecycle, so it is cancelled with the view.
        // withStarted runs the block once the view has reached STARTED. The block clears earlier
        // GUIDs, resets the shared view model and requests the first page.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                pinnedMessageGuids.clear()
                viewModel.reset()
                viewModel.loadPinHistory(false)
            }
        }
    }

    /**
     * withTopPinMessage comes from the base class. If it never invokes the callback, topPinMessage
     * stays null and the adapter's pin info is left as it was.
     */
    private fun updateTopPin() {
        topPinMessage = null
        withTopPinMessage {
            topPinMessage = it
            adapter.setPinMessageInfo(it)
        }
    }

    /**
     * Ignores callbacks for other sessions. When the top message was removed, its GUID leaves the
     * set and its rows leave the adapter, and the top pin is recomputed only if a row was actually
     * removed. Otherwise, on result 0 with at least one entry, the first entry's GUID is dropped.
     * An entry with svrTime 0 returns early, before the empty state is updated.
     */
    private fun handleRemovePinMessage(info: IMProtos.PinMessageCallBackInfo?) {
        if (info == null || !StringUtils.isSameString(getSessionId(), info.sessionID)) {
            return
        }

        if (info.hasRemovedTop) {
            pinnedMessageGuids.remove(info.removedTopMsgID)
            if (adapter.removeMessagesIf { it.messageId == info.removedTopMsgID }.isNotEmpty()) {
                updateTopPin()
            }
        } else if (info.result == 0 && info.pinMsgs.pinMessageInfoCount > 0) {
            val mostrecentPinMessage = info.pinMsgs.getPinMessageInfo(0)
            if (mostrecentPinMessage.message.svrTime == 0L) {
                return
            }

            pinnedMessageGuids.remove(mostrecentPinMessage.message.guid)
            adapter.removeMessagesIf { it.messageId == mostrecentPinMessage.message.guid }
        }

        errorState.value = adapter.data.isEmpty()
    }

    /**
     * Serves both the top and untop callbacks. It always recomputes the top pin. Then, on result 0
     * with at least one entry that has a non-zero svrTime, it adds the first entry's GUID to the
     * set, re-renders that row and updates the empty state.
     */
    private fun handleTopPinMessage(info: IMProtos.PinMessageCallBackInfo?) {
        if (info == null || !StringUtils.isSameString(getSessionId(), info.sessionID)) {
            return
        }

        updateTopPin()
        if (info.result == 0 && info.pinMsgs.pinMessageInfoCount > 0) {
            val mostrecentPinMessage = info.pinMsgs.getPinMessageInfo(0)
            if (mostrecentPinMessage.message.svrTime == 0L) {
                return
            }
            pinnedMessageGuids.add(mostrecentPinMessage.message.guid)
            adapter.refreshMessage(mostrecentPinMessage.message.guid)
            errorState.value = adapter.data.isEmpty()
        }
    }

    /**
     * Favicon and image downloads redraw the whole list, whereas a crawl result refreshes only the
     * row whose GUID it names. Null or empty GUIDs are ignored.
     */
    private val crawlerLinkListener = object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {

        override fun OnDownloadFavicon(request: Int, p1: String?) {
            adapter.notifyDataSetChanged()
        }

        override fun OnDownloadImage(request: Int, p1: String?) {
            adapter.notifyDataSetChanged()
        }

        override fun OnLinkCrawlResult(response: IMProtos.CrawlLinkResponse?) {
            response?.msgGuid?.takeIf {
                it.isNotEmpty()
            }?.let {
                adapter.refreshMessage(it)
            }
        }
    }

    private val originalMessageListener = object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {

        // A result of 0 with a non-empty session and GUID refreshes the parent thread when the
        // fetched message is a comment, the same way onMessageReceived does.
        override fun Indicate_OnFetchOriginalMessage(result: Int, requestId: Long, resultMsgSessionId: String?, resultMsgGUID: String?) {
            if (result == 0 &&
                !resultMsgSessionId.isNullOrEmpty() &&
                !resultMsgGUID.isNullOrEmpty()) {
                val item = this@MMPinHistoryFragment.messageLookup.findMessage(resultMsgSessionId, resultMsgGUID)
                if (item != null && item.isComment) {
                    this@MMPinHistoryFragment.onMessageUpdate(this@MMPinHistoryFragment.messageLookup, resultMsgSessionId, item.threadId, true)
                }
            }
        }
    }

    /**
     * Forwards messenger events to the handlers below. The pin callbacks ignore their sessionId
     * parameter and filter on the session id inside the callback info instead. The file action
     * callback passes its fifth argument as the session.
     */
    private val messengerUiListener = object : SimpleZoomMessengerUIListener() {
        override fun E2E_MessageStateUpdate(s: String?, s1: String?, i: Int) {
            handleE2EStateUpdate(s, i, s1)
        }

        override fun Indicate_BuddyPresenceChanged(s: String?) {
            if (s == null) {
                return
            }
            handleBuddiesPresence(mutableListOf(s))
        }

        override fun Indicate_FileActionStatus(status: Int, s: String?, s1: String?, s2: String?, string: String?, s4: String?) {
            handleFileActionStatus(string, status)
        }

        override fun Indicate_FileMessageDeleted(s: String?, s1: String?, messengerInstance: MessengerInstance) {
            handleFileMessageDeleted(s, s1)
        }

        override fun Indicate_GetContactsPresence(presenceList: MutableList<String>?, s1: MutableList<String>?) {
            handleBuddiesPresence(presenceList)
        }

        override fun Indicate_OnlineBuddies(onlineBuddies: MutableList<String>?) {
            handleBuddiesPresence(onlineBuddies)
        }

        override fun Indicate_RemovePinMessage(response: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handleRemovePinMessage(response)
        }

        override fun Indicate_SyncTopPinMessages(sessionId: String?, result: Int, pinMessageInfoMap: MutableMap<String, IMProtos.PinMessageInfo>?) {
            handleSyncTopPinMessages(result, pinMessageInfoMap)
        }

        override fun Indicate_TopPinMessage(response: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handleTopPinMessage(response)
        }

        override fun Indicate_UnTopPinMessage(response: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handleTopPinMessage(response)
        }

    }

    /**
     * Logs every update, but acts only for this session: it tells the adapter the message changed
     * and recomputes the top pin.
     */
    private fun handleE2EStateUpdate(s: String?, i: Int, s1: String?) {
        LogHelper.info(getLogTag(), "E2E_MessageStateUpdate sessionID:%s e2eSessionState:%s  ", s, i)
        if (!StringUtils.isSameString(s, getSessionId())) {
            return
        }
        adapter.onMessageChanged(s, s1, false)
        updateTopPin()
    }

    private fun handleFileActionStatus(s: String?, status: Int) {
        // Only status 1 for this session schedules the file-row refresh; every other status is
        // ignored.
        if (!StringUtils.isSameString(s, getSessionId()) || status != 1) {
            return
        }
        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, 2000)
    }

    private fun handleFileMessageDeleted(s: String?, s1: String?) {
        if (!StringUtils.isSameString(getSessionId(), s)) {
            return
        }

        // A deletion without a message id is only logged.
        if (s1.isNullOrEmpty()) {
            LogHelper.info(getLogTag(), "Indicate_MessageDeleted sessionID:%s msgID:%s  ", s, s1)
            return
        }

        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, 2000)
    }

    private fun handleBuddiesPresence(list: List<String>?) {
        // Acts only in E2E sessions, only until the first match, and only for a non-empty list.
        if (!sessionModel.isE2E() || hasE2eMembersLoaded || list.isNullOrEmpty()) {
            return
        }

        // Any null along the chain stops the lookup. It looks for the first online E2E member
        // present in the list. For example, online members ["a","b"] and list ["b"] match on "b",
        // which sets the flag and redraws once.
        getMessengerInst().zoomMessenger
            ?.getGroupById(getSessionId())
            ?.e2EOnLineMembers
            ?.firstOrNull {
                list.contains(it)
            }?.let {
                hasE2eMembersLoaded = true
                adapter.notifyDataSetChanged()
            }
    }

    private fun handleSyncTopPinMessages(result: Int, pinMessageInfoMap: MutableMap<String, IMProtos.PinMessageInfo>?) {
        // Needs a success result and an entry keyed by this session. The top pin is recomputed
        // even when that entry's GUID turns out empty, in which case the method returns before
        // touching the set.
        if (result == 0 && !pinMessageInfoMap.isNullOrEmpty() && pinMessageInfoMap.containsKey(getSessionId())) {
            updateTopPin()
            val guid = pinMessageInfoMap[getSessionId()]?.message?.guid
                ?.takeIf {
                    it.isNotEmpty()
                } ?: return

            pinnedMessageGuids.add(guid)
            adapter.refreshMessage(guid)
            errorState.value = adapter.data.isEmpty()
        }
    }
}
