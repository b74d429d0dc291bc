/*
 * Base fragment for a screen that lists chat messages which may come from several sessions; the
 * subclass supplies the title, the message list and the MessageLookup that finds, re-reads,
 * refreshes and removes rows. onCreateView inflates one of two layouts into CommMsgListViews and
 * sets up the header, empty view, refresh layout and file-status helper. onViewCreated then wires
 * the secondary page, scroll listener, state flows, fragment modules, menus and filter bar, and
 * registers on the event bus and with four messenger listener hubs; onDestroyView undoes this.
 * Most engine callbacks and bus events end in onMessageUpdate, which re-reads a message and
 * refreshes its row, or removes the row when the message no longer resolves. The shared
 * loadingState and errorState flows drive the empty view, refresh spinner and filter button
 * together.
 */
package us.zoom.zmsg.fragment.comm

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import com.google.common.eventbus.Subscribe as EventSubscriber
import androidx.lifecycle.MutableLiveData
import unnamed.RouteHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.business.buddy.BuddyDisplayNames
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus as ZmEventBus
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.prism.menu.MenuElement2 as MenuElement
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.comm.CommMenuConfig
import us.zoom.zimmsg.comm.CommMenuConfigProvider
import us.zoom.videomeetings.databinding.LayoutZmFragmentCommMsgListBinding
import us.zoom.videomeetings.databinding.ZmFragmentCommMsgListBinding
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.chat.ChatForwardHelper
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.dataflow.ScrollHandler
import us.zoom.zmsg.deeplink.DeepLinkAction
import us.zoom.zmsg.eventbus.JoinChannelPreviewEvent
import us.zoom.zmsg.eventbus.JumpToMessageEvent
import us.zoom.zmsg.eventbus.MessageRefreshEvent
import us.zoom.zmsg.eventbus.MessageStateEvent
import us.zoom.zmsg.eventbus.OpenLinkEvent
import us.zoom.zmsg.eventbus.SessionLinkEvent
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.fragment.comm.business.LinkPreviewModule
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.fragment.comm.business.MessageModuleBase
import us.zoom.zmsg.fragment.comm.business.MessageUpdateModule
import us.zoom.zmsg.list.AbsFilterBarViewModel
import us.zoom.zmsg.list.AbsSecondaryPage
import us.zoom.zmsg.list.ListItem
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.list.ListQueryViewModel
import us.zoom.zmsg.list.ListSorter
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.message.MMCommMenuHandler
import us.zoom.zmsg.message.core.MessageMenuBuilder
import us.zoom.zmsg.message.handler.impl.base.BaseMessageHandler
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.message.handler.itf.base.ChatMessageActionHandler
import us.zoom.zmsg.message.handler.itf.base.MessageClickHandler
import us.zoom.zmsg.message.handler.impl.base.MessageContextMenuHandlerBase
import us.zoom.zmsg.message.MessageActionProvider
import us.zoom.zmsg.model.ConsumableEvent
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.msgapp.AtAllUtils
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.util.LinkUtils
import us.zoom.zmsg.util.ListFileStatusHelper
import us.zoom.zmsg.util.MessageForwarder
import us.zoom.zmsg.util.SharedSpaceUtils
import us.zoom.zmsg.util.activityViewModelsOrNull
import us.zoom.zmsg.util.bindEmptyView
import us.zoom.zimmsg.teamchat.launchOnLifecycleScope as launchOnViewLifecycle
import us.zoom.zmsg.view.adapter.BaseMessageAdapter
import us.zoom.zmsg.view.mm.MessageItem as ChatMessage
import us.zoom.zmsg.view.mm.FileMenuItem
import us.zoom.uicommon.track.TrackablePage
import us.zoom.zmsg.listener.MessengerUIListenerManager
import us.zoom.zmsg.view.mm.MessageBinding
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.MessageItemBase
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.MenuItem2 as MessageMenuItem
import java.util.Collections

/**
 * Implements OnMessageActionListener so message views report their actions here, and ScrollHandler
 * so a host can send the list back to its first position.
 */
abstract class MMCommMsgListFragment : MMCommonMsgFragment(), AbsMessageView.OnMessageActionListener, ScrollHandler, TrackablePage {

    override fun getFragment(): androidx.fragment.app.Fragment = this

    /**
     * Returns null because this list is not tied to one session; subclasses that show a single
     * session override it.
     */
    override fun getSessionId(): String? = null

    /**
     * Chooses which of the two generated layouts onCreateView inflates; CommMsgListViews gets
     * exactly one of them and null for the other.
     */
    open val useTabletBinding: Boolean = false

    /**
     * When false, initRefreshLayout disables the refresh layout and sets no refresh listener.
     */
    open val refreshEnabled: Boolean = false

    /**
     * Assigned in onCreateView before any init step reads it; clearRootBackground and
     * notifyScrollToTheTop check isInitialized so they do nothing when called before the view
     * exists.
     */
    lateinit var binding: CommMsgListViews

    /**
     * Null selects the default header layout. A custom layout is searched for the ids
     * cml_tv_title, cml_btn_back and cml_btn_close, and initTitleBar skips any of them that are
     * absent.
     */
    open val headerLayoutRes: Int? = null

    /**
     * Set by initTitleBar from the inflated header stub.
     */
    lateinit var headerView: View

    /**
     * Applied only when the inflated empty view is itself a TextView; other empty layouts must set
     * their own text.
     */
    open val emptyTextRes: Int? = null

    /**
     * Null selects the default empty view layout.
     */
    open val emptyLayoutRes: Int? = null

    /**
     * Inflated in initEmptyView during onCreateView; initStateFlow binds it later in
     * onViewCreated, so it must exist before then.
     */
    lateinit var emptyView: View

    /**
     * Handed to the secondary page in setupSecondaryPage, so it has to be set before onViewCreated
     * to reach the page.
     */
    var topBar: ZMPrismDefaultTopBar? = null

    /**
     * When false, initFilterBar returns at once and leaves the filter bar exactly as the layout
     * defines it.
     */
    open val filterBarEnabled: Boolean = false

    /**
     * Supplies the filter and sort menu entries, the selected group and the bar's visibility. When
     * null, tapping the filter button passes a null menu list and no popup appears.
     */
    open val filterViewModel: AbsFilterBarViewModel<ChatMessage>? = null

    /**
     * Created only when ListFileStatusHelper.isAvailable reports true; every use goes through a
     * safe call, so a null helper means no file-status tracking.
     */
    private var fileStatusHelper: ListFileStatusHelper? = null

    /**
     * Filters bus events (join-channel previews and message states), is passed to openChat as the
     * origin, and selects the session in withTopPinMessage.
     */
    var currentSessionId: String? = null

    /**
     * When true, star clicks dispatch menu id 54 or 51 depending on the starred state instead of
     * 42 for pinned items, and the menu builder is put in starred mode.
     */
    open val isOwnerView: Boolean = false

    /**
     * Starts true, so the refresh spinner shows and the filter button is disabled until the
     * subclass reports that loading has finished.
     */
    val loadingState = MutableStateFlow(true)

    /**
     * Starts true as well. While loading is also true, the empty view stays hidden; once
     * loadingState drops to false with this still true, the empty view appears.
     */
    val errorState = MutableStateFlow(true)

    /**
     * Drives which of the back and close buttons the header shows; initTitleBar sets it from
     * orientation alone, onConfigurationChanged from tablet and orientation together.
     */
    private val tabletLandscape = MutableLiveData<Boolean>()

    /**
     * Built at construction and attached through the default getFragmentModules; a subclass that
     * overrides that list without it leaves the module unattached.
     */
    private val businessModule = MessageUpdateModule(getMessengerInst())

    /** The update module of this list: what it does on the engine's message updates. */
    val msgListBusiness: MessageUpdateModule get() = businessModule

    /** The messenger listeners this page registered while in front. */
    val listenerManager = MessengerUIListenerManager(getMessengerInst())

    /**
     * Lazy, so it is created on first access, which with the default module list happens in
     * initModules during onViewCreated.
     */
    open val bizPreviewDownloader: LinkPreviewModule by lazy {
        LinkPreviewModule(getMessengerInst())
    }

    /**
     * Activity-scoped and nullable; when absent, onSecondaryPageDismiss dismisses the page
     * straight away.
     */
    val listViewModel: ListQueryViewModel? by activityViewModelsOrNull<ListQueryViewModel>()

    /**
     * Attached with sessionId in onViewCreated and detached with the same id in onDestroyView.
     */
    val mergedUnreadViewModel: MergedUnreadViewModel? by activityViewModelsOrNull<MergedUnreadViewModel>()

    /**
     * Forwards the secondary page's filter choice, menu-state request and sort choice to the open
     * hooks; its isEnabled flag decides whether initFilterBar hides the filter bar.
     */
    private val secondaryPage = object : AbsSecondaryPage<String, ChatMessage>() {
        override fun applyFilter(option: ListItem<ChatMessage>?) {
            this@MMCommMsgListFragment.onFilterOptionSelected(option)
        }

        override fun getConfig(): ListMenuState? {
            return this@MMCommMsgListFragment.getSecondaryPageMenuState()
        }

        override fun applySort(sorter: ListSorter<ChatMessage>?) {
            this@MMCommMsgListFragment.onSorterSelected(sorter)
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. Each callback turns an engine
     * notification into a lookup refresh or removal, or into a call to an open hook.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {
        // checkExists is true, so a state change only touches a message the lookup already holds.
        override fun E2E_MessageStateUpdate(sessionId: String?, messageId: String?, state: Int) {
            onMessageUpdate(messageLookup, sessionId, messageId, true)
        }

        override fun Indicate_DownloadGIFFromGiphyResultIml(
            result: Int,
            reqId: String?,
            sessionId: String?,
            messageId: String?,
            giphyId: String?,
            localPath: String?
        ) {
            // Hands the current list to the update module, keyed by the GIF id from the result
            // rather than by the message id.
            businessModule.applyMessageUpdate(messages, result, sessionId, giphyId)
        }

        override fun Indicate_EditMessageResultIml(
            result: String?,
            sessionId: String?,
            messageId: String?,
            serverTime: Long,
            time: Long,
            success: Boolean,
            messengerInst: MessengerInstance
        ) {
            // Called whatever result and success say; the default onMessageChanged ignores
            // serverTime and just re-reads the row.
            onMessageChanged(sessionId, messageId, serverTime)
        }

        override fun Indicate_FileMessageDeleted(sessionId: String?, messageId: String?, messengerInst: MessengerInstance?) {
            if (messageId != null) {
                // Wraps the single deleted id in a list so the same removal path serves one or
                // many ids.
                onMessagesRemoved(sessionId, mutableListOf(messageId))
            }
        }

        override fun Indicate_RevokeMessageResult(
            reqId: String?,
            sessionId: String?,
            messageId: String?,
            newMessageId: String?,
            serverTime: Long,
            time: Long,
            success: Boolean,
            list: List<String>?,
            bundle: Bundle?,
            messengerInst: MessengerInstance
        ) {
            // The default onMessageRevoked drops the row and ignores the time.
            onMessageRevoked(sessionId, messageId, time)
        }

        // Flattens the nested map into one list of message guids. For example, two session entries
        // holding two and one message infos yield three guids in that order. A null map still
        // calls the hook, with an empty list.
        override fun Notify_ChatSessionMarkUnreadUpdate(map: IMProtos.SessionMessageInfoMap?) {
            val guids = ArrayList<String>()
            if (map != null) {
                val infosList = map.infosList
                if (infosList != null) {
                    for (info in infosList) {
                        for (messageInfo in info.infoList.infoListList) {
                            guids.add(messageInfo.guid)
                        }
                    }
                }
            }
            onMarkUnreadMessagesUpdated(guids)
        }

        override fun Notify_FetchHistoryMessagesByIDExpress(reqId: String?, sessionId: String?, messageIds: List<String>?) {
            // Forwards the fetched ids unchanged; onHistoryMessagesFetched skips empty input.
            onHistoryMessagesFetched(sessionId, messageIds)
        }

        override fun Notify_MarkSessionsAsRead(sessionIds: List<String>?) {
            if (sessionIds == null) {
                return
            }
            // A null session list is dropped; only a real list reaches the hook.
            onSessionUnreadCountChanged(sessionIds)
        }

        override fun Notify_MarkUnreadOrReadDone(sessionId: String, messageId: String) {
            // Passes false as the third argument, unlike onMessageRefreshEvent, which passes true.
            messageLookup.onMessageChanged(sessionId, messageId, false)
        }

        override fun Notify_RefreshLinkUnfurlings(unfurling: IMProtos.zMsgInfoForLinkUnfurling) {
            // Refreshes the message that carries the link, without checking that it is already
            // listed.
            onMessageUpdate(messageLookup, unfurling.sessionId, unfurling.linkMsgId)
        }

        override fun Notify_SessionUnreadMsgCountUpdate(sessionIds: List<String>) {
            onSessionUnreadCountChanged(sessionIds)
        }

        override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
            val lookup = messageLookup
            // Removes the rows of the destroyed group together with those of its subgroups.
            removeSessions(lookup, CollectionUtils.prepend(info.groupID, info.subGroupsList))
        }

        override fun On_NotifyGroupDestroyV2(info: IMProtos.GroupCallBackInfo?) {
            // Only a result of 0 removes rows; any other result leaves the list as is.
            if (info != null && info.result == 0) {
                val lookup = messageLookup
                removeSessions(lookup, CollectionUtils.prepend(info.groupID, info.subGroupsList))
            }
        }

        override fun indicate_BuddyBlockedByIB(jids: List<String>?) {
            // Null or empty jid lists are ignored.
            if (jids != null && jids.isNotEmpty()) {
                onBuddiesBlocked(messageLookup, jids)
            }
        }

        override fun notify_ChatSessionResetUnreadCount(sessionId: String?) {
            if (sessionId == null) {
                return
            }
            // A null session id is ignored; the default onSessionUnreadReset does nothing.
            onSessionUnreadReset(sessionId)
        }

        override fun onConfirmPreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileSize: Long, result: Int) {
            // Hands the download result to the update module for that message.
            businessModule.updateMessageState(sessionId, messageId, result)
        }

        // The actionType argument is not read; handleGroupAction takes the type from the action
        // itself, and a null action is ignored.
        override fun onGroupAction(actionType: Int, action: GroupAction?, groupId: String?, messengerInst: MessengerInstance) {
            if (action == null) {
                return
            }
            handleGroupAction(action)
        }

        override fun onIndicateInfoUpdatedWithJID(jid: String?) {
            // Passes the current list so the sender names and avatars of that contact's messages
            // are rewritten.
            onBuddyInfoUpdated(jid, messages)
        }

        override fun onIndicateMessageReceived(sessionId: String?, messageId: String?, senderJid: String?): Boolean {
            // The return value of onMessageReceived is passed back to the engine; the default is
            // false.
            return onMessageReceived(sessionId, messageId)
        }

        override fun onNotify_ChatSessionUnreadUpdate(sessionId: String?) {
            if (sessionId == null) {
                return
            }
            // Shares onSessionUnreadReset with notify_ChatSessionResetUnreadCount, so both reset
            // notifications reach the same hook.
            onSessionUnreadReset(sessionId)
        }
    }

    /**
     * On a shared-space property update, maps the space id to its session and refreshes every
     * listed message of that session, without forcing a redraw; result is not read.
     */
    private val sharedSpaceListener = object : SharedSpaceHelperUI.SharedSpacesUICallback {
        override fun NotifySharedSpacePropertyUpdate(result: Int, info: IMProtos.SharedSpacesResultInfo?) {
            if (info != null) {
                val sharedSpaceId = info.sharedSpaceID
                val sharedSpacesName = info.propertyInfo.sharedSpacesName
                LogHelper.log(
                    getLogTag(),
                    "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=$sharedSpaceId updatedName$sharedSpacesName"
                )
                val spaceSessionId = SharedSpaceUtils.getSessionIdBySharedSpaceId(getMessengerInst(), sharedSpaceId)
                // Filters into a separate list, so the refresh loop does not walk messages itself.
                val matched = messages.filter { StringUtils.isSameString(spaceSessionId, it.sessionId) }
                for (item in matched) {
                    messageLookup.onMessageRefresh(item, false)
                }
            }
        }
    }

    /**
     * Re-reads a message once its original has been fetched.
     */
    private val normalMessageSinkListener = object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
        override fun Indicate_OnFetchOriginalMessage(result: Int, time: Long, sessionId: String?, messageId: String?) {
            // Any non-zero result leaves the row untouched.
            if (result != 0) {
                return
            }
            onMessageUpdate(messageLookup, sessionId, messageId, true)
        }
    }

    /**
     * Template-card callbacks. A successful command response refreshes a message already shown;
     * some failures re-enable the control the user touched.
     */
    private val templateListener = object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {
        override fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {
            onMessageUpdate(messageLookup, sessionId, messageId, true)
        }

        override fun Notify_RevokeRobotMessage(sessionId: String?, messageId: String?, robotJid: String?, time: String?) {
            if (sessionId != null && messageId != null) {
                // Both ids are required; a revoked card's row is removed directly, without
                // re-reading it.
                messageLookup.onMessageRemoved(sessionId, messageId)
            }
        }

        override fun Notify_SelectCommandResponse(result: Boolean, param: IMProtos.SelectParam?) {
            val messageId: String
            val sessionId: String
            if (param != null) {
                messageId = param.messageId
                sessionId = param.sessionId
            } else {
                messageId = ""
                sessionId = ""
            }
            // Refreshes the row whether or not result reports success.
            onMessageUpdate(messageLookup, sessionId, messageId, true)
        }

        override fun notifyCheckBoxsCommandResponse(
            sessionId: String?,
            messageId: String?,
            eventId: String?,
            reqId: String?,
            success: Boolean
        ) {
            // A failed checkbox command leaves the row as it is.
            if (success) {
                onMessageUpdate(messageLookup, sessionId, messageId, true)
            }
        }

        override fun notifyDatepickerCommandResponse(
            sessionId: String?,
            messageId: String?,
            eventId: String?,
            reqId: String?,
            success: Boolean
        ) {
            // On failure, only the matching date picker is enabled again (to submit anew) and the item is
            // force-redrawn. If the session, message, template or picker is missing, nothing
            // changes.
            if (success) {
                onMessageUpdate(messageLookup, sessionId, messageId, true)
                return
            }
            if (sessionId != null && messageId != null) {
                val item = messageLookup.findMessage(sessionId, messageId)
                if (item != null) {
                    val template = item.template
                    if (template != null) {
                        val datePicker = template.findDatePicker(eventId)
                        if (datePicker != null) {
                            datePicker.setEnabled(true)
                            messageLookup.onMessageRefresh(item, true)
                            return
                        }
                    }
                }
            }
        }

        // On failure, the matching radio group is un-disabled and the row is force-redrawn so the
        // user can choose again; if any of the session, message, template or group is missing,
        // nothing changes.
        override fun notifyRadioButtonCommandResponse(
            sessionId: String?,
            messageId: String?,
            eventId: String?,
            reqId: String?,
            success: Boolean
        ) {
            if (success) {
                onMessageUpdate(messageLookup, sessionId, messageId, true)
                return
            }
            if (sessionId != null && messageId != null) {
                val item = messageLookup.findMessage(sessionId, messageId)
                if (item != null) {
                    val template = item.template
                    if (template != null) {
                        val radioGroup = template.findRadioButton(eventId)
                        if (radioGroup != null) {
                            radioGroup.setDisabled(false)
                            messageLookup.onMessageRefresh(item, true)
                            return
                        }
                    }
                }
            }
        }

        override fun notifyTextAreaCommandResponse(
            sessionId: String?,
            messageId: String?,
            eventId: String?,
            reqId: String?,
            success: Boolean
        ) {
            // Refreshes the row whether or not the text area command succeeded.
            onMessageUpdate(messageLookup, sessionId, messageId, true)
        }

        // Follows the date picker rule: on failure only the matching time picker is enabled again
        // and the row force-redrawn; a missing piece changes nothing.
        override fun notifyTimepickerCommandResponse(
            sessionId: String?,
            messageId: String?,
            eventId: String?,
            reqId: String?,
            success: Boolean
        ) {
            if (success) {
                onMessageUpdate(messageLookup, sessionId, messageId, true)
                return
            }
            if (sessionId != null && messageId != null) {
                val item = messageLookup.findMessage(sessionId, messageId)
                if (item != null) {
                    val template = item.template
                    if (template != null) {
                        val timePicker = template.findTimePicker(eventId)
                        if (timePicker != null) {
                            timePicker.setEnabled(true)
                            messageLookup.onMessageRefresh(item, true)
                            return
                        }
                    }
                }
            }
        }

        // The notification names the unfurling message; its link message id is read from the
        // session and that row refreshed. A missing messenger, session or message stops the chain
        // silently.
        override fun notify_EditLinkUnfuringMessage(sessionId: String?, messageId: String?) {
            val zoomMessenger = getMessengerInst().getZoomMessenger()
            if (zoomMessenger != null) {
                val sessionById = zoomMessenger.getSessionById(sessionId)
                if (sessionById != null) {
                    val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(messageId)
                    if (messageByXMPPGuid != null) {
                        val linkMsgID = messageByXMPPGuid.getLinkMsgID()
                        onMessageUpdate(messageLookup, sessionId, linkMsgID, true)
                        return
                    }
                }
            }
        }

        // Resolves the link message id the same way and removes that row; nothing happens when any
        // step yields null.
        override fun notify_RevokeLinkUnfuringMessage(sessionId: String?, messageId: String?) {
            val zoomMessenger = getMessengerInst().getZoomMessenger()
            if (zoomMessenger != null) {
                val sessionById = zoomMessenger.getSessionById(sessionId)
                if (sessionById != null) {
                    val messageByXMPPGuid = sessionById.getMessageByXMPPGuid(messageId)
                    if (messageByXMPPGuid != null) {
                        val linkMsgID = messageByXMPPGuid.getLinkMsgID()
                        if (sessionId != null && linkMsgID != null) {
                            messageLookup.onMessageRemoved(sessionId, linkMsgID)
                        }
                    }
                }
            }
        }
    }

    /**
     * Attaches each module with the view lifecycle, so it must run from onViewCreated. Modules
     * that are MessageModuleBase also report to messageLookup, so the subclass's lookup must be
     * ready by then.
     */
    private fun initModules() {
        val owner = MMViewOwner(viewLifecycleOwner)
        for (module in getFragmentModules()) {
            module.attach(this, owner)
            if (module is MessageModuleBase) {
                module.setListener(messageLookup)
            }
        }
    }

    /**
     * Inflates the empty stub once and starts it hidden; the state flow shows it later.
     * onExtraViewCreated gets the view before the optional text is applied.
     */
    private fun initEmptyView() {
        val stub = binding.emptyStub
        stub.layoutResource = emptyLayoutRes ?: R.layout.zm_default_empty_view
        val view = stub.inflate()
        view.visibility = View.GONE
        emptyView = view
        onExtraViewCreated(view)
        val textView = emptyView as? TextView
        if (textView != null) {
            val textRes = emptyTextRes
            if (textRes != null) {
                textView.setText(textRes)
            }
        }
    }

    /**
     * Three outcomes: disabled leaves the bar untouched, an active secondary page hides it, and
     * otherwise it is shown and wired.
     */
    private fun initFilterBar() {
        if (!filterBarEnabled) {
            return
        }
        if (isSecondaryPageActive()) {
            binding.filterBar.visibility = View.GONE
            return
        }
        val bar = binding.filterBar
        bar.visibility = View.VISIBLE
        // The button is made checkable only while its popup is open, so it appears checked just
        // for that time; the dismiss listener restores both flags.
        bar.btnFilter.setCheckable(false)
        bar.btnFilter.setOnClickListener {
            bar.btnFilter.setCheckable(true)
            bar.btnFilter.setChecked(true)
            val btnFilter = bar.btnFilter
            val viewModel = filterViewModel
            // Offers two menu groups, group options first and sort options second; a null list
            // from either builder becomes an empty group.
            showMenuList(
                btnFilter,
                if (viewModel != null) listOf(viewModel.buildGroupMenuItems().orEmpty(), viewModel.buildSortMenuItems().orEmpty()) else null,
                MenuPopup.MenuItemClickListener { option -> filterViewModel?.onMenuItemClicked(option) },
                PopupWindow.OnDismissListener {
                    bar.btnFilter.setChecked(false)
                    bar.btnFilter.setCheckable(false)
                }
            )
        }
        bar.setCancelListener {
            // Clears the chosen group in the view model; groupLiveData then updates the bar's
            // checked option.
            filterViewModel?.clearGroupSelection()
        }
        val viewModel = filterViewModel
        if (viewModel != null) {
            // Both observers are tied to the view lifecycle, so they stop with the view.
            viewModel.groupLiveData.observe(viewLifecycleOwner) { option ->
                binding.filterBar.setCheckedOption(option?.getId())
            }
            viewModel.getFilterBarState().observe(viewLifecycleOwner) { visible ->
                binding.filterBar.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
        }
        launchOnViewLifecycle {
            // The button is disabled while either flag is true. For example, error false and
            // loading true gives busy true and a disabled button; both false enables it.
            combine(errorState, loadingState) { hasError, isLoading -> hasError || isLoading }
                .collect { busy -> binding.filterBar.btnFilter.setEnabled(!busy) }
        }
    }

    /**
     * Creates the helper only when it is available. Visible items and file updates are exchanged
     * with the adapter only when it implements FileStatusCallback; otherwise no items are queried
     * and updates are dropped. The tag is the runtime class name, or TAG when it has none.
     */
    private fun initFileStatusHelper() {
        if (ListFileStatusHelper.isAvailable(getMessengerInst())) {
            fileStatusHelper = ListFileStatusHelper(getMessengerInst(), object : ListFileStatusHelper.FileStatusListener {
                override fun getVisibleItems(beginIndex: Int, endIndex: Int): List<ZMsgProtos.ZVisibleMsgItem> {
                    val recyclerView = binding.listView
                    val adapter = recyclerView.adapter
                    if (adapter is ListFileStatusHelper.FileStatusCallback) {
                        return adapter.getVisibleItems(beginIndex, endIndex)
                    }
                    // An adapter that does not implement FileStatusCallback yields no visible items
                    // to query.
                    return ArrayList()
                }

                override fun onFileInfoUpdated(statuses: List<ZMsgProtos.MsgFileInfo>?, success: Boolean) {
                    val recyclerView = binding.listView
                    val adapter = recyclerView.adapter
                    if (adapter is ListFileStatusHelper.FileStatusCallback) {
                        if (success) {
                            // Failed updates are not passed to the adapter.
                            adapter.onFileInfoUpdated(statuses)
                        }
                    }
                }
            }, 500L, this::class.simpleName ?: TAG)
        }
        // Runs even when no helper was made; the safe call then does nothing.
        fileStatusHelper?.attachRecyclerView(binding.listView)
    }

    /**
     * A non-zero result from requestRefresh stops the spinner at once; zero leaves it running
     * until loadingState turns false. The default returns 0.
     */
    private fun initRefreshLayout() {
        val view = binding.refreshLayout
        if (!refreshEnabled) {
            view.isEnabled = false
            return
        }
        // The listener is set only when the layout is a SwipeRefreshLayout; otherwise the view
        // stays enabled but has no refresh action.
        if (view is SwipeRefreshLayout) {
            view.setDistanceToTriggerSync(360)
            view.setOnRefreshListener {
                if (requestRefresh() != 0) {
                    view.isRefreshing = false
                }
            }
        }
    }

    private fun initStateFlow() {
        launchOnViewLifecycle {
            // The empty view shows only when there is an error and loading is over. Error true and
            // loading false gives true; any other pair gives false. The layout params handed back
            // are re-centred by centerInParent.
            combine(errorState, loadingState) { hasError, isLoading -> hasError && !isLoading }
                .bindEmptyView(emptyView, binding.listView) { layoutParams -> centerInParent(layoutParams) }
        }
        launchOnViewLifecycle {
            // Mirrors loadingState onto the spinner when the refresh layout is a
            // SwipeRefreshLayout.
            loadingState.collect { isLoading ->
                (binding.refreshLayout as? SwipeRefreshLayout)?.isRefreshing = isLoading
            }
        }
    }

    private fun setupSecondaryPage() {
        // The MenuHost routes the page's popups back to showMenuList and its dismissal to
        // onSecondaryPageDismiss.
        secondaryPage.setup(this, topBar, filterViewModel, object : AbsSecondaryPage.MenuHost {
            override fun showMenuList(
                view: View,
                menuList: List<List<MenuElement>>?,
                clickListener: MenuPopup.MenuItemClickListener?,
                dismissListener: PopupWindow.OnDismissListener?
            ) {
                showMenuList(view, menuList, clickListener, dismissListener)
            }

            override fun onDismiss() {
                onSecondaryPageDismiss()
            }
        })
    }

    private fun releaseFileStatusHelper() {
        // Runs from onDestroyView after the listeners are removed.
        fileStatusHelper?.detachRecyclerView(binding.listView)
    }

    private fun isSecondaryPageActive(): Boolean {
        return secondaryPage.isEnabled
    }

    private fun isExtraMenuEnabled(): Boolean {
        // Always false, and it is the extra-menu checker handed to the menu builder.
        return false
    }

    /**
     * Picks the menu id to dispatch: in owner view 54 when the item is starred and 51 when not;
     * otherwise 42 for a pinned item, else 0 and nothing happens. starActionTriggered is set
     * before dispatch, and nothing happens while messageMenuHandler is still null.
     */
    private fun onStarClicked(item: ChatMessage?) {
        if (item != null) {
            val menuId: Int = if (isOwnerView) {
                if (item.isStarredItem) 54 else 51
            } else if (item.isPinned) {
                42
            } else {
                0
            }
            if (menuId != 0) {
                item.starActionTriggered = true
                messageMenuHandler?.dispatchMenuClickById(this, menuId, item)
            }
        }
    }

    /**
     * Does nothing without a messenger. The bundle carries the session and message ids, isMultiple
     * is true when the message holds more than one file, and 117 is the request code that
     * onActivityResult checks.
     */
    private fun forwardMessage(item: ChatMessage) {
        val zoomMessenger = getMessengerInst().getZoomMessenger() ?: return
        val bundle = Bundle()
        bundle.putString("forward_session_id", item.sessionId)
        bundle.putString("forward_message_id", item.messageId)
        val isMultiple = item.zoomFiles.size > 1
        ChatForwardHelper.showForwardDialog(
            this,
            bundle,
            item.messageType,
            false,
            zoomMessenger.isEnableMyNotes(),
            zoomMessenger.isForwardMessageEnabled(),
            0,
            true,
            117,
            false,
            isMultiple,
            item.sessionId,
            item.messageId,
            null
        )
    }

    /** The chats picked to forward a message to (the picker [forwardMessage] opened): the message and the comment go to each. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = activity
        // Cancels, other request codes, missing data and a detached fragment are all ignored.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK && data != null && activity != null) {
            MessageForwarder.forwardToPickedChats(activity, this, data)
        }
    }

    private fun showSuspiciousLinkDialog(sessionId: String?, url: String?) {
        // Without a fragment manager, no alert is shown.
        val fragmentManager = fragmentManager ?: return
        getNavContext().getNavigationHelper().showSuspiciousLinkAlert(fragmentManager, url, url)
    }

    open fun getSecondaryPageMenuState(): ListMenuState? {
        return null
    }

    /**
     * Handed to the menu builder as the pin info provider; the default has none.
     */
    open fun getPinMessageInfo(): IMProtos.PinMessageInfo? {
        return null
    }

    /**
     * Returns a handler that ignores handleMessage and reports no messages.
     */
    override fun createActionHandler(): ChatMessageActionHandler {
        return object : BaseMessageHandler(this@MMCommMsgListFragment) {
            override fun handleMessage(messageId: String?) {}

            override fun getMessages(): List<ChatMessage>? {
                return null
            }
        }
    }

    /**
     * Fills the per-type action table. For example, the first call gives each of types 0, 1, 35
     * and 34 the actions 18 and 21, merged with any actions those types already had; type 4 gets
     * 9, 27 and 30.
     */
    open fun initMenuOptionConfig() {
        val controller = getMenuConfig()
        controller.setUseConfiguredActions(true)
        controller.setActionsForTypes(listOf(0, 1, 35, 34), setOf(18, 21))
        controller.setActionsForTypes(listOf(60, 59), setOf(18, 21))
        controller.setActionsForTypes(listOf(10, 11), setOf(9, 19, 57))
        controller.setActionsForTypes(listOf(4, 5, 27, 28), setOf(9, 27, 30))
        controller.setActionsForTypes(listOf(2, 57, 3, 56), setOf(9))
        controller.setActionsForTypes(listOf(33, 32), setOf(27, 30))
        // 51 and 54 are offered for every message; onStarClicked also dispatches them directly to
        // the menu handler.
        controller.getCommonActions().add(51)
        controller.getCommonActions().add(54)
        controller.getCommonActions().add(72)
        // Every menu gets a jump-to-message entry with id 297, whatever the message.
        controller.getExtraItemFactories().add { _: ChatMessage ->
            MessageMenuItem(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
    }

    /**
     * The option table is filled before the handler is built; both run in onViewCreated after
     * initModules.
     */
    open fun initMenus() {
        initMenuOptionConfig()
        initMenuConfig()
    }

    fun isFilterApplied(): Boolean {
        val viewModel = filterViewModel
        if (viewModel != null) {
            return viewModel.hasSelectedGroup()
        }
        return false
    }

    override fun getMenuHandler(): MMCommMenuHandler? {
        return messageMenuHandler
    }

    /**
     * With a view model and a null sessionId, it returns without dismissing. When postQuery
     * returns true, the page stays. When postQuery returns false, or there is no view model, the
     * page is dismissed.
     */
    open fun onSecondaryPageDismiss() {
        val viewModel = listViewModel
        if (viewModel != null) {
            val id = sessionId
            if (id == null || viewModel.postQuery(id)) {
                return
            }
        }
        dismiss()
    }

    /**
     * Return 0 to keep the spinner until loadingState turns false, or non-zero to stop it at once.
     */
    open fun requestRefresh(): Int {
        return 0
    }

    open fun onMessageCountChanged(count: Int) {}

    /**
     * Groups the visible messages by session and sends one card update per session. For example,
     * visible rows s1/m1, s1/m2 and s2/m3 give {s1: {m1, m2}, s2: {m3}} and two calls. Set order
     * is not fixed. Rows without ids are skipped, and an empty list yields no call.
     */
    fun updateVisibleBotMessageCards() {
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        if (zoomMessenger != null) {
            val map = HashMap<String, MutableSet<String>>()
            val adapter = binding.listView.adapter
            val layoutManager = binding.listView.layoutManager
            // Works only with a LinearLayoutManager and a BaseMessageAdapter; any other pair sends
            // nothing.
            if (layoutManager is LinearLayoutManager && adapter is BaseMessageAdapter) {
                var position = layoutManager.findFirstVisibleItemPosition()
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (position == -1 || lastPosition == -1) {
                    return
                }
                if (position <= lastPosition) {
                    while (true) {
                        val item = adapter.getItem(position)
                        if (item != null) {
                            val itemSessionId = item.sessionId
                            if (!itemSessionId.isNullOrEmpty()) {
                                val itemMessageId = item.messageId
                                if (!itemMessageId.isNullOrEmpty()) {
                                    val existing = map[itemSessionId]
                                    // A session already holding a set gets the id added; otherwise
                                    // a new one-element set is stored.
                                    if (map.containsKey(itemSessionId) && existing != null && existing.isNotEmpty()) {
                                        map[itemSessionId]?.add(itemMessageId)
                                    } else {
                                        val set = HashSet<String>()
                                        set.add(itemMessageId)
                                        map[itemSessionId] = set
                                    }
                                }
                            }
                        }
                        if (position == lastPosition) {
                            break
                        }
                        position++
                    }
                }
            }
            if (map.isNotEmpty()) {
                for (key in map.keys) {
                    val set = map[key]
                    zoomMessenger.updateBotMessageCard(key, 1, set?.toList())
                }
            }
        }
    }

    open fun onListScrollStateChanged(newState: Int) {
        // 0 is RecyclerView's idle state, so cards are updated once scrolling stops rather than on
        // every frame.
        if (newState == 0) {
            updateVisibleBotMessageCards()
        }
    }

    /**
     * Inflates the header stub and wires its optional title, back and close views; both buttons
     * call onClickClose. The observer shows close and hides back in landscape, and the reverse
     * otherwise. The first value is set after the observer is registered, so the buttons start in
     * the right state. The status bar is coloured to match the white header.
     */
    open fun initTitleBar(views: CommMsgListViews) {
        val stub = views.headerStub
        stub.layoutResource = headerLayoutRes ?: R.layout.zm_fragment_comm_msg_list_header
        val view = stub.inflate()
        headerView = view
        val titleView: TextView? = headerView.findViewById(R.id.cml_tv_title)
        val backButton: ImageButton? = headerView.findViewById(R.id.cml_btn_back)
        val closeButton: Button? = headerView.findViewById(R.id.cml_btn_close)
        titleView?.setText(titleRes)
        backButton?.setOnClickListener { onClickClose() }
        closeButton?.setOnClickListener { onClickClose() }
        tabletLandscape.observe(viewLifecycleOwner) { isTabletLandscape ->
            backButton?.visibility = if (isTabletLandscape == true) View.GONE else View.VISIBLE
            closeButton?.visibility = if (isTabletLandscape == true) View.VISIBLE else View.GONE
        }
        headerView.setBackgroundColor(resources.getColor(R.color.zm_white, null))
        titleView?.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
        backButton?.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_btn_back_vector, null))
        tabletLandscape.setValue(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        StatusBarUtils.applyStatusBarColor(requireActivity(), true, resources.getColor(R.color.zm_white, null), false)
    }

    /**
     * Returns early once a handler exists, so later calls keep the first handler. The builder
     * wires the delete dialog, forward, jump and pin handlers back to this fragment.
     */
    override fun initMenuConfig() {
        if (messageMenuHandler != null) {
            return
        }
        val builder = MessageMenuBuilder(this)
        builder.addCopyOption().addReplyOption().addShareOption().addStarOption().addPinOption()
            .setDeleteDialogProvider { sessionId, messageId -> createDeleteMessageDialog(sessionId, messageId) }
            .addDeleteOption()
            .setExtraMenuChecker { isExtraMenuEnabled() }
            .addEditOption().addReactionOption().addMarkUnreadOption().addCopyLinkOption()
            .setForwardHandler { item -> forwardMessage(item) }
            .setStarredMode(isOwnerView)
            .setJumpHandler { item -> jumpToMessage(item) }
            .setPinHandlers(::isTopPinMessage, ::withTopPinMessage)
            .setPinInfoProvider(::getPinMessageInfo)
        messageMenuHandler = builder.build()
    }

    /** A message was edited: its row is read again. */
    open fun onMessageChanged(sessionId: String?, messageId: String?, serverTime: Long) {
        // Re-reads without checking that the message is listed; if it no longer resolves, its row
        // is removed.
        onMessageUpdate(messageLookup, sessionId, messageId)
    }

    /** Messages of a session were deleted: their rows go. */
    open fun onMessagesRemoved(sessionId: String?, messageIds: MutableList<String>?) {
        if (sessionId == null || messageIds == null) {
            return
        }
        for (messageId in messageIds) {
            messageLookup.onMessageRemoved(sessionId, messageId)
        }
    }

    /**
     * Ignores the call when either id is null; time is not read.
     */
    open fun onMessageRevoked(sessionId: String?, messageId: String?, time: Long) {
        val lookup = messageLookup
        if (sessionId != null && messageId != null) {
            lookup.onMessageRemoved(sessionId, messageId)
            return
        }
    }

    /**
     * Removes by messageGuid rather than messageId; an item without a guid is left alone.
     */
    open fun onRemoveMessage(item: ChatMessage) {
        val lookup = messageLookup
        val itemSessionId = item.sessionId
        val guid = item.messageGuid ?: return
        lookup.onMessageRemoved(itemSessionId, guid)
    }

    open fun onListRefreshed() {}

    /**
     * On tablets, sends a close route action to the fragment manager of type 1 and does not
     * finish; on phones, finishes the fragment. onClickClose follows the same rule.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fragmentManagerByType = getFragmentManagerByType(1)
            if (fragmentManagerByType != null) {
                RouteHelper.sendRouteAction(
                    fragmentManagerByType,
                    "route_action",
                    "fragment_route_close",
                    "tablet_chats_fragment_route"
                )
            }
            return
        }
        finishFragment(true)
    }

    /**
     * Needs a context and skips empty ids. For each message the hook accepts, link unfurlings are
     * requested when it has no previews yet, and then the row is refreshed without forcing a
     * redraw.
     */
    open fun onHistoryMessagesFetched(sessionId: String?, messageIds: List<String>?) {
        if (sessionId.isNullOrEmpty() || messageIds.isNullOrEmpty()) {
            return
        }
        val context = context ?: return
        for (messageId in messageIds) {
            if (StringUtils.isEmptyOrNull(messageId)) {
                continue
            }
            val item = messageLookup.getMessage(sessionId, messageId)
            if (item != null && shouldHandleFetchedMessage(item)) {
                if (item.linkPreviewItems.isEmpty()) {
                    getMessengerInst().getZoomMessenger()?.fetchLinkUnfurlingsByMsg(
                        sessionId,
                        messageId
                    )
                }
                updateMessageItem(item, false)
            }
        }
    }

    /**
     * Does nothing before onCreateView or when there is no background.
     */
    fun clearRootBackground() {
        if (::binding.isInitialized && binding.rootView.background != null) {
            binding.rootView.background = null
        }
    }

    /**
     * Needs a non-empty jid, a messenger, the buddy and a non-empty list. Group messages from
     * others take a display name built with their buddyMetaInfo; one-to-one messages and my own
     * take the plain name. Each matching row gets the new avatar path and a forced redraw.
     */
    fun onBuddyInfoUpdated(jid: String?, items: List<ChatMessage>) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return
        }
        val zoomMessenger = getMessengerInst().getZoomMessenger() ?: return
        val buddyWithJID = zoomMessenger.getBuddyWithJID(jid)
        if (buddyWithJID == null || CollectionUtils.isCollectionEmpty(items)) {
            return
        }
        for (item in items) {
            if (StringUtils.isSameString(item.senderJid, jid)) {
                if (!item.fromMe && item.isGroup) {
                    item.senderName = (
                        BuddyDisplayNames.getDisplayName(
                            buddyWithJID,
                            item.buddyMetaInfo
                        )
                    )
                } else {
                    item.senderName = BuddyDisplayNames.getDisplayName(buddyWithJID, null)
                }
                item.buddyMetaInfo?.setAvatarPath(buddyWithJID.getLocalPicturePath())
                updateMessageItem(item, true)
            }
        }
    }

    open fun onClickClose() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val fragmentManagerByType = getFragmentManagerByType(1)
            if (fragmentManagerByType != null) {
                RouteHelper.sendRouteAction(
                    fragmentManagerByType,
                    "route_action",
                    "fragment_route_close",
                    "tablet_chats_fragment_route"
                )
            }
            return
        }
        finishFragment(true)
    }

    open fun onSessionUnreadReset(sessionId: String) {}

    /**
     * Default true; subclasses return false to skip unfurling and refresh for a fetched message.
     */
    open fun shouldHandleFetchedMessage(item: ChatMessage): Boolean {
        return true
    }

    /**
     * Returns a new list on each call; both modules are attached in initModules.
     */
    open fun getFragmentModules(): ArrayList<MMFragmentModule> {
        return arrayListOf(businessModule, bizPreviewDownloader)
    }

    /**
     * Compares the item's server-side time with the session's top pin message. For example, equal
     * times give true. A null item, session or pin, or different times, give false. This uses the
     * item's own session, whereas withTopPinMessage uses currentSessionId.
     */
    fun isTopPinMessage(item: ChatMessage?): Boolean {
        if (item == null) {
            return false
        }
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        val sessionById = zoomMessenger?.getSessionById(item.sessionId)
        val info = sessionById?.getTopPinMessage()
        if (info != null) {
            val message = info.message
            if (message != null && item.serverSideTime == message.svrTime) {
                return true
            }
        }
        return false
    }

    open fun jumpToMessage(item: ChatMessage) {
        val service = ServiceBridge.getInstance().getService(IIMChatService::class.java)
        // Without the chat service, nothing happens.
        service?.commonMsgListItemJumpToMessage(requireActivity(), item, false)
    }

    override fun notifyScrollToTheTop() {
        if (::binding.isInitialized) {
            binding.listView.scrollToPosition(0)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Unlike initTitleBar, this also requires a tablet, so a phone turned to landscape keeps
        // the back button.
        tabletLandscape.setValue(
            ZmDeviceUtils.isTabletNew(context) &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so results reach this fragment before its view exists.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    /**
     * The order matters: the empty view and refresh layout must exist before onViewCreated starts
     * initStateFlow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = if (useTabletBinding) {
            CommMsgListViews(null, LayoutZmFragmentCommMsgListBinding.inflate(inflater, container, false))
        } else {
            CommMsgListViews(ZmFragmentCommMsgListBinding.inflate(inflater, container, false), null)
        }
        initTitleBar(binding)
        initEmptyView()
        initRefreshLayout()
        initFileStatusHelper()
        return binding.rootView
    }

    /**
     * Undoes the registrations made in onViewCreated, then detaches the file-status helper.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mergedUnreadViewModel?.detachSession(sessionId)
        ZmEventBus.getInstance().unregister(this)
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerUIListener)
        getMessengerInst().getSharedSpaceHelperUI().removeListener(sharedSpaceListener)
        getMessengerInst().getMessageTemplateUI().removeListener(templateListener)
        getMessengerInst().getNormalMessageSinkUI().removeListener(normalMessageSinkListener)
        releaseFileStatusHelper()
    }

    override fun onPause() {
        super.onPause()
        // The helper's UI sink is registered only while the fragment is resumed.
        fileStatusHelper?.unregisterUiSink()
    }

    override fun onResume() {
        super.onResume()
        fileStatusHelper?.registerUiSink()
    }

    /**
     * Listeners and the bus are registered last, after the state flows, modules and menus are set
     * up, so incoming callbacks find the lookup and menu handler in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSecondaryPage()
        mergedUnreadViewModel?.attachSession(sessionId)
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                onListScrollStateChanged(newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        initStateFlow()
        initModules()
        initMenus()
        initFilterBar()
        ZmEventBus.getInstance().register(this)
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerUIListener)
        getMessengerInst().getSharedSpaceHelperUI().addListener(sharedSpaceListener)
        getMessengerInst().getMessageTemplateUI().addListener(templateListener)
        getMessengerInst().getNormalMessageSinkUI().addListener(normalMessageSinkListener)
    }

    open fun onSessionUnreadCountChanged(sessionIds: List<String>) {}

    /**
     * Supports only the star-click action; every action it gets routes to onStarClicked and
     * returns false.
     */
    override fun createOptionHandler(): MessageActionProvider<MessageBinding> {
        return object : MessageActionProvider<MessageBinding> {
            override fun handleItemAction(
                fragment: Fragment,
                callback: AbsMessageView.OnMessageActionListener,
                action: MessageItemAction,
                params: MessageBinding
            ): Boolean {
                onStarClicked(params.message)
                return false
            }

            override fun getSupportedActions(): List<MessageItemAction> {
                return Collections.singletonList(MessageItemAction.MessageItemClickStar)
            }
        }
    }

    /**
     * Null ids return null without asking the lookup.
     */
    override fun findMessageItem(sessionId: String?, messageId: String?): ChatMessage? {
        val lookup = messageLookup
        if (sessionId == null) {
            return null
        }
        if (messageId == null) {
            return null
        }
        return lookup.findMessage(sessionId, messageId)
    }

    override fun createClickHandler(): MessageClickHandler {
        return object : CommClickMessageHandler(this@MMCommMsgListFragment) {
            override fun getMessageList(): List<ChatMessage> {
                // The click handler sees the subclass's current messages and treats the list as
                // not a thread view.
                return messages
            }

            override fun isThreadView(): Boolean {
                return false
            }
        }
    }

    fun createDeleteMessageDialog(sessionId: String?, messageId: String?): DeleteMessageConfirmDialog {
        return getNavContext().getNavigationHelper().createDeleteMessageConfirmDialog(sessionId, messageId)
    }

    /**
     * Re-reads the message without an existence check and returns false to the engine.
     */
    open fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        onMessageUpdate(messageLookup, sessionId, messageId)
        return false
    }

    /**
     * Takes messageMenuHandler as it is at the moment of the call; the menu items come from
     * getMenuItems.
     */
    override fun createContextMenuHandler(): MessageContextMenuHandlerBase {
        val menuHandler = messageMenuHandler
        val menuConfig: CommMenuConfigProvider = this
        return object : MMCommMsgListContextMenuHandler(this@MMCommMsgListFragment, menuHandler, menuConfig) {
            override fun buildMenuItems(activity: FragmentActivity, item: ChatMessage?): ArrayList<MessageMenuItem>? {
                return getMenuItems(activity, item)
            }
        }
    }

    open fun onMarkUnreadMessagesUpdated(messageIds: List<String>) {}

    open fun onExtraViewCreated(view: View) {}

    open fun onSorterSelected(sorter: ListSorter<ChatMessage>?) {}

    override fun onDeepLinkEvent(event: ConsumableEvent<DeepLinkAction>) {}

    open fun onFilterOptionSelected(option: ListItem<ChatMessage>?) {}

    /** Offers these actions in the menus of messages of these types. */
    private fun CommMenuConfig.setActionsForTypes(messageTypes: List<Int>, actions: Set<Int>) {
        for (type in messageTypes) {
            // getOrPut creates the set on a type's first use, so repeated calls merge their
            // actions.
            getActionsByMessageType().getOrPut(type) { HashSet() }.addAll(actions)
        }
    }

    /**
     * Clears every rule that pins the view to a side before centering it; params of other layouts
     * are left untouched.
     */
    private fun centerInParent(layoutParams: ViewGroup.LayoutParams?) {
        val relativeParams = layoutParams as? RelativeLayout.LayoutParams
        if (relativeParams != null) {
            relativeParams.removeRule(RelativeLayout.ALIGN_LEFT)
            relativeParams.removeRule(RelativeLayout.ALIGN_START)
            relativeParams.removeRule(RelativeLayout.LEFT_OF)
            relativeParams.removeRule(RelativeLayout.START_OF)
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        }
    }

    /**
     * The load-more footer shows its arrow and progress icons without its title: each icon is
     * centred in the footer instead of standing beside the title.
     */
    fun setupFooterIconLayoutParams(layoutParams: ViewGroup.LayoutParams?) {
        centerInParent(layoutParams)
    }

    private fun finishLoadMore(refreshLayout: SwipeRefreshLayout) {
        if (requestRefresh() != 0) {
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * Shows nothing when the helper returns no fragment; the class name serves as the tag.
     */
    open fun showGroupPreview(groupId: String, subGroupId: String, info: IMProtos.PrevewGroupInfo) {
        val fragment: ZMBaseBottomSheetFragment? =
            getNavContext().getNavigationHelper().createWelcomeShareLinkFragment(groupId, subGroupId, info)
        fragment?.show(childFragmentManager, fragment.javaClass.name)
    }

    override fun updateMessageItem(item: ChatMessage, force: Boolean) {
        // All row refreshes go through the lookup; force asks for a redraw even when nothing
        // changed.
        messageLookup.onMessageRefresh(item, force)
    }

    override fun createMessageItem(message: ZoomMessage): ChatMessage? {
        return messageLookup.findLocalMessage(message)
    }

    override fun onMessageAction(action: MessageItemAction?, option: MessageItemBase): Boolean {
        return messageActionHandler.handleAction(action, option)
    }

    @EventSubscriber
    open fun onJumpToMessageEvent(event: JumpToMessageEvent) {
        // Only a fragment that is added and resumed acts, so a paused page ignores bus events.
        if (isAdded && isResumed) {
            val service = ServiceBridge.getInstance().getService(IIMChatService::class.java)
            service?.commonMsgListItemJumpToMessage(requireActivity(), event.getMessage(), false)
        }
    }

    @EventSubscriber
    fun onJoinChannelPreviewEvent(event: JoinChannelPreviewEvent) {
        // When currentSessionId is set, the event's message must belong to it; when it is unset,
        // any preview is accepted.
        if (isAdded && isResumed) {
            val current = currentSessionId
            if (!current.isNullOrEmpty()) {
                if (currentSessionId != event.getMessage()?.sessionId) {
                    return
                }
            }
            val service = ServiceBridge.getInstance().getService(IIMChatService::class.java)
            service?.showJoinPublicChannelByPreview(this, event.getPreviewInfo())
        }
    }

    @EventSubscriber
    open fun onSessionLinkEvent(event: SessionLinkEvent) {
        if (isAdded && isResumed) {
            val target = event.getTarget()
            // An empty target is ignored.
            if (!TextUtils.isEmpty(target)) {
                getNavContext().getChatNavigator().openChat(requireContext(), target.orEmpty(), currentSessionId)
            }
        }
    }

    @EventSubscriber
    open fun onOpenLinkEvent(event: OpenLinkEvent?) {
        // An event already handled elsewhere is skipped. The first match wins: a suspicious link
        // not yet reminded gets the alert, a deep link goes to the processor, and any other link
        // that is none of the listed special kinds opens through BroadcastUtils. A special link
        // opens nothing here yet is still marked handled. Without a messenger, the method returns
        // before marking it.
        if (isAdded && isResumed && event != null && !event.handled) {
            val zoomMessenger = getMessengerInst().getZoomMessenger() ?: return
            val suspiciousWhenOpenLink = zoomMessenger.isSuspiciousWhenOpenLink(event.url, event.sessionId)
            val reminded = PreferenceUtil.readBooleanValue(
                AtAllUtils.buildPreferenceKey("FTE_SUSPICIOUS_LINK_REMIND", getMessengerInst()),
                false
            )
            if (suspiciousWhenOpenLink && !reminded) {
                showSuspiciousLinkDialog(event.sessionId, event.url)
            } else if (getMessengerInst().isDeepLink(event.url)) {
                getDeepLinkProcessor().openDeepLink(event.url)
            } else if (!LinkUtils.isChatLink(getMessengerInst(), event.url) &&
                !LinkUtils.isJoinMeetingLink(event.url) &&
                !LinkUtils.isStartMeetingLink(event.url) &&
                !LinkUtils.isWhiteboardLink(event.url) &&
                !LinkUtils.isDocsLink(event.url) &&
                !LinkUtils.isClipsLink(event.url) &&
                !LinkUtils.isNotesLink(event.url)
            ) {
                BroadcastUtils.openUrl(context, event.url)
            }
            event.handled = true
        }
    }

    @EventSubscriber
    fun onMessageRefreshEvent(event: MessageRefreshEvent?) {
        // There is no resumed check, so rows refresh even while the page is paused.
        if (isAdded && event != null) {
            val lookup = messageLookup
            lookup.onMessageChanged(event.sessionId, event.messageId, true)
        }
    }

    /**
     * Ignores null ids. With checkExists true, only a message the lookup already holds is touched.
     * getMessage then re-reads it: a result refreshes the row without forcing a redraw, while null
     * removes the row. For example, a revoked message that still resolves through findMessage, but
     * not through getMessage, is removed.
     */
    fun onMessageUpdate(lookup: MessageLookup, sessionId: String?, messageId: String?, checkExists: Boolean = false) {
        if (sessionId != null && messageId != null && (!checkExists || lookup.findMessage(sessionId, messageId) != null)) {
            val item = lookup.getMessage(sessionId, messageId)
            if (item != null) {
                lookup.onMessageRefresh(item, false)
                return
            }
            lookup.onMessageRemoved(sessionId, messageId)
            return
        }
    }

    /** Drops every listed message of these sessions. */
    private fun removeSessions(lookup: MessageLookup, sessionIds: List<String>) {
        // The loop walks a list built by filter, not messages itself.
        for (item in messages.filter { sessionIds.contains(it.sessionId) }) {
            lookup.onMessageRemoved(item.sessionId, item.messageId)
        }
    }

    /** Redraws the listed messages of these contacts. */
    private fun onBuddiesBlocked(lookup: MessageLookup, jids: List<String>) {
        for (item in messages.filter { jids.contains(it.senderJid) }) {
            // Forced, so the rows redraw even when their data did not change.
            lookup.onMessageRefresh(item, true)
        }
    }

    /**
     * With action type 4, the group's and subgroups' rows are removed only when isMeInBuddies is
     * true. With type 5, they are removed only when the action's owner is me. Other types, or a
     * null group id, change nothing.
     */
    open fun handleGroupAction(action: GroupAction) {
        val groupId = action.getGroupId()
        if (groupId != null) {
            val actionType = action.getActionType()
            if (actionType != 4) {
                if (actionType == 5) {
                    val zoomMessenger = getMessengerInst().getZoomMessenger()
                    if (zoomMessenger != null) {
                        val myself = zoomMessenger.getMyself()
                        if (myself != null && StringUtils.isSameString(myself.getJid(), action.getActionOwnerId())) {
                            val lookup = messageLookup
                            removeSessions(lookup, CollectionUtils.prepend(groupId, action.getSubGroupIds()))
                            return
                        }
                    }
                }
            } else if (action.isMeInBuddies()) {
                val lookup = messageLookup
                removeSessions(lookup, CollectionUtils.prepend(groupId, action.getSubGroupIds()))
            }
        }
    }

    /**
     * Calls back only when the messenger, the session for currentSessionId and its top pin message
     * all exist.
     */
    fun withTopPinMessage(callback: (IMProtos.PinMessageInfo) -> Unit) {
        val zoomMessenger = getMessengerInst().getZoomMessenger()
        if (zoomMessenger != null) {
            val session = zoomMessenger.findSessionById(currentSessionId)
            if (session != null) {
                val topPinMessage = session.getTopPinMessage()
                if (topPinMessage != null) {
                    callback(topPinMessage)
                }
            }
        }
    }

    @EventSubscriber
    fun onMessageStateEvent(event: MessageStateEvent) {
        val eventSessionId = event.getSessionId()
        val eventMessageId = event.getMessageId()
        val actionType = event.getActionType()
        // Acts only for a non-empty session id equal to currentSessionId and action types 1 to 3,
        // and refreshes only messages already listed.
        if (StringUtils.isSameStringNonEmpty(eventSessionId, currentSessionId) &&
            (actionType == 1 || actionType == 2 || actionType == 3)
        ) {
            onMessageUpdate(messageLookup, eventSessionId, eventMessageId, true)
            return
        }
    }

    fun showMenuList(
        view: View,
        menuList: List<List<MenuElement>>?,
        clickListener: MenuPopup.MenuItemClickListener?,
        dismissListener: PopupWindow.OnDismissListener?
    ) {
        // A null or empty list, or a detached fragment, shows nothing; the dismiss listener is set
        // only when given.
        if (menuList != null && menuList.isNotEmpty()) {
            val activity = activity
            if (activity != null) {
                MenuPopup.showMenu(activity, view) {
                    setGroupedItems(menuList)
                    setOnMenuItemClickListener(clickListener)
                    dismissListener?.let { setOnDismissListener(it) }
                }
            }
        }
    }

    /**
     * Builds the context menu through the chat session helper; the deep-link flag is null when
     * there is no deep-link view model.
     */
    private fun getMenuItems(activity: FragmentActivity, item: ChatMessage?): ArrayList<MessageMenuItem>? {
        // MMCommonMsgFragment is a MessageContext, so this screen is the menu's session host.
        val menuFactory = getNavContext().createChatSessionHelper(this as FakeSessionHost)
        val deepLinkViewModel = getDeepLinkViewModel()
        return menuFactory.buildMenus(
            activity,
            item,
            deepLinkViewModel?.isDeepLinkEnabled(),
            ::isTopPinMessage,
            context
        )
    }

    open fun getFileMenuItems(item: ChatMessage, activity: FragmentActivity?, file: MMZoomFile): List<FileMenuItem>? {
        return getNavContext().createChatSessionHelper(this as FakeSessionHost).buildFileMenus(item, activity, file)
    }

    /**
     * Shown as the header title by initTitleBar.
     */
    abstract val titleRes: Int

    /**
     * The list that callbacks filter by session or sender and that the click handler reads.
     */
    abstract val messages: List<ChatMessage>

    /**
     * Target of every refresh and removal; it is read during onViewCreated, so the subclass must
     * have it ready by then.
     */
    abstract val messageLookup: MessageLookup

    companion object {
        /**
         * Used as the file-status helper's tag when the runtime class has no simple name.
         */
        private const val TAG = "MMCommMsgListFragment"
    }
}
