/*
 * Builds the starred tab's session list from the messenger's starred sessions instead of the
 * loader's default, with snapshots turned off. Announcement sessions and AAD contacts are removed
 * from that list. When the messenger reports an unstarred announcement, the first broadcast
 * session is appended.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import us.zoom.core.helper.LogHelper
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.addIfNotNull

class CLStarredDataSource(chatListConfig: ChatListConfig) :
    SessionListLoader(chatListConfig) {

    companion object {
        private const val TAG = "CLStarredDataSource"
    }

    override fun getLogTag(): String = "CLStarredDataSource"

    override fun getSidebarType(): Int = 9

    override fun isSnapshotEnabled(): Boolean {
        return false
    }

    override fun getSidebarSessionIds(messenger: ZoomMessenger): List<String>? {
        val inst = MessengerModule.getInstance()

        // all starred sessions
        val sessionIdList = messenger.starSessionGetAll()?.toMutableList()?.also {
            LogHelper.e(logTag, "starSessionGetAll: $it")
            it.removeIf { sessionId -> (inst.isAnnouncement(sessionId) || messenger.isAADContact(sessionId)) }
        }

        // If starSessionGetAll returns null, the method returns null and no broadcast is added,
        // even when the announcement flag is set. An empty broadcast list adds nothing.
        if (messenger.isUnstarredAnnouncement() && sessionIdList != null) {
            sessionIdList.addIfNotNull(messenger.getBroadcast()?.getOrNull(0))
        }

        return sessionIdList
    }
}
