/*
 * Sets up the shared session list loader for sidebar type 6, passing the given filter through and
 * logging under its own tag.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader

class ChannelsDataSource(dataFilter: ChatListConfig) : SessionListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLChannelsDataSource"
    }

    override fun getSidebarType(): Int {
        return 6
    }

    override fun getLogTag(): String {
        return TAG
    }
}
