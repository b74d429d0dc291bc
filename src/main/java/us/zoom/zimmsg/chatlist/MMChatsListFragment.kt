package us.zoom.zimmsg.chatlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chatlist.panel.MMCLPanelAdapter
import us.zoom.zimmsg.chatlist.panel.MMCLPanelCustomFragment
import us.zoom.zimmsg.chatlist.panel.data.PanelOptItem
import us.zoom.zimmsg.chatlist.panel.viewmodel.MMCLPanelCustomViewModel
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag
import us.zoom.zimmsg.chatlist.panel.data.MMChatPanelOptDef
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.pager.IMPageDef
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
 * without the tab bar, under the panel of the pages the tab bar would hold (starred, mentions,
 * drafts, bookmarks, reminders, ...). It keeps the team chat state itself, as the team chat page
 * does for its tabs.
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

    private val panelAdapter by lazy { MMCLPanelAdapter(::openPanelPage) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panel = RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = panelAdapter
        }
        // Under the top bar, above the filter bar and the list.
        (view as LinearLayout).addView(panel, 1, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** The panel shows the options as last customized (the Customize page may have changed them). */
    override fun onResume() {
        super.onResume()
        panelAdapter.setOptions(panelOptions())
    }

    /**
     * The panel's options in the order and states the user saved on the Customize page, with one
     * drafts entry (see [MMCLPanelCustomViewModel.customizable]), then Customize.
     */
    private fun panelOptions(): List<PanelOptItem> {
        MMCLPanelCustomViewModel.applySavedOptions()
        return (MMCLPanelCustomViewModel.customizable(MessengerModule.getInstance()) + MMChatPanelOptDef.CUSTOMIZE)
            .map { it.item.apply { unreadCount = unreadCountOf(tag) } }
    }

    /**
     * What an option's badge counts: the unread messages the Mentions page lists, the drafts, the
     * reminders that are due and the unseen contact requests; the other options have none.
     */
    private fun unreadCountOf(tag: MMCLPanelOptTag): Int {
        val messenger = MessengerModule.getInstance().zoomMessenger ?: return 0
        return when (tag) {
            MMCLPanelOptTag.MENTIONS -> messenger.chatSessionIds.sumOf { id ->
                messenger.getSessionById(id)?.let { ChatListItem.countUnreadMentions(it, true) } ?: 0
            }
            MMCLPanelOptTag.DRAFTS, MMCLPanelOptTag.DRAFTS_AND_SENT -> messenger.draftMessageMgr?.draftCount ?: 0
            MMCLPanelOptTag.REMINDERS -> messenger.reminderMgr?.reminders?.count { it.timeout <= System.currentTimeMillis() / 1000 } ?: 0
            MMCLPanelOptTag.EXTERNAL_REQUESTS -> messenger.unreadRequestCount
            else -> 0
        }
    }

    /** Opens the page of a tapped panel option, the one the tab bar opens under the same key. */
    private fun openPanelPage(tag: MMCLPanelOptTag) {
        val pageName = when (tag) {
            MMCLPanelOptTag.STARRED -> MMCLTabItemDef.STARRED
            MMCLPanelOptTag.FOLDERS -> MMCLTabItemDef.FOLDERS
            MMCLPanelOptTag.MENTIONS -> MMCLTabItemDef.Mention
            MMCLPanelOptTag.SHARED_SPACES -> MMCLTabItemDef.SHARED_SPACES
            MMCLPanelOptTag.DRAFTS, MMCLPanelOptTag.DRAFTS_AND_SENT -> MMCLTabItemDef.DRAFTS
            MMCLPanelOptTag.BOOKMARKS -> MMCLTabItemDef.BOOKMARKS
            MMCLPanelOptTag.FILES -> MMCLTabItemDef.FILES
            MMCLPanelOptTag.REMINDERS -> MMCLTabItemDef.REMINDERS
            MMCLPanelOptTag.EXTERNAL_REQUESTS -> MMCLTabItemDef.EXTERNAL
            MMCLPanelOptTag.CUSTOM -> {
                SimpleActivity.show(this, MMCLPanelCustomFragment::class.java.name, null, 0)
                return
            }
        }.tabKey()
        val page = IMPageDef.findFragmentConstructor(pageName)?.newFragment(pageName, null) ?: return
        SimpleActivity.show(this, page.javaClass.name, page.arguments, 0)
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
