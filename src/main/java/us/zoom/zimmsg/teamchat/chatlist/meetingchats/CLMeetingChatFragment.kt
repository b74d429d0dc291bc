/*
 * Builds the meeting-chat tab of the chat list by filling in the hooks of IMCommChatListFragment:
 * a filter view model, a session filter, a data source built on that filter, an empty-state config
 * and one native call receiver. The filter is created when the fragment is constructed, while the
 * view model and data source are created lazily on first access. Because dataSource wraps the
 * dataFilter field, getDataSource and getDataFilter refer to the same filter instance.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.dataflow.nativecall.NativeCallHost
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.util.collectLiveData
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * Chat list tab showing meeting chats.
 */
class CLMeetingChatFragment : IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLMeetingChatFragment"

        /**
         * Opens this tab as a standalone activity with an empty argument bundle.
         */
        @JvmStatic
        fun showAsActivity(activity: Fragment) {
            val args = Bundle()
            SimpleActivity.show(
                activity, CLMeetingChatFragment::class.java.name, args, 0, false, 1
            )
        }
    }

    /**
     * The ViewModelProvider lookup runs only on first access and is scoped to this fragment, so
     * repeated calls return the same CLMeetingChatModule.
     */
    private val filterModule: Lazy<CLMeetingChatModule> = lazy {
        ViewModelProvider(this)[CLMeetingChatModule::class.java]
    }

    override fun getFilterViewModel(): CLMeetingChatModule = filterModule.value

    override fun getLogTag(): String =
        "CLMeetingChatFragment"

    override fun getTabDef(): MMCLTabItemDef =
        MMCLTabItemDef.MEETING_CHATS

    private val dataFilter: ChatListConfig = MeetingChatSessionFilter()

    override fun getDataFilter(): ChatListConfig = dataFilter

    private val dataSource: Lazy<ListSource<String, ChatListItem>> = lazy { CLMeetingChatDataSource(dataFilter) }

    override fun getDataSource(): ListSource<String, ChatListItem> = dataSource.value

    override fun getEmptyConfigNoFilter(): MMListEmptyConfig =
        MMListEmptyConfig(
            R.drawable.ic_im_chat_list_empty_meetingchats,
            R.string.zm_im_tab_empty_tips_meeting_chats_902560,
        )

    /**
     * Each emission of the receiver's live data refreshes the list with both flags false. Reading
     * dataSource.value here creates the data source if nothing has accessed it yet.
     */
    override fun createSubUICallReceivers(): List<NativeCallHost> =
        listOf(
            CLMeetingChatCallReceiver(dataStore).also {
                collectLiveData(it.liveData) {
                    dataSource.value.refresh(false, false)
                }
            }
        )
}
