/*
 * Sets up the shared session list loader for sidebar type 3, passing the given filter through and
 * logging under its own tag.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader

class AppsDataSource(dataFilter: ChatListConfig) : SessionListLoader(dataFilter) {

    companion object {
        private const val TAG = "CLAppsDataSource"
    }

    override fun getSidebarType(): Int {
        return 3
    }

    override fun getLogTag(): String {
        return TAG
    }
}
