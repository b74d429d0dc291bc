/*
 * Shows the chat messages that mention the current user, on top of the shared message-list
 * fragment base. Rows come from the IMMentionsDataSource object. onCreate starts it, onCreateView
 * resets it and observes its response LiveData, and onViewCreated pulls the items it already holds
 * into IMMentionsListAdapter. Data changes in the adapter drive the base class's error and empty
 * state through a registered observer. A mention-group listener, added in onCreate and removed in
 * onDestroy, drops or refreshes rows when a group changes. Each load start and successful end also
 * brackets a performance-telemetry span keyed by a fresh UUID.
 */
package us.zoom.zimmsg.teamchat.mention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import kotlinx.coroutines.launch
import java.util.UUID
import unnamed.AppHelper
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.track.TrackConfig
import us.zoom.uicommon.widget.recyclerview.recyclerviewhelper.AdapterChangeObserver
import us.zoom.uicommon.widget.view.ZMTextView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.mentions.IMMentionsDataSource
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.IMPageTrackConfig
import us.zoom.zimmsg.module.ChatOptionManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.utils.ZimMsgConfig
import us.zoom.zmsg.fragment.comm.CommMsgListViews
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.list.ListItem
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.model.MentionGroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.model.ChatOption
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI
import us.zoom.zmsg.util.buildErrorDetails
import us.zoom.zmsg.view.mm.MessageItem as ChatMessage
import us.zoom.zmsg.view.mm.FileTransferChecker
import us.zoom.zmsg.viewmodel.observeState

class IMMentionFragment : MMCommMsgListFragment() {

    companion object {
        private const val LOG_TAG = "Mention_IMMentionFragment"
    }

    private val mentionFilterViewModel: IMMentionFilterBarViewModel by lazy {
        IMMentionFilterBarViewModel()
    }

    // Sub-components
    private val mentionsAdapter = IMMentionsListAdapter(this)
    /**
     * Refers to one shared object rather than a per-fragment instance, so its state outlives this
     * fragment; initViewModel resets it every time a view is created.
     */
    private val dataSource = IMMentionsDataSource

    // Performance telemetry
    private var perfTelemetryId: String? = null

    /**
     * Handles mention group actions.
     * Updates the adapter accordingly based on the action type and whether the current user
     * is removed from the mention group.
     */
    private val mentionGroupCallback = object : MentionGroupMgrUI.MentionGroupUICallback {
        // Runs for every mention-group action while the fragment exists, including while no view
        // is attached, because the listener is tied to onCreate and onDestroy rather than to the
        // view.
        override fun onMentionGroupAction(groupAction: MentionGroupAction, errorCode: String?) {
            val zoomMessenger = MessengerModule.getInstance().getZoomMessenger()
            // If the messenger, the current user or their JID is unavailable, the action is
            // ignored and the adapter is left unchanged.
            if (zoomMessenger == null) return

            val myself = zoomMessenger.getMyself()
            if (myself == null) return

            val currentUserJid = myself.getJid()
            if (currentUserJid == null) return

            // Check if the current user is removed from the mention group
            val containsCurrentUser = groupAction.membersToRemove.contains(currentUserJid)
            // An action of type 2 counts as removal on its own, whether or not the current user is
            // listed among the removed members.
            val isRemoveAction = groupAction.actionType == 2

            // Update adapter based on the action
            val shouldRemove = containsCurrentUser || isRemoveAction
            // For example, if membersToRemove contains the user's JID, every row whose
            // mentionGroupIds includes groupId is dropped, even for a non-removal type. Otherwise
            // those rows are refreshed, and errorCode is passed along.
            if (shouldRemove) {
                // Remove items associated with this mention group
                mentionsAdapter.removeMentions { item ->
                    item.messageItem.mentionGroupIds?.contains(groupAction.groupId) == true
                }
            } else {
                // Refresh items associated with this mention group
                refreshMentionGroup(mentionsAdapter, groupAction.groupId, errorCode, false)
            }
        }
    }

    /**
     * Observes changes to the adapter and updates the UI accordingly.
     * Specifically handles empty state display based on adapter content.
     */
    private fun observeAdapterChanges() {
        // Sets errorState to whether the list is empty after every adapter data change, so the
        // base class can switch to the empty view.
        val observer = object : AdapterChangeObserver() {
            override fun onDataChanged() {
                errorState.value = mentionsAdapter.isMentionListEmpty
            }
        }
        // Kept so onDestroyView can unregister it. The adapter is a fragment field that outlives
        // the view, and this method runs on every onCreateView, so each recreated view would
        // otherwise add another observer.
        adapterObserver = observer
        mentionsAdapter.registerAdapterDataObserver(observer)
    }

    private var adapterObserver: AdapterChangeObserver? = null

    override fun onDestroyView() {
        // Unregisters before the base class tears the view down.
        adapterObserver?.let { mentionsAdapter.unregisterAdapterDataObserver(it) }
        adapterObserver = null
        super.onDestroyView()
    }

    /**
     * Sets up the RecyclerView with the mentions adapter and a vertical layout manager
     * whose default item layout params match the parent width and wrap content height.
     */
    private fun initListView() {
        binding.getListView().apply {
            adapter = mentionsAdapter
            // Rows that arrive without their own layout params fill the list's width and wrap
            // their height.
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
            // With no item animator, inserts and removals appear at once instead of animating.
            itemAnimator = null
        }
    }

    /**
     * Sets up the data source and listeners for lifecycle state changes.
     * Handles API responses and loading states.
     */
    private fun initViewModel() {
        // Reset data source for fresh start
        dataSource.reset()

        // Observe API responses from data source
        dataSource.responseLiveData.observeState(viewLifecycleOwner) { request ->
            // Handle successful data response
            request.setOnSuccess { result -> result as IMMentionsDataSource.MentionsResult
                // A successful response always clears the error flag, even before the adapter has
                // received the new items.
                errorState.value = false

                // Auto-download checks and link preview fetches run only for messages the checker
                // reports as supporting file transfer.
                result.items.forEach { item ->
                    val messageItem = item.messageItem
                    // Messages the checker rejects get neither the auto-download check nor the
                    // link-preview fetch.
                    if (FileTransferChecker.isFileTransferSupported(messageItem)) {
                        // Check for auto-download settings
                        val messenger = messageItem.messengerInst.zoomMessenger
                        // If the session lookup returns null, the auto-download check is skipped,
                        // but the link-preview fetch below still runs.
                        val session = messenger?.getSessionById(item.sessionId)
                        session?.checkAutoDownloadForMessage(item.messageId)

                        // Fetch link previews
                        messageItem.messengerInst.zoomMessenger?.fetchLinkUnfurlingsByMsg(
                            StringUtils.safeString(item.sessionId),
                            StringUtils.safeString(item.messageId)
                        )
                    }
                }

                // Add mentions to UI and handle scrolling behavior
                mentionsAdapter.addMentions(result.items, result.isEnd) {
                    // Runs after the adapter has added the items. The list jumps to position 0
                    // only when the response is not flagged as the end.
                    if (!result.isEnd) {
                        scrollToTop()
                    }
                }

                // Passing true also closes the telemetry span that onDataLoadStart opened.
                onDataLoadEnd(true)
            }

            // Handle empty response
            request.setOnEmpty {
                LogHelper.log(LOG_TAG, "request mention list returned empty")
                // An empty response keeps the rows already shown; the error state is set only if
                // the adapter holds none.
                errorState.value = mentionsAdapter.isMentionListEmpty
                onDataLoadEnd(true)
            }

            // Handle request failure
            request.setOnFailed { errorCode, message, throwable ->
                LogHelper.log(LOG_TAG, "request mention list failed" + buildErrorDetails(errorCode as Int?, message as String?, throwable as Throwable?))
                // Passing false makes onDataLoadEnd skip the telemetry end marker.
                onDataLoadEnd(false)
            }

            // Handle request start
            request.setOnStart {
                LogHelper.log(LOG_TAG, "onLoadStart")
                // loadingState stays true until setOnComplete clears it.
                loadingState.value = true
                // Opens a new telemetry span with a new id.
                onDataLoadStart()
            }

            // Handle request completion
            request.setOnComplete {
                LogHelper.log(LOG_TAG, "onLoadComplete")
                loadingState.value = false
            }
        }


        // The block runs each time the view reaches RESUMED, is cancelled when it drops below
        // RESUMED, and runs again on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mentionsAdapter.updateE2EMessage()
                // Called without keywords, so the adapter's unread state is updated with null.
                applyMentionFilter()
            }
        }
    }

    /**
     * Refreshes the mention list by pulling items from the data source.
     */
    private fun refreshMentionList() {
        // The refresh flag is reset before the cached items are read, and those items are handed
        // to the adapter directly rather than through the response LiveData.
        dataSource.setRefreshing(false)
        val items = dataSource.items
        mentionsAdapter.addMentions(items, false)
        // The base class is told that local data exists only when the data source already held at
        // least one item.
        onDataLocalLoadEnd(!items.isEmpty())
    }

    private fun scrollToTop() {
        binding.getListView().scrollToPosition(0)
    }

    /**
     * keywords defaults to null for the resume and refresh paths; onKeywordChanged wraps a single
     * query in a list.
     */
    private fun applyMentionFilter(keywords: List<String>? = null) {
        mentionsAdapter.updateUnreadState(keywords)
        // A reload from the data source happens only when the filter check passes; the unread
        // update above always runs.
        if (isMentionFilterEnabled()) {
            dataSource.setRefreshing(false)
        }
    }

    override val titleRes: Int get() {
        return MMCLTabItemDef.Mention.tabNameRes()
    }

    override fun getSecondaryPageMenuState(): ListMenuState {
        val pageConfig = ListMenuState()
        pageConfig.titleResId = titleRes
        // The top menu is checkable only when the filter bar is enabled in config.
        pageConfig.topMenu = if (filterBarEnabled) ListMenuState.CheckableMenuSection() else ListMenuState.DefaultMenuItem()
        pageConfig.middleMenu = ListMenuState.DefaultMenuItem()
        return pageConfig
    }

    override fun onDataLoadStart() {
        super.onDataLoadStart()
        // Each load start gets a new UUID, so the end marker in onDataLoadEnd pairs with the most
        // recent start.
        perfTelemetryId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            AppHelper.perfEvent(8) as PTAppProtos.PerfMetricsEvents,
            perfTelemetryId
        )
    }

    override fun onDataLoadEnd(hasMoreData: Boolean) {
        super.onDataLoadEnd(hasMoreData)
        // The end marker is recorded only for successful loads; failures leave the span without an
        // end.
        if (hasMoreData) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                AppHelper.perfEvent(8) as PTAppProtos.PerfMetricsEvents,
                perfTelemetryId
            )
        }
    }

    override fun requestRefresh(): Int {
        // Returns the data source's Int result, telling it whether the adapter already has rows.
        return dataSource.setRefreshing(mentionsAdapter.hasMentions())
    }

    override fun getLogTag(): String {
        return LOG_TAG
    }

    fun onPageChanged(oldPosition: Int) {
        // A load is triggered only when the adapter has no mentions; a populated list is left as
        // it is.
        if (mentionsAdapter.isMentionListEmpty) {
            dataSource.setRefreshing(false)
        }
    }

    override val filterViewModel: IMMentionFilterBarViewModel get() {
        return mentionFilterViewModel
    }

    override fun onFilterOptionSelected(changedItem: ListItem<ChatMessage>?) {
        // isVisible is false for a null item or for any item type other than 6.
        val isVisible = changedItem != null && changedItem.getType() == 6
        // When setFiltering reports true, the existing rows are cleared first. shouldRefresh then
        // decides whether to refill them from the data source's cached items.
        if (mentionsAdapter.setFiltering(isVisible)) {
            mentionsAdapter.clearMentions()
        }
        if (dataSource.shouldRefresh(isVisible)) {
            refreshMentionList()
        }
    }

    override fun onExtraViewCreated(view: View) {
        // The empty view uses the unread-only icon and tip, with the description hidden, when the
        // filter is unread-only; otherwise it shows the general tip with the description visible.
        if (filterViewModel.isUnreadOnly) {
            view.findViewById<ImageView>(R.id.ml_tv_empty_icon)?.setImageResource(R.drawable.zm_ic_mention_unread_empty)
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips)?.setText(R.string.zm_im_mention_unead_empty_tip_967604)
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips_desc)?.setVisibility(View.GONE)
        } else {
            view.findViewById<ImageView>(R.id.ml_tv_empty_icon)?.setImageResource(R.drawable.zm_ic_mention_all_empty)
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips)?.setText(R.string.zm_im_mention_empty_tip_552428)
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips_desc)?.setVisibility(View.VISIBLE)
        }
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionManager.getInstance()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MessengerModule.getInstance()
    }

    override fun getNavContext(): NavContext {
        return NavigationRouter.getInstance()
    }

    override fun getTrackConfig(): TrackConfig {
        return IMPageTrackConfig(IMPage.MENTION)
    }

    fun onKeywordChanged(query: String) {
        applyMentionFilter(listOf(query))
    }

    fun onRefresh(items: List<String>) {
        applyMentionFilter()
    }

    override val emptyTextRes: Int? get() {
        return R.string.zm_im_mention_empty_tip_552428
    }

    override val emptyLayoutRes: Int? get() {
        return R.layout.zm_mention_list_empty_view
    }

    override val refreshEnabled: Boolean get() {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is shown embedded rather than as a dialog.
        setShowsDialog(false)
        // The shared data source is started once per fragment creation, before any view exists.
        dataSource.start()
        // Registered here and removed in onDestroy, so the listener spans every view this fragment
        // creates.
        getMessengerInst().getMentionGroupMgrUI().addListener(mentionGroupCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The observer is registered before the list and data source are wired, so it sees the
        // first data change.
        observeAdapterChanges()
        initListView()
        initViewModel()

        return view
    }

    override fun onDestroy() {
        // Pairs with the addListener call in onCreate; without it the shared manager would keep
        // calling into this destroyed fragment.
        super.onDestroy()

        getMessengerInst().getMentionGroupMgrUI().removeListener(mentionGroupCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView, so by now the data source has been reset and its
        // LiveData observed when its cached items are pulled.
        refreshMentionList()
    }

    fun onMentionsFiltered(keywords: List<String>) {
        applyMentionFilter(keywords)
    }

    override val messages: List<ChatMessage> get() {
        // Comes straight from the adapter, so it reflects whatever filtering and removals the
        // adapter has applied.
        return mentionsAdapter.mentionMessages
    }

    override val messageLookup: MessageLookup get() {
        // The adapter also acts as the base class's MessageLookup.
        return mentionsAdapter
    }

    override val useTabletBinding: Boolean get() {
        return true
    }

    override val filterBarEnabled: Boolean get() {
        // Read on every access, so the menu state and filter bar follow the current config value.
        return ZimMsgConfig.isMentionFilterBarEnabled()
    }

    override fun getSessionId(): String {
        // The Mention tab key serves as the session id for this list, since the page is not tied
        // to a single chat.
        return MMCLTabItemDef.Mention.tabKey()
    }

    override fun initTitleBar(binding: CommMsgListViews) {
        binding.getHeaderStub().apply {
            setLayoutResource(R.layout.layout_zm_comm_topbar)
            // The cast throws if the inflated layout's root is not a ZMPrismDefaultTopBar.
            topBar = inflate() as ZMPrismDefaultTopBar
        }
    }
}
