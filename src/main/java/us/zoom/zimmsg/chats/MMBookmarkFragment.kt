/*
 * Shows the starred messages of one chat session in a list and keeps that list in step with
 * messenger events. On activity creation the starred entries are loaded, split into pages of fifty
 * and posted to a main-looper handler. Each page becomes a batch of message items added to the
 * adapter, and the last page queues a server sync of whatever lastMessages holds. A messenger UI
 * listener, registered in onCreateView and removed in onDestroyView, reloads the starred set on
 * star, group and session events and then refreshes, trims or reposts the list. The session id
 * travels in the "sessionID" argument set by show, and loadingState and errorState are updated at
 * each of these steps.
 */
package us.zoom.zimmsg.chats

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
import unnamed.AppHelper
import org.jetbrains.annotations.ApiStatus.Experimental
import unnamed.ListUtils
import unnamed.MessageFormatter
import androidx.core.os.bundleOf
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.track.TrackConfig
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.videomeetings.R
import us.zoom.zimmsg.StarredEntry
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.IMTrackConfig
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.utils.MessengerProvider
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageLookup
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

class MMBookmarkFragment : MMCommMsgListFragment(), ThreadsHost {
    /**
     * Built with the fragment's context on first use; it also serves as the MessageLookup through
     * which pages and sync results find their messages.
     */
    private val adapter: StarredMessageListViewAdapter by lazy {
        StarredMessageListViewAdapter(context)
    }
    private val messengerListener = MessengerUiListener(this)
    /**
     * Starred entries from the latest full load; notify_StarMessageDataUpdate compares adapter
     * items against it to drop those no longer starred.
     */
    private var starredKeys: List<StarredEntry> = ArrayList()
    /**
     * Handed to buildPage with every page; the sync step groups whatever this list holds by
     * session and sends it to starMessageSyncMessages. It is replaced by a new empty list before
     * each full posting of pages.
     */
    private var lastMessages: List<StarredEntry> = ArrayList()
    /**
     * The same map object is passed to every loadStarredMessages call, to the adapter through
     * setStarMessageIds and to isStarredMessage.
     */
    private val starredIdMap = HashMap<String, Set<Long>>()
    /**
     * Pairs the start and end telemetry of one load; onDataLoadStart replaces it, so an end always
     * reports the most recent start.
     */
    private var requestId = ""

    /**
     * Bound to the main looper, so page building, list updates and delayed refreshes run on the UI
     * thread in queue order.
     */
    private val handler: MessageHandler = MessageHandler(this, Looper.getMainLooper())

    // Re-sorts and redraws the list, but only while the fragment is resumed.
    private val refreshRunnable = Runnable {
        if (isResumed) {
            adapter.sortMessages(true)
            adapter.notifyDataSetChanged()
        }
    }

    private fun initListView() {
        binding.getListView().apply {
            adapter = this@MMBookmarkFragment.adapter
            setHasFixedSize(true)
            layoutManager = object : LinearLayoutManager(context) {}
        }
    }

    private fun scrollToLastItem() {
        binding.getListView().scrollToPosition(adapter.itemCount - 1)
    }

    private fun updateTopPin() {
        withTopPinMessage {
            adapter.setPinMessageInfo(it)
        }
    }

    // Loads the starred messages in pages of PAGE_SIZE on the main handler.
    private fun postChunks(
        messages: List<StarredEntry>,
        lastMessages: List<StarredEntry>
    ) {
        // With 120 entries this posts three runnables at offsets 0, 50 and 100, the last asking
        // buildPage for 100 to 150; with no entries nothing is posted, so no sync or load end
        // follows.
        for (index in messages.indices step PAGE_SIZE) {
            handler.post(ChunkRunnable(messages, lastMessages, index, PAGE_SIZE))
        }
    }


    private fun handlePinCallback(info: IMProtos.PinMessageCallBackInfo?) {
        // Pin events with no info or for another session are ignored, so only the open session's
        // top pin is refreshed.
        if (info == null || !StringUtils.isSameString(currentSessionId, info.sessionID))
            return
        updateTopPin()
    }


    override val titleRes: Int get() {
        return R.string.zm_mme_starred_message_title_name_274700
    }

    override fun onDataLoadStart() {
        super.onDataLoadStart()
        // A fresh random id for each load, so the matching end event can be tied to this start.
        requestId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            AppHelper.perfEvent(11) as PTAppProtos.PerfMetricsEvents,
            requestId
        )
    }

    override val isOwnerView: Boolean get() {
        return true
    }

    override fun onDataLoadEnd(success: Boolean) {
        super.onDataLoadEnd(success)
        // Only a successful load records the end event; a failed one leaves its start unmatched.
        if (success) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                AppHelper.perfEvent(11) as PTAppProtos.PerfMetricsEvents,
                requestId
            )
        }
    }

    override fun getLogTag(): String {
        return TAG
    }


    override fun handleGroupAction(action: GroupAction) {
        LogHelper.e(
            getLogTag(),
            "onGroupAction: %s, isMeInBuddies: %s",
            action.actionType,
            action.isMeInBuddies
        )
        // Only action type 4 that includes the current user reloads. The reload refills
        // starredIdMap, but its returned list is discarded, so starredKeys keeps its old value.
        if (action.actionType == 4 && action.isMeInBuddies) {
            StarredMessageHelper.loadStarredMessages(
                currentSessionId, starredIdMap
            ) {
                onDataLoadStart()
            }
            // Removing before posting debounces: several events within 500 ms collapse into one
            // refresh that runs 500 ms after the last of them.
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 500)
        }
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionManager.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MessengerProvider.getMessengerInst()
    }

    override fun getNavContext(): NavContext {
        return MessengerProvider.getNavContext()
    }

    override fun getTrackConfig(): TrackConfig {
        return IMTrackConfig(IMPage.BOOKMARK, true)
    }

    override val bizPreviewDownloader: LinkPreviewModule get() {
        // A new module wrapping the adapter is built on every read of this property.
        return ChatLinkPreviewModule(adapter, getMessengerInst())
    }


    fun filterMessage(v: MessageItem): Boolean {
        // Decides by the shared starredIdMap, so the answer follows the most recent reload.
        return StarredMessageHelper.isStarredMessage(v, starredIdMap)
    }

    override val emptyTextRes: Int? get() {
        return R.string.zm_mm_starred_message_empty_owp40_283018
    }

    @Experimental
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The same "sessionID" key is read again in onCreate and onDestroyView.
        currentSessionId = arguments?.getString("sessionID")
        starredKeys = StarredMessageHelper.loadStarredMessages(currentSessionId, starredIdMap) {
            onDataLoadStart()
        }
        lastMessages = ArrayList()
        adapter.also {
            it.setMessageActionListener(this)
            it.setSessionId(currentSessionId)
            it.setNavigationHelper(getNavContext())
            it.setZoomApp(getMessengerInst())
            it.setStarMessageIds(starredIdMap)
            it.setOnRecyclerViewListener(object : BaseRecyclerAdapter.OnRecyclerViewListener {
                override fun onItemClick(view: View?, pos: Int) {
                    onMessageAction(
                        MessageItemAction.MessageItemClickMoreOptions, MessageBinding(
                            adapter.getItem(
                                pos
                            )
                        )
                    )
                }

                override fun onItemLongClick(view: View?, pos: Int): Boolean {
                    return false
                }
            })
        }
        // With entries, loading is shown and the error cleared; with none, loading is false, the
        // error is set and postChunks posts nothing.
        loadingState.value = starredKeys.isNotEmpty()
        errorState.value = starredKeys.isEmpty()
        postChunks(starredKeys, lastMessages)
        // A null messenger counts as pin messages disabled, so the top pin is not loaded.
        if (MessengerProvider.getZoomMessenger()?.isPinMessageEnabled == true) {
            updateTopPin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the session for outdated-message checks with type 1; removal happens in
        // onDestroyView, and the listener reloads the starred set when a type 1 removal is
        // notified.
        MessengerProvider.getZoomMessenger()?.addSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"),
            1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Added here and removed in onDestroyView, so events reach the fragment only while it has
        // a view.
        getMessengerInst().messengerUIListenerMgr.addListener(messengerListener)
        initListView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val messageHandler = getHandler(ChatMessageActionHandler::class.java)
        if (messageHandler is ChatMessageActionHandler) {
            messageHandler.dismiss()
        }
        MessengerProvider.getZoomMessenger()?.removeSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"),
            1
        )
        getMessengerInst().messengerUIListenerMgr.removeListener(messengerListener)
        // Dropping every pending callback and message stops queued pages, syncs and delayed
        // refreshes from touching the adapter after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // refreshRunnable does nothing while the fragment is not resumed, so any refresh skipped
        // meanwhile is made up here.
        adapter.sortMessages(true)
        adapter.notifyDataSetChanged()
    }

    override val messages: List<MessageItem> get() {
        return adapter.data
    }

    override val messageLookup: MessageLookup get() {
        // The adapter answers findMessage for notify_StarMessagesData and is the lookup handed to
        // buildPage.
        return adapter
    }

    companion object {
        private val TAG = "MMBookmarkFragment"

        private const val WHAT_LOAD_MESSAGES = 1


        private const val WHAT_SYNC_STARRED = 2
        private const val WHAT_CLEAR = 3


        private const val PAGE_SIZE = 50

        @JvmStatic
        fun show(host: Fragment, sessionId: String?) {
            // The session id is stored under "sessionID", the key the fragment reads back in
            // onCreate, onActivityCreated and onDestroyView.
            SimpleActivity.show(
                host, MMBookmarkFragment::class.java.name, bundleOf("sessionID" to sessionId), 0, 0, false, 1
            )
        }
    }

    /**
     * Handles page loads, the starred sync and the clear request on the main thread, reaching into
     * the fragment's adapter and state through the held reference.
     */
    class MessageHandler(
        val bookmarkFragment: MMBookmarkFragment,
        looper: Looper
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_LOAD_MESSAGES -> {
                    val messages = msg.obj as List<MessageItem?>
                    // loadingState stays true while a page brings no items and turns false once a
                    // page has any.
                    bookmarkFragment.loadingState.value = messages.isEmpty()
                    bookmarkFragment.adapter.addMessageItems(messages, false)
                    bookmarkFragment.scrollToLastItem()
                }
                WHAT_SYNC_STARRED -> {
                    val messenger = bookmarkFragment.getMessengerInst().zoomMessenger
                    messenger ?: return
                    // With nothing left to sync the load ends here: the error is cleared and
                    // onDataLoadEnd(true) records the telemetry end.
                    if (bookmarkFragment.lastMessages.isEmpty()) {
                        bookmarkFragment.errorState.value = false
                        bookmarkFragment.onDataLoadEnd(true)
                        return
                    }
                    // Groups times by session: entries (A,1), (A,2), (B,3) become {A: [1, 2], B:
                    // [3]}.
                    val msgMap = HashMap<String, MutableList<Long>>()
                    bookmarkFragment.lastMessages.forEach {
                        if (msgMap.containsKey(it.sessionId)) {
                            msgMap.get(it.sessionId)?.add(it.time)
                        } else {
                            msgMap.put(it.sessionId, mutableListOf(it.time))
                        }
                    }
                    val reqId = messenger.starMessageSyncMessages(msgMap)
                    LogHelper.log(
                        bookmarkFragment.getLogTag(),
                        ListUtils.concat("starMessageSyncMessages, reqId", reqId)
                    )
                    // A request id with still no items on screen sets errorState;
                    // notify_StarMessagesData clears it again when the sync answer arrives.
                    if (reqId != null && bookmarkFragment.adapter.itemCount <= 0) {
                        bookmarkFragment.errorState.value = true
                    }
                }
                WHAT_CLEAR -> {
                    // Sent when a reload finds no starred entries, leaving an empty list in the
                    // error state.
                    bookmarkFragment.adapter.clear()
                    bookmarkFragment.loadingState.value = false
                    bookmarkFragment.errorState.value = true
                }
            }
        }
    }

    /**
     * Turns messenger callbacks into reloads, debounced refreshes and list updates on the
     * fragment.
     */
    class MessengerUiListener(
        private val bookmarkFragment: MMBookmarkFragment
    ) : SimpleZoomMessengerUIListener() {
        override fun Indicate_RemovePinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            reqId: String?
        ) {
            bookmarkFragment.handlePinCallback(pinMessageCallBackInfo)
        }

        override fun Indicate_TopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            reqId: String?
        ) {
            bookmarkFragment.handlePinCallback(pinMessageCallBackInfo)
        }

        override fun Indicate_UnTopPinMessage(
            pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?,
            reqId: String?
        ) {
            bookmarkFragment.handlePinCallback(pinMessageCallBackInfo)
        }

        override fun Notify_RemovedSessionForOutdatedMsgCheck(
            session: String?,
            type: Int
        ) {
            // Type 1 matches the type used when the session was registered in onCreate.
            if (type == 1) {
                StarredMessageHelper.loadStarredMessages(
                    bookmarkFragment.currentSessionId,
                    bookmarkFragment.starredIdMap
                ) {
                    bookmarkFragment.onDataLoadStart()
                }
                bookmarkFragment.handler.removeCallbacks(bookmarkFragment.refreshRunnable)
                bookmarkFragment.handler.postDelayed(bookmarkFragment.refreshRunnable, 500)
            }
        }

        override fun notify_StarMessageDataUpdate() {
            bookmarkFragment.starredKeys =
                StarredMessageHelper.loadStarredMessages(
                    bookmarkFragment.currentSessionId,
                    bookmarkFragment.starredIdMap
                ) {
                    bookmarkFragment.onDataLoadStart()
                }
            // Clearing goes through the handler, so it runs on the main thread after any work
            // already queued.
            if (bookmarkFragment.starredKeys.isEmpty()) {
                bookmarkFragment.handler.sendEmptyMessage(WHAT_CLEAR)
                return
            }
            // Drops the items that are no longer starred.
            val removedMessages = bookmarkFragment.adapter.removeMessagesIf {
                // A null item is compared as ("", 0); membership is tested with contains, so it
                // depends on how StarredEntry compares.
                !bookmarkFragment.starredKeys.contains(
                    StarredEntry(
                        it?.sessionId ?: "",
                        it?.timestamp ?: 0L
                    )
                )
            }
            bookmarkFragment.lastMessages = ArrayList()
            // Pages are reposted only when nothing was removed, so a change that only unstars
            // messages just trims the list.
            if (removedMessages.isEmpty()) {
                bookmarkFragment.postChunks(bookmarkFragment.starredKeys, bookmarkFragment.lastMessages)
            }
        }

        override fun notify_StarMessagesData(
            reqID: String?,
            result: Int,
            serializedData: ByteArray?
        ) {
            LogHelper.log(
                bookmarkFragment.getLogTag(),
                ListUtils.concat(
                    result,
                    "notify_StarMessagesData: reqID = [",
                    reqID,
                    "], result = [",
                    "]"
                )
            )

            // A nonzero result skips parsing, but the error reset, scroll and telemetry below
            // still run.
            if (result == 0) {
                try {
                    val data = IMProtos.StarredGuidList.parseFrom(serializedData) ?: return
                    val messageItems = ArrayList<MessageItem>()
                    for (item in data.starredGuidInfoList) {
                        // Each guid under an entry is looked up with that entry's key; guids with
                        // no message found are skipped.
                        for (guid in item.valueList) {
                            val messageItem =
                                bookmarkFragment.messageLookup.findMessage(item.key, guid)
                            if (messageItem != null) {
                                AtAllUtils.processMentions(
                                    bookmarkFragment.context,
                                    bookmarkFragment.getMessengerInst(),
                                    messageItem.sessionId,
                                    messageItem.messageId,
                                    messageItem.atAllData,
                                    messageItem.atAllExtraData
                                )
                                messageItems.add(messageItem)
                            }
                        }
                    }
                    // Loading stays shown only when the list is empty and this result found
                    // nothing either.
                    bookmarkFragment.loadingState.value =
                        (bookmarkFragment.adapter.itemCount == 0) && messageItems.isEmpty()
                    bookmarkFragment.adapter.addMessageItems(messageItems, false)
                } catch (e: Exception) {
                    // On a parse or lookup failure the list is left as is and loading reflects
                    // whether it is empty.
                    bookmarkFragment.loadingState.value =
                        (bookmarkFragment.adapter.itemCount == 0)
                }
            }
            bookmarkFragment.errorState.value = false
            bookmarkFragment.scrollToLastItem()
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(12).build()
            )
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            // Null or empty session ids are ignored; any other update schedules the same debounced
            // refresh.
            if (!sessionId.isNullOrEmpty()) {
                bookmarkFragment.handler.removeCallbacks(bookmarkFragment.refreshRunnable)
                bookmarkFragment.handler.postDelayed(bookmarkFragment.refreshRunnable, 500)
            }
        }
    }

    /**
     * Builds one page of starred entries on the main handler and hands the items back as a load
     * message.
     */
    inner class ChunkRunnable(
        private val messages: List<StarredEntry>,
        private val lastMessages: List<StarredEntry>,
        private val offset: Int,
        private val count: Int
    ) : Runnable {
        override fun run() {
            val messageItems = StarredMessageHelper.buildPage(
                messages,
                lastMessages,
                offset,
                offset + count,
                context,
                currentSessionId,
                messageLookup
            )
            // Pages were all posted up front, so each load message is queued behind the remaining
            // page runnables; items are added only after every page is built, still in page order.
            handler.obtainMessage(WHAT_LOAD_MESSAGES, messageItems).sendToTarget()
            // The last page also triggers the server sync of the starred messages.
            if (messages.isNotEmpty() && (count + offset >= messages.size)) {
                // Sent right after the last page's load message, so the sync is handled only after
                // every page has been added.
                handler.obtainMessage(
                    WHAT_SYNC_STARRED
                ).sendToTarget()
            }
        }
    }
}
