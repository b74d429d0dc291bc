/*
 * Shows the starred messages, either for one chat session or for all of them, in a list whose
 * adapter is filled in pages. loadData asks StarredMessageHelper for the starred entries, then
 * posts one PageLoadTask per block of PAGE_SIZE entries onto a main-looper Handler. Each task
 * builds its items and sends MSG_DATA_LOADED, and the last task also sends MSG_SYNC_MESSAGES. That
 * message asks the messenger to sync pendingList, and the results arrive in
 * notify_StarMessagesData. The messenger listener is added in onCreateView, and onDestroyView
 * removes it and clears every queued handler message and callback.
 */
package us.zoom.zimmsg.teamchat.bookmarks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.track.TrackConfig
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zimmsg.StarredEntry
import us.zoom.zimmsg.chats.ChatLinkPreviewModule
import us.zoom.zimmsg.chats.StarredMessageHelper
import us.zoom.zimmsg.chats.StarredMessageListViewAdapter
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.IMTrackConfig
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.CommMsgListViews
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.message.handler.itf.base.ChatMessageActionHandler
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.ThreadsHost
import us.zoom.zmsg.msgapp.AtAllUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.mm.MessageBinding
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.MessageItemAction

class IMBookmarkFragment : MMCommMsgListFragment(), ThreadsHost {

    companion object {
        private const val TAG = "IMBookmarkFragment"

        private const val MSG_DATA_LOADED = 1
        private const val MSG_SYNC_MESSAGES = 2
        private const val MSG_EMPTY_STATE = 3
        private const val PAGE_SIZE = 50

        /**
         * Start the [SimpleActivity]
         */
        @JvmStatic
        fun show(parent: Fragment, sessionID: String?) {
            // The "sessionID" key is read back in loadData, onCreate and onDestroyView, so all
            // three agree on which session the list covers.
            val bundle = Bundle().apply {
                putString("sessionID", sessionID)
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(parent, IMBookmarkFragment::class.java.name, bundle, 0, 0, false, 1)
        }

    }

    /**
     * The Lazy is held separately so that bizPreviewDownloader can pass the adapter instance
     * through adapterLazy.value.
     */
    private val adapterLazy = lazy { StarredMessageListViewAdapter(context) }
    private val adapter: StarredMessageListViewAdapter by adapterLazy
    /**
     * starredEntries is reassigned on each full reload, and notify_StarMessageDataUpdate compares
     * the shown rows against it.
     */
    private var starredEntries: MutableList<StarredEntry> = ArrayList()
    /**
     * This same list object is handed to every page task as `previous`, and MSG_SYNC_MESSAGES
     * reads it once the last page has been posted.
     */
    private var pendingList: MutableList<StarredEntry> = ArrayList()
    /**
     * This map is shared by reference with StarredMessageHelper and with the adapter through
     * setStarMessageIds, and isMessageBookmarked reads it too.
     */
    private val sessionMessageIds: HashMap<String, Set<Long>> = HashMap()
    /**
     * Holds the ID that pairs a telemetry start in onDataLoadStart with its end in onDataLoadEnd.
     */
    private var requestId: String = ""

    /**
     * The Handler runs on the main looper, so page tasks, the sync request and the empty state all
     * touch the adapter on the UI thread.
     */
    private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            when (message.what) {
                MSG_DATA_LOADED -> {
                    // append messages to list
                    @Suppress("UNCHECKED_CAST")
                    (message.obj as MutableList<MessageItem>).let { newItems ->
                        loadingState.value = newItems.isEmpty() && adapter.itemCount == 0
                        adapter.addMessageItems(newItems, false)
                    }
                }
                MSG_SYNC_MESSAGES -> {
                    messengerInst.zoomMessenger?.apply {
                        // If nothing is pending there is nothing to sync, so loading ends here as
                        // an empty result and no request is sent.
                        if (pendingList.isEmpty()) {
                            errorState.value = false
                            onDataLoadEnd(true)
                            return
                        }
                        // Groups the pending timestamps by session, so (s1,10), (s1,20) and (s2,5)
                        // become {s1:[10,20], s2:[5]}.
                        val map = HashMap<String, MutableList<Long>>()
                        pendingList.forEach {
                            if (map.containsKey(it.sessionId)) {
                                map[it.sessionId]?.add(it.time)
                            } else {
                                map[it.sessionId] = mutableListOf(it.time)
                            }
                        }
                        val reqId = starMessageSyncMessages(map)
                        LogHelper.d(logTag, "starMessageSyncMessages, reqId$reqId")

                        // A non-null request ID with an empty list keeps the spinner up until
                        // notify_StarMessagesData answers.
                        if (reqId != null && adapter.itemCount <= 0) {
                            loadingState.value = true
                        }
                    }
                }
                MSG_EMPTY_STATE -> {
                    // The adapter is cleared and the error flag is raised, the same flag loadData
                    // sets when there are no starred entries.
                    adapter.clear()
                    loadingState.value = false
                    errorState.value = true
                }
            }
        }
    }

    /**
     * This refresh is debounced: each trigger removes the pending run before posting a new one 500
     * ms later, so a burst of updates produces a single re-sort.
     */
    private val refreshTask = Runnable { refreshAdapter() }

    private val messengerListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_RemovePinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            threadId: String?
        ) {
            // All three pin callbacks go through handlePinUpdate, which ignores pins from other
            // sessions.
            handlePinUpdate(pinMessageCallBackInfo)
        }

        override fun Indicate_TopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            threadId: String?
        ) {
            handlePinUpdate(pinMessageCallBackInfo)
        }

        override fun Indicate_UnTopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            threadId: String?
        ) {
            handlePinUpdate(pinMessageCallBackInfo)
        }

        override fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, code: Int) {
            // Code 1 is the value this fragment registers with addSessionForOutdatedMsgCheck in
            // onCreate. Here the reload's return value is discarded, so starredEntries is left as
            // it was and only a refresh is scheduled.
            if (code == 1) {
                StarredMessageHelper.loadStarredMessages(
                    sessionId = currentSessionId,
                    sessionMessageIds = sessionMessageIds,
                    initTask = this@IMBookmarkFragment::onDataLoadStart
                )
                uiHandler.removeCallbacks(refreshTask)
                uiHandler.postDelayed(refreshTask, 500)
            }
        }

        override fun notify_StarMessageDataUpdate() {
            starredEntries = StarredMessageHelper.loadStarredMessages(
                sessionId = currentSessionId,
                sessionMessageIds = sessionMessageIds,
                initTask = this@IMBookmarkFragment::onDataLoadStart
            )
            // If nothing is starred any more, the empty state goes through the handler so it is
            // queued behind any page messages already posted.
            if (starredEntries.isEmpty()) {
                uiHandler.sendEmptyMessage(MSG_EMPTY_STATE)
                return
            }

            // shown items that are no longer starred, except the end item
            val removeList = messages.filter { item ->
                item.messageType != 95 && !starredEntries.contains(StarredEntry(item.sessionId, item.timestamp))
            }

            // Rows are removed one by one through the adapter using their message IDs, and a
            // missing ID falls back to an empty string.
            removeList.forEach { removeItem ->
                adapter.onMessageRemoved(removeItem.sessionId, removeItem.messageId ?: "")
            }
            // clear pendingList request cache when update
            pendingList = ArrayList()
            // Pages are reposted only when no row was removed. When rows were removed, the adapter
            // just drops them and nothing new is built.
            if (removeList.isEmpty()) {
                postPages(starredEntries, pendingList)
            }
        }

        override fun notify_StarMessagesData(requestId: String?, result: Int, data: ByteArray?) {
            LogHelper.d(logTag, "notify_StarMessagesData: reqID = [$requestId], result = [$result]")
            // Any nonzero result skips parsing, but the error flag is still cleared and the
            // telemetry event is still recorded below.
            if (result == 0) {
                try {
                    val starredGuidList = IMProtos.StarredGuidList.parseFrom(data) ?: return
                    val items = mutableListOf<MessageItem>()
                    // Each StarredGuidInfo maps a session key to message IDs. IDs are looked up
                    // through messageLookup, which is the adapter, and any ID not found there is
                    // silently skipped.
                    starredGuidList.starredGuidInfoList.forEach { starredGuidInfo ->
                        starredGuidInfo.valueList.forEach { messageId ->
                            // fetch message item
                            messageLookup.findMessage(starredGuidInfo.key, messageId)?.run {
                                AtAllUtils.processMentions(
                                    this@IMBookmarkFragment.context, messengerInst,
                                    sessionId, messageId, atAllData, atAllExtraData
                                )
                                items += this
                            }
                        }
                    }
                    loadingState.value = (adapter.itemCount == 0 && items.isEmpty())
                    adapter.addMessageItems(items, false)
                } catch (e: Exception) {
                    // If parsing throws, loading is kept only while the list is still empty, and
                    // nothing is added.
                    loadingState.value = adapter.itemCount == 0
                }
            }
            errorState.value = false
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder()
                    .setPlatformEvent(12)
                    .build()
            )
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            // A null or empty session ID is ignored. Any other session update triggers the
            // debounced refresh.
            if (!sessionId.isNullOrEmpty()) {
                uiHandler.removeCallbacks(refreshTask)
                uiHandler.postDelayed(refreshTask, 500)
            }
        }
    }

    private fun setupListView() {
        binding.listView.apply {
            this.adapter = this@IMBookmarkFragment.adapter
            setHasFixedSize(true)
            // Auto-measure is turned off on this layout manager, which goes with
            // setHasFixedSize(true) above.
            layoutManager = object : LinearLayoutManager(context) {
                override fun isAutoMeasureEnabled() = false
            }
        }
    }

    /**
     * Called from onViewCreated, after onCreateView has attached the adapter to the list view.
     */
    private fun loadData() {
        // set session id
        currentSessionId = arguments?.getString("sessionID")
        // load starred messages
        starredEntries = StarredMessageHelper.loadStarredMessages(
            sessionId = currentSessionId,
            sessionMessageIds = sessionMessageIds,
            initTask = this::onDataLoadStart
        )
        // A fresh pending list is created per load, so page tasks from this load share a single
        // list.
        pendingList = ArrayList()

        // init adapter
        adapter.apply {
            setMessageActionListener(this@IMBookmarkFragment)
            setSessionId(currentSessionId)
            setNavigationHelper(this@IMBookmarkFragment.navContext)
            setZoomApp(this@IMBookmarkFragment.messengerInst)
            setStarMessageIds(sessionMessageIds)
            setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
                override fun onItemClick(v: View, position: Int) {
                    // A tap opens the more-options action for the message. Long-presses are not
                    // consumed.
                    val item = this@apply.getItem(position)
                    // skip end of item
                    if (item?.messageType == 95) {
                        return
                    }
                    this@IMBookmarkFragment.onMessageAction(
                        MessageItemAction.MessageItemClickMoreOptions,
                        MessageBinding(item)
                    )
                }

                override fun onItemLongClick(v: View, position: Int) = false
            })
        }

        // Loading and error are set as opposites: with 0 entries the error or empty view shows at
        // once and no pages are posted.
        loadingState.value = starredEntries.isNotEmpty()
        errorState.value = starredEntries.isEmpty()
        // load messages asynchronously
        postPages(starredEntries, pendingList)

        // top pin message
        MessengerProvider.getZoomMessenger()?.apply {
            if (isPinMessageEnabled) {
                updateTopPin()
            }
        }
    }

    private fun handlePinUpdate(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?) {
        // Only pins whose session matches currentSessionId refresh the top pin. A null info or
        // another session is ignored.
        if (pinMessageCallBackInfo != null && StringUtils.isSameString(
                currentSessionId,
                pinMessageCallBackInfo.sessionID
            )
        ) {
            updateTopPin()
        }
    }

    private fun updateTopPin() {
        withTopPinMessage { info ->
            adapter.setPinMessageInfo(info)
        }
    }

    // initiate page load tasks
    private fun postPages(items: List<StarredEntry>, previous: List<StarredEntry>) {
        // With 120 entries this posts tasks at offsets 0, 50 and 100, each asking for 50. The last
        // task's end, 150, passes the list size. With 0 entries no task is posted, so no sync
        // message is sent either.
        for (i in 0 until items.size step PAGE_SIZE) {
            uiHandler.post(PageLoadTask(items, previous, i, PAGE_SIZE))
        }
    }

    private fun refreshAdapter() {
        // While the fragment is not resumed the refresh is dropped, not rescheduled, so the next
        // trigger has to arrive after resume.
        if (isResumed) {
            adapter.sortMessages(false)
            adapter.notifyDataSetChanged()
        }
    }

    override val titleRes: Int get() = MMCLTabItemDef.BOOKMARKS.tabNameRes()

    override fun getSecondaryPageMenuState(): ListMenuState = ListMenuState().apply { this.titleResId = titleRes }

    override fun onDataLoadStart() {
        super.onDataLoadStart()
        // A new UUID per load start is the key that addPerfTelemetryEndWStack later uses to close
        // the same measurement.
        requestId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(), requestId
        )
    }

    override val isOwnerView: Boolean = true

    override fun onDataLoadEnd(emptyState: Boolean) {
        super.onDataLoadEnd(emptyState)
        // The measurement is closed only for an empty result, as sent by MSG_SYNC_MESSAGES when
        // nothing is pending.
        if (emptyState) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(), requestId
            )
        }
    }

    override fun getLogTag(): String = TAG

    override fun handleGroupAction(groupAction: GroupAction) {
        LogHelper.e(logTag,
            "onGroupAction: %s, isMeInBuddies: %s",
            groupAction.actionType,
            groupAction.isMeInBuddies
        )
        // Only action type 4 that includes the current user reloads the starred data and schedules
        // a debounced refresh. Other group actions are just logged.
        if (groupAction.actionType == 4) {
            if (groupAction.isMeInBuddies) {
                StarredMessageHelper.loadStarredMessages(
                    sessionId = currentSessionId,
                    sessionMessageIds = sessionMessageIds,
                    initTask = this::onDataLoadStart
                )
                uiHandler.removeCallbacks(refreshTask)
                uiHandler.postDelayed(refreshTask, 500)
            }
        }
    }

    override fun getChatOption(): ChatOption = ChatOptionManager.getInstance()

    override fun getMessengerInst(): MessengerInstance = MessengerModule.getMessengerInst()

    override fun getNavContext(): NavContext = NavigationRouter.getInstance()

    override fun getTrackConfig(): TrackConfig = IMTrackConfig(IMPage.BOOKMARK, true)

    /**
     * The getter builds a new ChatLinkPreviewModule on every read, always around the same adapter
     * instance.
     */
    override val bizPreviewDownloader: LinkPreviewModule get() =
        ChatLinkPreviewModule(adapterLazy.value, messengerInst)

    fun isMessageBookmarked(item: MessageItem): Boolean =
        StarredMessageHelper.isStarredMessage(item, sessionMessageIds)

    override val emptyLayoutRes: Int? get() = R.layout.zm_bookmark_empty_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        val zoomMessenger = MessengerProvider.getZoomMessenger()
        // Registers the session for the outdated-message check with code 1.
        // Notify_RemovedSessionForOutdatedMsgCheck reacts to that code, and onDestroyView removes
        // the registration with the same arguments.
        zoomMessenger?.addSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"),
            1
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val superView = super.onCreateView(inflater, container, savedInstanceState)

        // The listener is added here and removed in onDestroyView, so callbacks reach the adapter
        // only while a view exists.
        messengerInst.messengerUIListenerMgr.addListener(messengerListener)
        setupListView()
        return superView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getHandler(ChatMessageActionHandler::class.java))?.let {
            (it as? ChatMessageActionHandler)?.dismiss()
        }

        val zoomMessenger = MessengerProvider.getZoomMessenger()
        zoomMessenger?.removeSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"),
            1
        )
        messengerInst.messengerUIListenerMgr.removeListener(messengerListener)
        // Clearing every queued message and callback drops page tasks, sync requests and refreshes
        // that would otherwise reach the adapter after the view is gone.
        uiHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Data loading waits until the base view and the list setup from onCreateView exist.
        loadData()
    }

    // skip item of end
    override val messages: List<MessageItem> get() = adapter.data.filter { item -> item.messageType != 95 }

    override val messageLookup: MessageLookup get() {
        // The adapter doubles as the lookup, so messageLookup.findMessage goes to the adapter.
        return adapter
    }

    override val useTabletBinding: Boolean = true

    override fun getSessionId(): String {
        // Returns the bookmarks tab key rather than currentSessionId, so the base class identifies
        // this list by its tab.
        return MMCLTabItemDef.BOOKMARKS.tabKey()
    }

    override fun initTitleBar(views: CommMsgListViews) {
        views.headerStub.run {
            setLayoutResource(R.layout.layout_zm_comm_topbar)
            // The stub is inflated with the common top bar layout, and the result is stored as
            // this fragment's topBar.
            val topBar = inflate() as ZMPrismDefaultTopBar
            this@IMBookmarkFragment.topBar = topBar
        }
    }


    /**
     * load starred messages asynchronously
     */
    inner class PageLoadTask(
        private val items: List<StarredEntry>,
        private val previous: List<StarredEntry>,
        private val offset: Int,
        private val count: Int
    ) : Runnable {
        /**
         * Runs on the main thread because uiHandler uses the main looper. Posting only delays the
         * work past the current frame.
         */
        override fun run() {
            // build messages
            uiHandler.obtainMessage(
                MSG_DATA_LOADED,
                StarredMessageHelper.buildPage(
                    items = items,
                    previous = previous,
                    start = offset,
                    end = offset + count,
                    context = context,
                    sessionId = currentSessionId,
                    listController = messageLookup
                )
            ).sendToTarget()
            // request missed messages
            if (items.isNotEmpty() && offset + count >= items.size) {
                uiHandler.obtainMessage(MSG_SYNC_MESSAGES).sendToTarget()
            }
        }
    }
}
