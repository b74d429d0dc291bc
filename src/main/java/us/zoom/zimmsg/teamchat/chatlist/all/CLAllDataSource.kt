/*
 * Builds the item list for the all-chats view in a fixed order: the signed-in user's own entry
 * first, then sessions held by ChatSessionUtils.ChatSessionManager, then whatever the base
 * SessionListLoader returns for the requested ids. Each managed session is reported back to the
 * manager as loaded while it is collected. The loader exists only to feed that ordered list.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import us.zoom.zimmsg.chats.ChatSessionUtils
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.addIfNotNull
import us.zoom.zmsg.view.mm.ChatListItem
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

class CLAllDataSource constructor(filter: ChatListConfig?) :
    SessionListLoader(filter) {

    private var hasMoreData = false

    /**
     * Yields null when the messenger has no current user or that user has no jid, so the caller
     * can skip the entry.
     */
    private fun createMyselfItem(zoomMessenger: ZoomMessenger): ChatListItem? {
        val meBuddy: ZoomBuddy? = zoomMessenger.myself
        return meBuddy?.jid?.let { getChatListItem(zoomMessenger, it, true) }
    }

    override fun getLogTag(): String = TAG

    override fun getSidebarType(): Int = 1

    /**
     * Nothing is deduplicated across the three sources; with a self entry, 2 managed sessions and
     * 3 base results, the list holds 6 items.
     */
    override fun loadSessions(zoomMessenger: ZoomMessenger, ids: List<String>): List<ChatListItem> {
        val list = mutableListOf<ChatListItem>()
        // put myself first
        list.addIfNotNull(createMyselfItem(zoomMessenger))

        list.addAll(loadChatSessions())

        // put other sessions after me
        val sessionList = super.loadSessions(zoomMessenger, ids)
        if (sessionList.isNotEmpty()) {
            list.addAll(sessionList)
        }
        return list
    }

    override fun isSnapshotEnabled(): Boolean {
        return hasMoreData
    }

    /**
     * The sessions are copied into a new list, and onSessionLoaded is called for each session id
     * before the list is returned.
     */
    private fun loadChatSessions(): MutableList<ChatListItem> {
        val chatSessions = ChatSessionUtils.ChatSessionManager.getSessions().toMutableList()
        chatSessions.forEach {

            ChatSessionUtils.ChatSessionManager.onSessionLoaded(it.getSessionId())
        }
        return chatSessions
    }

    companion object {
        /**
         * log tag
         */
        private const val TAG = "CLAllDataSource"
    }
}
