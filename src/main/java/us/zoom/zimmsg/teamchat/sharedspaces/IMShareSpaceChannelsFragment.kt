/*
 * A screen listing the channels of one shared space. It receives the space id and name as
 * arguments, builds rows from messenger sessions, and shows them in a RecyclerView. If there are
 * no rows, it shows an empty view instead. The list is rebuilt on every resume and whenever one of
 * several messenger, channel-status or shared-space callbacks reports a relevant change. Those
 * callbacks and the event bus are registered in onCreateView and removed in onDestroyView, so they
 * live only as long as the view. The view model is assigned later, in onViewCreated.
 */
package us.zoom.zimmsg.teamchat.sharedspaces

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos

import com.google.common.eventbus.Subscribe

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMmNavigationSharedSpaceChannelsFragmentBinding
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.FilterItem
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.AbsSecondaryFragment
import us.zoom.zmsg.list.FilterOptionViewModel
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.IndividualChannelStatusUICallback
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.viewmodel.factory.MessageViewModelFactory
import us.zoom.zmsg.viewmodel.MessageViewModel

class IMShareSpaceChannelsFragment : AbsSecondaryFragment<String, FilterItem>(), View.OnClickListener,
    ChatsListAdapter.OnItemClickListener {

    companion object {
        private const val TAG = "MMSharedSpaceChannelsFragment"

        /**
         * Builds an argument bundle with the same two keys that onCreateView reads back, then asks
         * SimpleActivity to host SharedSpaceChannelsFragment with those arguments.
         */
        fun show(activity: ZMActivity, sharedSpaceId: String, sharedSpaceName: String) {
            val args = Bundle()
            args.putString("SHARED_SPACE_ID_KEY", sharedSpaceId)
            args.putString("SHARED_SPACE_NAME_KEY", sharedSpaceName)
            SimpleActivity.show(activity, SharedSpaceChannelsFragment::class.java.name, args, 0, 0, false, 1)
        }
    }

    override fun getFilterViewModel(): FilterOptionViewModel<FilterItem>? {
        return null
    }

    override fun getTabKey(): String? {
        return "IMShareSpaceChannelsFragment"
    }

    override fun getTopBar(): ZMPrismDefaultTopBar? {
        return binding.topBar.getRoot()
    }

    override fun getTopBarConfig(): ListMenuState {
        val config = ListMenuState()
        config.titleResId = R.string.zm_shared_spaces_title_525481
        return config
    }

    override fun notifyScrollToTheTop() {
        mSharedSpacesRecycleView?.scrollToPosition(0)
    }

    /**
     * Rows tagged with a session id and carrying the mucLayout id are routed to onClickChatItem;
     * clicks on any other view are ignored.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.mucLayout) {
            val sessionId: String = v.getTag() as String
            onClickChatItem(sessionId)
        }
    }

    /**
     * Resolves the session into either a group or a single contact and opens the chat. It logs and
     * stops at the first missing piece: messenger, session, group, or a null or empty group id.
     */
    private fun onClickChatItem(sessionId: String) {
        val messenger: ZoomMessenger? = MessengerModule.getInstance().getZoomMessenger()
        if (messenger == null) {
            LogHelper.error(TAG, "onItemClick, cannot get messenger")
            return
        }
        val session: ZoomChatSession? = messenger.getSessionById(sessionId)
        if (session == null) {
            LogHelper.error(TAG, "onItemClick, cannot get session")
            return
        }
        if (session.isGroup()) {
            val group: ZoomGroup? = session.getSessionGroup()
            if (group == null) {
                LogHelper.error(TAG, "onItemClick, cannot get group")
                return
            }
            val groupId: String? = group.getGroupID()
            if (StringUtils.isEmptyOrNull(groupId)) {
                LogHelper.error(TAG, "onItemClick, group ID invalid")
                return
            }
            ChatNavigationHelper.openChat(this, groupId, null, false)

        } else {
            // A one-to-one session without a buddy is accepted only if it is the user's own chat.
            // For example, if the session id equals my own jid, the chat opens with myself as the
            // contact; any other id logs an error and opens nothing.
            var contact: ZoomBuddy? = session.getSessionBuddy()
            if (contact == null) {
                contact = messenger.getMyself()
                if (contact == null) {
                    return
                }
                if (!TextUtils.equals(contact.getJid(), session.getSessionId())) {
                    LogHelper.error(TAG, "onItemClick, cannot get session buddy")
                    return
                }
            }
            ChatNavigationHelper.openChat(this, null, contact, false)
        }

    }

    /**
     * Holds the inflated layout. It is set in onCreateView and read through the non-null binding
     * getter.
     */
    private var _binding: ZmMmNavigationSharedSpaceChannelsFragmentBinding? = null

    private var mSharedSpacesRecycleView: RecyclerView? = null
    private var mEmptyView: View? = null

    private var mAdapter: ChatsListAdapter? = null

    /**
     * Message arrivals, revokes and session updates each trigger a full reload of the channel list
     * for the current space.
     */
    private val mMessengerUIListener: IZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun onIndicateMessageReceived(sessionId: String?, messageId: String?, senderId: String?): Boolean {
            LogHelper.debug(TAG, "onIndicateMessageReceived")
            loadData(mSharedSpaceId)
            return super.onIndicateMessageReceived(sessionId, messageId, senderId)
        }

        override fun Indicate_RevokeMessageResult(
            session: String?, messageID: String?, sender: String?,
            editedMessageID: String?, timestamp: Long, serverTimeStamp: Long,
            isSelf: Boolean, tipsForRevokeMsgMyself: List<String?>?,
            tipsForRevokeMsgOthers: Bundle?, messenger: MessengerInstance
        ) {
            LogHelper.debug(TAG, "Indicate_RevokeMessageResult")
            loadData(mSharedSpaceId)
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            LogHelper.debug(TAG, "onNotify_ChatSessionUpdate")
            loadData(mSharedSpaceId)
        }

        // A group rename only patches the matching row title in the adapter, without reloading the
        // list.
        override fun onGroupAction(groupAction: Int, action: GroupAction?, groupID: String?, messenger: MessengerInstance) {
            LogHelper.debug(
                TAG, "onGroupAction action?.actionGroupType=" + action?.getActionType().toString() +
                        " action?.groupId=" + action?.getGroupId()
            )
            if (mAdapter != null) {
                mAdapter?.updateItemTitle(action?.getGroupId(), action?.getNewGroupName())
            }
        }
    }
    /**
     * Reloads only when the status update succeeded with result 0 and carries at least one new
     * badge item. A failed update, or one with zero badge items, changes nothing.
     */
    private val mIndividualChannelStatusUICallback =
        object : IndividualChannelStatusUICallback.SimpleIndividualChannelStatusUIListener() {
            override fun NotifyIndividualChannelStatusUpdate(result: ZMsgProtos.IndividualChanStatusUpdatedResult) {
                if (result.getResult() == 0 && result.getNewBadgeItemInfosCount() > 0) {
                    loadData(mSharedSpaceId)
                }
            }
        }
    /**
     * Callbacks for every shared space arrive here. Those that reload or dismiss first check that
     * the event concerns mSharedSpaceId.
     */
    private var sharedSpacesUIListener: SharedSpaceHelperUI.SharedSpacesUICallback = object : SharedSpaceHelperUI.SharedSpacesUICallback {
        override fun NotifySharedSpaceCreated(result: Int, info: IMProtos.SharedSpacesResultInfo?) {}
        override fun NotifyMembersUpdateInSharedSpace(result: Int, info: IMProtos.SharedSpaceMemberUpdateInfo?) {}
        override fun NotifyChannelsUpdateInSharedSpace(result: Int, info: IMProtos.SharedSpaceChannelUpdateInfo?) {
            if (info == null || info.getSharedSpaceID() != mSharedSpaceId) {
                return
            }
            LogHelper.debug(
                TAG, "NotifyChannelsUpdateInSharedSpace size=" + info.getChangedChannelIDsList().size
            )
            loadData(mSharedSpaceId)
        }

        // Closes this screen when the space it shows is deleted.
        override fun NotifySharedSpaceDeleted(result: Int, info: IMProtos.SharedSpaceDeletedInfo?) {
            val sharedSpaceId: String? = info?.getSharedSpaceID()
            if (StringUtils.isSameString(sharedSpaceId, mSharedSpaceId)) {
                dismiss()
            }
        }

        // Writes the new name back into the arguments as well as the top bar. A later onCreateView
        // then reads the renamed title instead of the one the screen was opened with.
        override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
            if (info != null) {
                LogHelper.debug(TAG, "NotifySharedSpacePropertyUpdate")
                val spacesName = info.getPropertyInfo().getSharedSpacesName()
                getTopBar()?.setTitle(spacesName)
                arguments?.putString("SHARED_SPACE_NAME_KEY", spacesName)
            }
        }

        override fun NotifySharedSpaceChannelDataUpdated(info: IMProtos.SharedSpaceChannelDataUpdateInfo?, sequence: Boolean) {
            if (info == null) {
                return
            }
            LogHelper.debug(
                TAG, "NotifySharedSpaceChannelDataUpdated size=" + info.getInfosList().size
            )
            loadData(mSharedSpaceId)
        }

        override fun NotifySharedSpaceChannelSortDataUpdated(info: IMProtos.SharedSpaceChannelSortDataInfo?) {
            if (info != null && info.getSortedSharedSpaceList().size > 0) {
                loadData(mSharedSpaceId)
            }
        }

        // A null id list still reloads. A non-null list reloads only if it contains this space's
        // id.
        override fun NotifySharedSpaceChannelSortDataReady(sortedSharedSpaceIDs: List<String?>?) {
            if (sortedSharedSpaceIDs != null && !sortedSharedSpaceIDs.contains(mSharedSpaceId)) {
                return
            }
            loadData(mSharedSpaceId)
        }

        override fun NotifySharedSpaceAssignMemberRole(result: Long, info: IMProtos.SharedSpaceAssignRoleInfo?) {
            LogHelper.debug(
                TAG,
                "NotifySharedSpaceAssignMemberRole sharedSpaceId=" + info?.getSharedSpaceId()
            )
        }

        override fun NotifySharedSpaceTranferToNewOwner(result: Long, info: IMProtos.SharedSpaceTransferResultInfo?) {
            LogHelper.debug(
                TAG, "NotifySharedSpaceTransferToNewOwner sharedSpaceId=" +
                        info?.getSharedSpaceID()
            )
        }

        override fun NotifySharedSpaceDataUpdated(info: IMProtos.SharedSpaceDataUpatedInfo?, needNotifyAddOn: Boolean) {}
        override fun NotifySharedSpaceMemeberDataUpdated(
            info: IMProtos.SharedSpaceMemberDataUpdateInfo?,
            needNotifyAddOn: Boolean
        ) {
        }

        override fun NotifySharedSpaceMemberQuit(result: Long, info: IMProtos.SharedSpaceMemberQuitInfo?) {
            LogHelper.debug(
                TAG,
                "NotifySharedSpaceMemberQuit sharedSpaceId=" + info?.getSharedSpaceID()
            )
        }
    }
    /**
     * Read from the arguments in onCreateView. It is the key for every reload and for filtering
     * shared-space callbacks.
     */
    private var mSharedSpaceId: String? = null
    private var mTitleText: String? = ""
    /**
     * Assigned in onViewCreated. Callbacks arriving before that find it null, so
     * getChannelListInfo is not reached and the empty view is shown.
     */
    private var mViewModel: MessageViewModel? = null

    /**
     * First refreshes the adapter's shared-space data, then asks the view model for the channel
     * ids and turns them into rows. Whether the list or the empty view is visible depends on the
     * result, so the two views are never both visible after a call. A null space id returns before
     * any view changes.
     */
    private fun loadData(sharedSpaceId: String?) {
        if (sharedSpaceId == null) {
            return
        }
        if (mAdapter != null) {
            mAdapter!!.setSharedSpaceInfo(mViewModel?.getSharedSpaceData(mSharedSpaceId))
        }
        val info = mViewModel?.getChannelListInfo(sharedSpaceId)
        val channelList: List<String>? = info?.getChannelIDsList()
        if (channelList == null || channelList.isEmpty()) {
            mSharedSpacesRecycleView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
            return
        }
        // The id list can be non-empty while the rows are empty, because addChannels drops ids
        // without a session or row. For example, three ids where none resolve to a session give
        // zero rows and the empty view.
        val items: ArrayList<ChatListItem> = addChannels(channelList)
        if (items.isEmpty()) {
            mSharedSpacesRecycleView?.visibility = View.GONE
            mEmptyView?.visibility = View.VISIBLE
            return
        }
        // Replaces the adapter contents with the freshly built rows, passing true to setItems.
        mAdapter?.setItems(items, true)

        mSharedSpacesRecycleView?.visibility = View.VISIBLE
        mEmptyView?.visibility = View.GONE
    }

    /**
     * Builds rows in the order of the given ids, skipping ids with no session and sessions that
     * ChatListItem.fromSession turns into null. Without a messenger it returns an empty list,
     * which loadData treats like an empty space.
     */
    fun addChannels(groups: List<String>): ArrayList<ChatListItem> {
        val items: ArrayList<ChatListItem> = ArrayList()
        val zoomMessenger: ZoomMessenger? = MessengerModule.getInstance().getZoomMessenger()
        if (zoomMessenger != null) {
            for (id in groups) {
                val session: ZoomChatSession? = zoomMessenger.getSessionById(id)
                if (session != null) {
                    val item: ChatListItem? = ChatListItem.fromSession(
                        session, zoomMessenger,
                        context, MessengerModule.getInstance(),
                        NavigationRouter.getInstance()
                    )
                    if (item != null) {
                        items.add(item)
                    }
                }
            }
        }
        return items
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val resultTargetId: String = getFragmentResultTargetId()
        FragmentResultHelper.register(this, resultTargetId)
    }

    /**
     * Sets up the list, adapter and divider decoration, then reads the arguments. It registers the
     * callbacks last, after the binding, adapter and space id they rely on are in place.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZmMmNavigationSharedSpaceChannelsFragmentBinding.inflate(inflater)
        mSharedSpacesRecycleView = binding.sharedSpacesChannelsRecyclerview
        mEmptyView = binding.emptySharedSpacesChannelsView

        mAdapter = ChatsListAdapter(ArrayList())
        mAdapter?.setOnItemClickListener(this)
        mSharedSpacesRecycleView?.setAdapter(mAdapter)

        // ChannelAdapter is used here as the RecyclerView item decoration, built with 1 and 56f,
        // and it draws the zm_divider_0_5 drawable between rows.
        mSharedSpacesRecycleView?.addItemDecoration(
            ChannelAdapter(
                requireContext(),
                1, 56f
            ).apply {
                setDivider(requireContext().getDrawable(R.drawable.zm_divider_0_5))
            })

        mSharedSpaceId = arguments?.getString("SHARED_SPACE_ID_KEY")
        mTitleText = arguments?.getString("SHARED_SPACE_NAME_KEY")
        // Each registration here has a matching removal in onDestroyView. Recreating the view
        // therefore re-registers the same listener objects instead of stacking duplicates.
        sharedSpacesUIListener.let { MessengerModule.getInstance().getSharedSpaceHelperUI().addListener(it) }

        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance()
            .addListener(mIndividualChannelStatusUICallback)
        // Subscribes this fragment so that onMessageEvent receives ZMDraftEvent posts.
        EventBus.getInstance().register(this)

        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sharedSpacesUIListener.let { MessengerModule.getInstance().getSharedSpaceHelperUI().removeListener(it) }
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(mMessengerUIListener)
        IndividualChannelStatusUICallback.getInstance()
            .removeListener(mIndividualChannelStatusUICallback)
        EventBus.getInstance().unregister(this)
    }

    /**
     * Opens the session behind a tapped row. An IllegalArgumentException from the navigation
     * helper is logged and the tap is ignored.
     */
    override fun onItemClick(item: ChatListItem) {
        try {
            ChatNavigationHelper.openChatSession(
                this, MessengerModule.getInstance().getZoomMessenger(),
                item.getSessionId()
            )
        } catch (e: IllegalArgumentException) {
            LogHelper.error("MMChatsListFragment", "jump to chat session failed: " + e.message)
        }
    }

    override fun onItemLongClick(item: ChatListItem): Boolean {
        return false
    }

    /**
     * Draft changes update one row in place through replaceItem instead of reloading the whole
     * list. They are applied only while resumed, and onResume reloads everything anyway.
     */
    @Subscribe
    fun onMessageEvent(draftEvent: ZMDraftEvent) {
        val eventType: ZMDraftEvent.EventType? = draftEvent.eventType
        if ((eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST
                    || eventType == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE)
            && isResumed()
        ) {
            val messenger: ZoomMessenger? = MessengerModule.getInstance().getZoomMessenger()
            if (messenger != null) {
                val session: ZoomChatSession? = messenger.getSessionById(draftEvent.sessionId)
                if (session != null) {
                    val item: ChatListItem? = ChatListItem.fromSession(
                        session, messenger, context,
                        MessengerModule.getInstance(),
                        NavigationRouter.getInstance()
                    )
                    if (item != null) {
                        mAdapter?.replaceItem(item)
                    }
                }
            }
        }
    }

    /**
     * Reloading on every resume picks up changes that happened while the screen was in the
     * background. A null or empty space id skips the reload.
     */
    override fun onResume() {
        super.onResume()
        if (mSharedSpaceId == null || mSharedSpaceId!!.isEmpty()) {
            return
        }
        loadData(mSharedSpaceId)
    }

    /**
     * The view model is scoped to the activity and built with a shared-spaces repository. If
     * shared spaces are disabled, a toast is shown and the fragment is dismissed before the top
     * bar is configured.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(
            requireActivity(),
            MessageViewModelFactory(
                SharedSpacesRepositoryFactory.createRepository(
                    MessengerModule.getInstance()
                )
            )
        )[MessageViewModel::class.java]
        mViewModel = viewModel
        if (viewModel != null && !viewModel.isSharedSpacesEnabled()) {
            ToastUtils.show(getString(R.string.zm_shared_spaces_disabled_525481), 1)
            dismiss()
            return
        }

        // Back in the top bar posts null subpage data to the activity-scoped team chat view model
        // rather than dismissing the fragment directly.
        getTopBar()?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                teamChatViewModel.postSubpageData(null)
            }
        })

        // Uses the name from the arguments. It may be the one updated by
        // NotifySharedSpacePropertyUpdate if the view was recreated.
        mTitleText?.let {
            getTopBar()?.setTitle(it)
        }
    }

    /**
     * Created lazily on first use, which is the back action, and shared with the hosting activity.
     */
    private val teamChatViewModel: IMTeamChatViewModel by lazy {
        ViewModelProvider(this.requireActivity())[IMTeamChatViewModel::class.java]
    }

    /**
     * Throws a NullPointerException if read before onCreateView assigns _binding. That includes
     * getTopBar, which goes through it.
     */
    private val binding: ZmMmNavigationSharedSpaceChannelsFragmentBinding
        get() = _binding!!
}
