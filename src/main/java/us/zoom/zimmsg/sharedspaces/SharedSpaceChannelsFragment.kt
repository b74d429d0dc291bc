/*
 * Shows the channels that belong to one shared space and opens a chat when a row is tapped. show()
 * puts the space id and name into the arguments. onCreateView reads them, binds the views and the
 * adapter, and registers four listeners, which onDestroyView removes again. onViewCreated then
 * obtains the activity-scoped view model and closes the screen if shared spaces are disabled.
 * onResume and most listener callbacks call loadChannels, which asks the view model for the
 * space's channel ids, turns each id into a ChatListItem through the messenger session, and shows
 * either the list or the empty view. Any reload that runs before onViewCreated sets the view model
 * gets no channel info and shows the empty view.
 */
package us.zoom.zimmsg.sharedspaces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos

import com.google.common.eventbus.Subscribe

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.factory.MessageViewModelFactory
import us.zoom.zmsg.viewmodel.MessageViewModel

/**
 * Handles clicks itself: the back and close buttons, plus any view with id mucLayout whose tag
 * holds a session id. It also receives row taps from SharedSpacesListAdapter.
 */
class SharedSpaceChannelsFragment : ZMDialogFragment(), View.OnClickListener,
    SharedSpacesListAdapter.OnItemClickListener {

    companion object {
        private const val LOG_TAG = "MMSharedSpaceChannelsFragment"

        /**
         * The two argument keys must match the ones read in onCreateView and rewritten in
         * NotifySharedSpacePropertyUpdate, or the screen opens with no id and no title.
         */
        fun show(activity: ZMActivity, sharedSpaceId: String, sharedSpaceName: String) {
            val args = Bundle().apply {
                putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
                putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
            }
            SimpleActivity.show(
                activity,
                SharedSpaceChannelsFragment::class.java.name,
                args,
                0,
                0,
                false,
                1
            )
        }
    }

    /**
     * Null until onCreateView reads it from the arguments; loadChannels returns early while it is
     * null, so callbacks arriving before then do nothing.
     */
    private var sharedSpaceId: String? = null
    private var titleBar: View? = null
    private var titleView: TextView? = null
    private var backButton: ImageButton? = null
    private var closeButton: Button? = null
    private var emptyView: View? = null
    private var channelsRecyclerView: RecyclerView? = null
    private var adapter: SharedSpacesListAdapter? = null
    /**
     * Assigned in onViewCreated. Until then every view model call in loadChannels yields null,
     * which leads to the empty-view branch.
     */
    private var viewModel: MessageViewModel? = null

    /**
     * Revoked messages, new messages and chat session updates each rebuild the whole list, while a
     * group action only patches the name of one row.
     */
    private val messengerUIListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_RevokeMessageResult(
            sessionId: String?,
            messageId: String?,
            revokerId: String?,
            senderId: String?,
            time: Long,
            timeStamp: Long,
            isSummary: Boolean,
            ccList: List<String?>?,
            messageProperties: Bundle?,
            zoomMessenger: MessengerInstance
        ) {
            LogHelper.info(LOG_TAG, "Indicate_RevokeMessageResult")
            loadChannels(sharedSpaceId)
        }

        override fun onGroupAction(
            action: Int,
            grpAction: GroupAction?,
            errorStr: String?,
            zoomMessenger: MessengerInstance
        ) {
            LogHelper.info(
                LOG_TAG,
                "onGroupAction action?.actionGroupType=${grpAction?.actionType} action?.groupId=${grpAction?.groupId}"
            )
            // Only the name of a row whose id matches the group id changes; no sessions are
            // re-read, so ordering and other fields stay as the last loadChannels left them.
            adapter?.updateItemNameIfPresent(
                grpAction?.groupId,
                grpAction?.newGroupName
            )
        }

        override fun onIndicateMessageReceived(
            sessionId: String?,
            messageId: String?,
            guid: String?
        ): Boolean {
            LogHelper.info(LOG_TAG, "onIndicateMessageReceived")
            loadChannels(sharedSpaceId)
            // Returns the base class result so that the value reported back to the listener
            // manager is the same as if this callback were not overridden.
            return super.onIndicateMessageReceived(sessionId, messageId, guid)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            LogHelper.info(LOG_TAG, "onNotify_ChatSessionUpdate")
            loadChannels(sharedSpaceId)
        }
    }

    private val individualChannelListener =
        object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
            override fun NotifyIndividualChannelStatusUpdate(
                result: ZMsgProtos.IndividualChanStatusUpdatedResult
            ) {
                // Reloads only when the update succeeded (result 0) and carries at least one badge
                // item; for example, result 0 with a count of 0 is ignored.
                if (result.result == 0 && result.newBadgeItemInfosCount > 0) {
                    loadChannels(sharedSpaceId)
                }
            }
        }

    private var sharedSpacesCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        object : SharedSpaceHelperUI.SharedSpacesUICallback {

            override fun NotifySharedSpacePropertyUpdate(
                if_result: Int,
                res: IMProtos.SharedSpacesResultInfo?
            ) {
                // The new name is also written back into the arguments, because onCreateView sets
                // the title from the arguments when the view is rebuilt.
                if (res != null) {
                    LogHelper.info(LOG_TAG, "NotifySharedSpacePropertyUpdate")
                    val spaceName = res.propertyInfo.sharedSpacesName
                    titleView?.text = spaceName
                    arguments?.putString(
                        "SHARED_SPACE_NAME_KEY",
                        spaceName
                    )
                }
            }

            override fun NotifyChannelsUpdateInSharedSpace(
                result: Int,
                info: IMProtos.SharedSpaceChannelUpdateInfo?
            ) {
                // Updates for a different space, or with no info, are dropped so that they trigger
                // no reload.
                if (info == null || info.sharedSpaceID != sharedSpaceId) {
                    return
                }

                LogHelper.info(
                    LOG_TAG,
                    "NotifyChannelsUpdateInSharedSpace size=${info.changedChannelIDsList.size}"
                )
                loadChannels(sharedSpaceId)
            }

            override fun NotifySharedSpaceCreated(
                result: Int,
                info: IMProtos.SharedSpacesResultInfo?
            ) {
            }

            override fun NotifyMembersUpdateInSharedSpace(
                result: Int,
                info: IMProtos.SharedSpaceMemberUpdateInfo?
            ) {
            }

            override fun NotifySharedSpaceDeleted(
                result: Int,
                info: IMProtos.SharedSpaceDeletedInfo?
            ) {
                // Closes this screen when the space it shows is deleted; dismiss picks the tablet
                // or phone way of closing.
                if (StringUtils.isSameString(info?.sharedSpaceID, sharedSpaceId)) {
                    dismiss()
                }
            }

            override fun NotifySharedSpaceDataUpdated(
                data: IMProtos.SharedSpaceDataUpatedInfo?,
                isSimple: Boolean
            ) {
            }

            override fun NotifySharedSpaceMemeberDataUpdated(
                data: IMProtos.SharedSpaceMemberDataUpdateInfo?,
                isSimple: Boolean
            ) {
            }

            override fun NotifySharedSpaceTranferToNewOwner(
                result: Long,
                info: IMProtos.SharedSpaceTransferResultInfo?
            ) {
                LogHelper.info(
                    LOG_TAG,
                    "NotifySharedSpaceTransferToNewOwner sharedSpaceId=${info?.sharedSpaceID}"
                )
            }

            override fun NotifySharedSpaceMemberQuit(
                result: Long,
                info: IMProtos.SharedSpaceMemberQuitInfo?
            ) {
                LogHelper.info(
                    LOG_TAG,
                    "NotifySharedSpaceMemberQuit sharedSpaceId=${info?.sharedSpaceID}"
                )
            }

            override fun NotifySharedSpaceAssignMemberRole(
                result: Long,
                info: IMProtos.SharedSpaceAssignRoleInfo?
            ) {
                LogHelper.info(
                    LOG_TAG,
                    "NotifySharedSpaceAssignMemberRole sharedSpaceId=${info?.sharedSpaceId}"
                )
            }

            override fun NotifySharedSpaceChannelSortDataReady(sharedSpaces: List<String>?) {
                // A null list is treated as applying to every space, while a non-null list must
                // name this space for a reload to happen.
                if (sharedSpaces != null && !sharedSpaces.contains(sharedSpaceId)) {
                    return
                }
                LogHelper.info(LOG_TAG, "NotifySharedSpaceChannelSortDataReady space=$titleView")
                loadChannels(sharedSpaceId)
            }

            override fun NotifySharedSpaceChannelDataUpdated(
                info: IMProtos.SharedSpaceChannelDataUpdateInfo?,
                isSimple: Boolean
            ) {
                info ?: return
                LogHelper.info(
                    LOG_TAG,
                    "NotifySharedSpaceChannelDataUpdated size=${info.infosList.size}"
                )
                loadChannels(sharedSpaceId)
            }

            override fun NotifySharedSpaceChannelSortDataUpdated(
                info: IMProtos.SharedSpaceChannelSortDataInfo?
            ) {
                // Reloads only for a non-empty sorted list; a null info or an empty list is
                // ignored.
                if (info?.sortedSharedSpaceList?.isNotEmpty() == true) {
                    loadChannels(sharedSpaceId)
                }
            }
        }

    /**
     * The adapter's space data is looked up with the field, while the channel list uses the
     * parameter; every caller passes the field, so both refer to the same space.
     */
    private fun loadChannels(sharedSpaceId: String?) {
        sharedSpaceId ?: return

        adapter?.setSharedSpaceData(viewModel?.getSharedSpaceData(this@SharedSpaceChannelsFragment.sharedSpaceId))

        val info = viewModel?.getChannelListInfo(sharedSpaceId)
        val allChannelIds = info?.channelIDsList

        // A missing view model, missing info and an empty id list all end here and show the empty
        // view.
        if (allChannelIds.isNullOrEmpty()) {
            channelsRecyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
            return
        }

        val items = buildChannelItems(allChannelIds)

        // Ids can map to no items at all when no session exists for them, for example 2 ids that
        // both lack sessions, so the empty view is needed here as well.
        if (items.isEmpty()) {
            channelsRecyclerView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else {
            adapter?.setItems(items, true)
            channelsRecyclerView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Keeps the order of the ids and skips any id with no session or for which fromSession returns
     * null. For example, ids [a, b, c] where b has no session give items for a and c. It returns
     * an empty list when the messenger is unavailable.
     */
    fun buildChannelItems(allChannelIds: List<String>): ArrayList<ChatListItem> {
        val chatItems = ArrayList<ChatListItem>()
        val messenger = MessengerModule.getInstance().zoomMessenger ?: return chatItems
        allChannelIds.forEach { id ->
            val session = messenger.getSessionById(id)
            session?.let { s ->
                ChatListItem.fromSession(
                    s,
                    messenger,
                    context,
                    MessengerModule.getInstance(),
                    NavigationRouter.getInstance()
                )?.let { listItem ->
                    chatItems.add(listItem)
                }
            }
        }
        return chatItems
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment under fragmentResultTargetId with FragmentResultHelper before
        // any view exists.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater
            .inflate(R.layout.zm_mm_shared_space_channels_fragment, container, false)

        with(view) {
            backButton = findViewById(R.id.btnBack)
            channelsRecyclerView = findViewById(R.id.shared_spaces_channels_recyclerview)
            emptyView = findViewById(R.id.empty_shared_spaces_channels_view)
            closeButton = findViewById(R.id.btnClose)
            titleBar = findViewById(R.id.panelTitleBar)
            titleView = findViewById(R.id.txtTitle)
        }

        // Starts with no rows; loadChannels fills the adapter, and row taps come back through
        // onItemClick.
        adapter = SharedSpacesListAdapter(arrayListOf()).apply {
            setOnItemClickListener(this@SharedSpaceChannelsFragment)
        }
        channelsRecyclerView?.adapter = adapter

        titleBar?.setBackgroundColor(requireContext().getColor(R.color.zm_white))
        titleView?.setTextColor(requireContext().getColor(R.color.zm_v2_txt_primary))
        backButton?.setImageResource(R.drawable.zm_ic_btn_back_black)
        UiUtils.setStatusBarColor(requireContext(), requireContext().getColor(R.color.zm_white))

        // On tablets the close button replaces the back button; both lead to dismiss through
        // onClick.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            closeButton?.visibility = View.VISIBLE
            backButton?.visibility = View.GONE
        }

        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)

        // Read before the listeners below are registered, so callbacks that arrive after
        // registration can already match against the id.
        sharedSpaceId = arguments?.getString("SHARED_SPACE_ID_KEY")

        titleView?.let {
            it.text = arguments?.getString("SHARED_SPACE_NAME_KEY")
        }

        // Each registration here is undone in onDestroyView, which keeps the listeners tied to the
        // view's lifetime and stops callbacks from touching released views.
        MessengerModule.getInstance().getSharedSpaceHelperUI().addListener(sharedSpacesCallback)
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerUIListener)
        IndividualChannelStatusUICallback.getInstance().addListener(individualChannelListener)
        EventBus.getInstance().addSubscriberMethods(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessengerModule.getInstance().getSharedSpaceHelperUI().removeListener(sharedSpacesCallback)
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerUIListener)
        IndividualChannelStatusUICallback.getInstance().removeListener(individualChannelListener)
        // Ends the subscription that delivers onDraftEvent.
        EventBus.getInstance().unregister(this)
    }

    /**
     * Hides the keyboard first. On tablets the screen is closed by posting a route-close result to
     * the fragment manager returned by getFragmentManagerByType(1), and the fragment is not
     * finished directly; on phones the fragment finishes itself.
     */
    override fun dismiss() {
        SoftInputUtils.hideSoftInput(activity, view)
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fm = getFragmentManagerByType(1)
            fm?.setFragmentResult(
                "tablet_chats_fragment_route",
                bundleOf(
                    "route_action" to "fragment_route_close"
                )
            )
            return
        }

        finishFragment(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack, R.id.btnClose -> dismiss()
            // Expects the clicked view's tag to hold the session id as a String.
            R.id.mucLayout -> openSession(v.tag as String)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the activity, so other fragments in the same activity that
        // use this factory and class share the instance.
        val repository = SharedSpacesRepositoryFactory.createRepository(MessengerModule.getInstance())

        viewModel = ViewModelProvider(
            requireActivity(),
            MessageViewModelFactory(repository)
        )[MessageViewModel::class.java]

        // Compares with false so that a null view model does not close the screen.
        if (viewModel?.isSharedSpacesEnabled() == false) {
            ToastUtils.show(getString(R.string.zm_shared_spaces_disabled_525481), Toast.LENGTH_LONG)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list every time the fragment resumes; a null or empty id skips the reload.
        if (!sharedSpaceId.isNullOrEmpty()) {
            loadChannels(sharedSpaceId)
        }
    }

    /**
     * Opens a group chat by group id, or a one-to-one chat by buddy. Each lookup that fails logs
     * an error and returns without navigating.
     */
    private fun openSession(sessionId: String) {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        if (zoomMessenger == null) {
            LogHelper.error(LOG_TAG, "onItemClick, cannot get messenger")
            return
        }

        val session = zoomMessenger.getSessionById(sessionId)
        if (session == null) {
            LogHelper.error(LOG_TAG, "onItemClick, cannot get session")
            return
        }

        if (session.isGroup) {
            val group = session.sessionGroup
            if (group == null) {
                LogHelper.error(LOG_TAG, "onItemClick, cannot get group")
                return
            }
            val groupId = group.groupID
            if (StringUtils.isEmptyOrNull(groupId)) {
                LogHelper.error(LOG_TAG, "onItemClick, group ID invalid")
                return
            }
            ChatNavigationHelper.openChat(
                this@SharedSpaceChannelsFragment,
                groupId,
                null,
                false
            )
        } else {
            // With no session buddy, the current user is used only when the session id equals the
            // user's own jid, which is the chat with oneself; any other case stops here.
            var buddy = session.sessionBuddy
            if (buddy == null) {
                buddy = zoomMessenger.myself ?: return
                if (!TextUtils.equals(buddy.jid, session.sessionId)) {
                    LogHelper.error(LOG_TAG, "onItemClick, cannot get session buddy")
                    return
                }
            }
            ChatNavigationHelper.openChat(
                this@SharedSpaceChannelsFragment,
                null,
                buddy,
                false
            )
        }
    }

    /**
     * An IllegalArgumentException thrown by the navigation helper is caught and logged, so a bad
     * session id does not crash the tap.
     */
    override fun onItemClick(item: ChatListItem) {
        try {
            ChatNavigationHelper.openChatSession(
                this@SharedSpaceChannelsFragment,
                MessengerModule.getInstance().zoomMessenger,
                item.getSessionId()
            )
        } catch (e: IllegalArgumentException) {
            LogHelper.error("MMChatsListFragment", "jump to chat session failed: ${e.message}")
        }
    }

    /**
     * Long presses are not handled; returning false leaves the event unconsumed.
     */
    override fun onItemLongClick(item: ChatListItem) = false

    @Subscribe
    fun onDraftEvent(event: ZMDraftEvent) {
        // Only the two chat-list draft events matter here; other draft events are ignored.
        if (event.eventType != ZMDraftEvent.EventType.UPDATE_CHAT_LIST &&
            event.eventType != ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE
        ) {
            return
        }

        // Events that arrive while not resumed are dropped; onResume reloads the whole list
        // anyway.
        if (!isResumed) {
            return
        }

        val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
        val session = zoomMessenger.getSessionById(event.sessionId)
        session?.let {
            // Rebuilds only the one affected row and hands it to the adapter, instead of reloading
            // every channel.
            val item = ChatListItem.fromSession(
                it,
                zoomMessenger,
                context,
                MessengerModule.getInstance(),
                NavigationRouter.getInstance()
            )
            item?.let { chatListItem -> adapter?.updateItem(chatListItem) }
        }
    }
}
