/*
 * SessionListLoader configured with a fixed log tag and sidebar type 2, loading sessions through
 * the supplied filter.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader

class DirectMessagesDataSource(filter: ChatListConfig) : SessionListLoader(filter) {
    companion object {
        private const val TAG = "CLDMDataSource"
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getSidebarType(): Int {
        return 2;
    }
}
