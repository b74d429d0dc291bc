package us.zoom.zimmsg.chatlist

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.all.AllChatListModule
import us.zoom.zimmsg.teamchat.chatlist.all.AllSessionFilter
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllDataSource
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.view.mm.ChatListItem

/**
 * The home screen's team chat tab page while the new team chat is off: every chat in one list,
 * without the tab bar. It keeps the team chat state itself, as the team chat page does for its tabs.
 */
class MMChatsListFragment : IMCommChatListFragment() {

    private val filter: ChatListConfig = AllSessionFilter()

    private val dataSource by lazy { CLAllDataSource(getDataFilter()) }

    private val filterModule by lazy { ViewModelProvider(this)[AllChatListModule::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        ViewModelProvider(activity, TeamChatViewModelFactory(ViewModelProvider(activity)[ZmNavigationViewModel::class.java]))[
            IMTeamChatViewModel::class.java]
    }

    override fun getLogTag(): String = TAG

    override fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.ALL

    override fun getFilterViewModel(): AllChatListModule = filterModule

    override fun getDataFilter(): ChatListConfig = filter

    override fun getDataSource(): ListSource<String, ChatListItem> = dataSource

    override fun getEmptyConfigNoFilter(): MMListEmptyConfig = MMListEmptyConfig(
        R.drawable.ic_im_chat_list_empty_all,
        R.string.zm_im_tab_empty_tips_all_902560,
        0,
        R.string.zm_btn_channel_start_new_chat_323431,
        { teamChatViewModel.startNewChat() })

    companion object {
        private const val TAG = "MMChatsListFragment"
    }
}
