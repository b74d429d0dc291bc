/*
 * Supplies the meeting-chat tab's session list by reusing SessionListLoader with the given filter,
 * overriding only the log tag and the sidebar type value it returns.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.SessionListLoader

class CLMeetingChatDataSource(chatListConfig: ChatListConfig) :
    SessionListLoader(chatListConfig) {

    companion object {
        private const val TAG = "CLMeetingChatDataSource"
    }

    override fun getLogTag(): String = "CLMeetingChatDataSource"

    override fun getSidebarType(): Int = 4

}
