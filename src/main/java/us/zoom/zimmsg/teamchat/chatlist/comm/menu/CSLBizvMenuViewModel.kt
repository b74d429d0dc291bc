package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.model.ContextMenuItem
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * The chat list rows' long-press menu (made by [TeamChatMenuViewModelFactory] for
 * [CSLBizvSessionMenu]): which actions a row offers, and running them on the row's chat. After an
 * action the row is read again from its chat, so the list shows the new state.
 *
 * [jumpTarget] asks the menu to open a row's chat (no action here opens one yet); [firstMuteTip] asks it for the one-time reminder
 * shown after a chat is first muted (no action here mutes a chat: the engine stand-in has no
 * notification settings, so nothing posts it yet).
 */
class CSLBizvMenuViewModel(
    private val chatListComm: FilteredChatList,
    val deepLinkViewModel: DeepLinkViewModel,
    val teamChatViewModel: IMTeamChatViewModel
) : ViewModel(), IZMViewModel {

    override val reactionFlow: SharedFlow<DataflowAction?> = MutableSharedFlow()

    private var messengerInstance: MessengerInstance? = null

    private val mutableJumpTarget = MutableLiveData<ChatListItem>()
    val jumpTarget: LiveData<ChatListItem> = mutableJumpTarget

    private val mutableFirstMuteTip = MutableLiveData<Unit>()
    val firstMuteTip: LiveData<Unit> = mutableFirstMuteTip

    override fun subscribe(messengerInstance: MessengerInstance) {
        this.messengerInstance = messengerInstance
    }

    override fun unsubscribe(messengerInstance: MessengerInstance) {
        if (this.messengerInstance === messengerInstance) {
            this.messengerInstance = null
        }
    }

    /** The menu starts no screen for a result, so no result is its own. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogHelper.debug(TAG, "onActivityResult %d, not the menu's", requestCode)
    }

    /**
     * The actions the row offers: mark read or unread (when [showReadUnread]; read while it has
     * unread or marked-unread messages) and star or unstar. Null while the messenger is not running.
     */
    fun buildContextMenu(
        fragment: Fragment,
        messengerInstance: MessengerInstance,
        item: ChatListItem,
        showReadUnread: Boolean
    ): List<ContextMenuItem>? {
        val messenger = messengerInstance.zoomMessenger ?: return null
        val sessionId = item.sessionId ?: return null
        val items = mutableListOf<ContextMenuItem>()
        if (showReadUnread) {
            if (item.unreadCount > 0 || item.isMarkedUnread) {
                items += ContextMenuItem(ACTION_MARK_READ, getString(R.string.zm_mm_lbl_mark_as_read_14491))
            } else {
                items += ContextMenuItem(ACTION_MARK_UNREAD, getString(R.string.zm_mm_lbl_mark_as_unread_95574))
            }
        }
        if (messenger.isStarSession(sessionId)) {
            items += ContextMenuItem(ACTION_UNSTAR, getString(R.string.zm_mm_lbl_unstar_chat_chat5))
        } else {
            items += ContextMenuItem(ACTION_STAR, getString(R.string.zm_mm_lbl_star_chat_chat5))
        }
        return items
    }

    /** Runs a picked action on the row's chat; an unknown action does nothing. */
    fun performAction(messengerInstance: MessengerInstance, action: Int, item: ChatListItem) {
        when (action) {
            ACTION_MARK_READ -> setUnreadState(messengerInstance, item, true)
            ACTION_MARK_UNREAD -> setUnreadState(messengerInstance, item, false)
            ACTION_STAR, ACTION_UNSTAR -> {
                val messenger = messengerInstance.zoomMessenger ?: return
                val sessionId = item.sessionId ?: return
                if (messenger.starSessionSetStarV2(sessionId, action == ACTION_STAR, null)) {
                    refreshRow(messengerInstance, item)
                }
            }
        }
    }

    /**
     * Read: the chat's unread count is cleared, marked-unread messages too. Unread: the chat's last
     * message is marked unread.
     */
    fun setUnreadState(messengerInstance: MessengerInstance, item: ChatListItem, read: Boolean) {
        val messenger = messengerInstance.zoomMessenger ?: return
        val session = messenger.getSessionById(item.sessionId) ?: return
        val changed = if (read) {
            session.cleanUnreadMessageCount(false)
        } else {
            val lastMessage = session.lastMessage ?: return
            session.markMessageAsUnread(lastMessage.messageID)
        }
        if (changed) {
            refreshRow(messengerInstance, item)
        }
    }

    private fun refreshRow(messengerInstance: MessengerInstance, item: ChatListItem) {
        val messenger = messengerInstance.zoomMessenger ?: return
        val session = messenger.getSessionById(item.sessionId) ?: return
        val row = ChatListItem.fromSession(session, messenger, AppContextProvider.getContext(), messengerInstance,
            item.navContext) ?: return
        chatListComm.updateItem(row, false)
    }

    private fun getString(resId: Int): String = AppContextProvider.getString(resId).orEmpty()

    companion object {
        private const val TAG = "CSLBizvMenuViewModel"

        const val ACTION_STAR = 1
        const val ACTION_UNSTAR = 2
        /** The menu posts these two codes after [setUnreadState] too. */
        const val ACTION_MARK_READ = 5
        const val ACTION_MARK_UNREAD = 6
    }
}
