package us.zoom.zimmsg.teamchat.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Stack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.android.navigation.BackPressable
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.menu.MenuItem2
import us.zoom.searchapp.TabSource
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.IMTabBarController
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.viewmodel.menu.TeamChatActionMapper
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
import us.zoom.zmsg.dataflow.ScrollHandler
import us.zoom.zmsg.dataflow.SearchBarHandler
import us.zoom.zmsg.dataflow.TabEvent
import us.zoom.zmsg.msgapp.MessengerInstance

/**
 * The team chat page's state, shared by the page and its tab pages (activity scope, made by
 * [TeamChatViewModelFactory]). It holds the "new" menu: the items [TeamChatActionMapper] builds from
 * the messenger's settings, and the action a picked item resolves to, posted on [reactionFlow] for
 * the page to run.
 */
class IMTeamChatViewModel(
    val navigationViewModel: ZmNavigationViewModel,
    private val actionMapper: TeamChatActionMapper
) : ViewModel(), IZMViewModel {

    override val reactionFlow: SharedFlow<DataflowAction?> = MutableSharedFlow()

    private var messengerInstance: MessengerInstance? = null

    /** Built on first use and again by [refreshTeamChatMenu]. */
    private var menuItems: List<List<MenuItem2>>? = null

    override fun subscribe(messengerInstance: MessengerInstance) {
        this.messengerInstance = messengerInstance
    }

    override fun unsubscribe(messengerInstance: MessengerInstance) {
        if (this.messengerInstance === messengerInstance) {
            this.messengerInstance = null
        }
    }

    /** The "new" menu's groups of items; empty while the messenger is not running. */
    fun getMenuItems(): List<List<MenuItem2>> {
        return menuItems ?: actionMapper.buildMenuItems().also { menuItems = it }
    }

    /** The settings behind the menu may have changed: the items are built again. */
    fun refreshTeamChatMenu() {
        menuItems = actionMapper.buildMenuItems()
    }

    /** The "new" drop-down is offered while it has items to show. */
    val isNewChatDropdownEnabled: Boolean
        get() = getMenuItems().any { it.isNotEmpty() }

    /** A picked menu item: its action goes to the page; an unknown item does nothing. */
    fun handleMenuItem(item: MenuItem2) {
        val action = actionMapper.resolveAction(item) ?: return
        postReaction(action)
    }

    /** A tab's "start a chat" button: the same picker as the menu's new chat (none without a messenger). */
    fun startNewChat() {
        val action = actionMapper.selectContactsAction() ?: return
        postReaction(action)
    }

    /** A tab's "join a channel" button: the same page as the menu's join channel. */
    fun onJoinClick() {
        postReaction(actionMapper.joinChannelAction())
    }

    /** The tab is shown on the tab bar (GUESS: the tab bar group's visible items, by tab key). */
    fun isTabVisible(tabKey: String?): Boolean {
        return TabGroupHelper.getTabBarCategory().tabItems.any { it.isVisible && it.tab.name == tabKey }
    }

    /** A value handed to the page's observers once per post. */
    class Event<T>(val value: T)

    /** The team chat page the view model works for while its view exists. */
    private var fragment: IMTeamChatFragment? = null

    /** The page body's tab bar, while the body is bound. */
    var tabBarController: IMTabBarController? = null

    /** The subpages open over the tab pages, the top one shown. */
    private val subpageDataStack = Stack<SubpageData>()

    /** The tab pages are shown (false while a subpage covers them). */
    val contentVisible: LiveData<Boolean> = MutableLiveData()

    /** A subpage with its own top bar is shown: the page's tab bars step aside. */
    val toolbarVisible: LiveData<Boolean> = MutableLiveData()

    /** The navigation tab bar is shown. */
    val progressVisible: LiveData<Boolean> = MutableLiveData()

    /** A search result was opened from the page's search (true): the page goes back to its chat list. */
    val searchStateLiveData: LiveData<Boolean> = MutableLiveData()

    /** A page to open in place of every open subpage. */
    val chatContentLiveData: LiveData<Event<SubpageData?>> = MutableLiveData()

    /** The subpage to go back to (null: close the top one). */
    val subpageOpenLiveData: LiveData<Event<SubpageData?>> = MutableLiveData()

    /** A subpage to open over the open ones. */
    val subpageEvents: LiveData<Event<SubpageData?>> = MutableLiveData()

    /** Back to the main chat list; true also closes every subpage. */
    val searchLiveData: LiveData<Event<Boolean?>> = MutableLiveData()

    /** The shown subpage is asked to scroll to its top. */
    val scrollToTopLiveData: LiveData<Unit> = MutableLiveData()

    /** The tabs the tab bar does not show, for the More tab. */
    val tabEvents: LiveData<List<TabEvent>> = MutableLiveData()

    /** The tab bar's refresh requests from the tab pages. */
    val chatSubfragment = ChatSubfragmentViewModel(viewModelScope)

    /** The shown tab page takes back first, while no subpage is open. */
    val contentView = object : BackPressable {
        override fun onBackPressed(): Boolean {
            if (subpageDataStack.isNotEmpty()) {
                return false
            }
            val page = fragment?.childFragmentManager?.fragments?.firstOrNull { it.isVisible && it is BackPressable }
            return (page as BackPressable?)?.onBackPressed() ?: false
        }
    }

    /** The shown subpage scrolls to its top. */
    val scrollHandlerAccess: ScrollHandler = ScrollHandler { (scrollToTopLiveData as MutableLiveData).value = Unit }

    fun getSubpageDataStack(): Stack<SubpageData> = subpageDataStack

    /** A tap on the page's search bar opens the team chat search (none while no page is attached). */
    override val searchBarHandler: SearchBarHandler = SearchBarHandler {
        val page = fragment ?: return@SearchBarHandler false
        ChatNavigationHelper.openSearchTab(page.activity, page, MessengerModule.getInstance().zoomMessenger, TabSource.MainTab.TEAM_CHAT)
        true
    }

    fun attachFragment(fragment: IMTeamChatFragment) {
        this.fragment = fragment
    }

    fun clearFragment() {
        fragment = null
        tabBarController = null
    }

    /** Opens a subpage over the open ones; null closes the top one. */
    fun postSubpageData(data: SubpageData?) {
        if (data == null) {
            (subpageOpenLiveData as MutableLiveData).value = Event(null)
        } else {
            (subpageEvents as MutableLiveData).value = Event(data)
        }
    }

    /** Opens a page in place of every open subpage. */
    fun openSubpage(data: SubpageData) {
        (chatContentLiveData as MutableLiveData).value = Event(data)
    }

    /** A subpage went back to its tab: the subpage closes and the tab is selected. */
    fun openSubpage(tabKey: String) {
        if (subpageDataStack.isNotEmpty()) {
            postSubpageData(null)
        }
        selectTab(tabKey)
    }

    /** Opens the page registered under this name as a subpage. */
    fun openContentFragment(name: String, args: Bundle?) {
        postSubpageData(SubpageData.fromName(name, args))
    }

    /** Selects the tab with this key; false when the tab bar has no such tab. */
    fun selectTab(tabKey: String): Boolean = fragment?.isTabVisible(tabKey) ?: false

    fun hideContent() {
        (contentVisible as MutableLiveData).value = false
    }

    fun showContent() {
        (contentVisible as MutableLiveData).value = true
    }

    fun hideToolbar() {
        (toolbarVisible as MutableLiveData).value = false
    }

    fun showToolbar() {
        (toolbarVisible as MutableLiveData).value = true
    }

    /** The navigation tab bar shows again (a page left its select mode). */
    fun showProgress() {
        (progressVisible as MutableLiveData).value = true
    }

    /** A subpage's own top bar shows again. */
    fun restoreTopBar() {
        showToolbar()
    }

    /** The drafts changed: the tab bar is made again (the drafts tab follows them). */
    fun notifyDraftsChanged() {
        chatSubfragment.notifyRefreshTabBar()
    }

    /** The page is back in front: the menu follows the settings again. */
    fun onResume() {
        refreshTeamChatMenu()
    }

    /** The floating button starts a new chat. */
    fun dispatchTabAction() {
        startNewChat()
    }

    /** The team chat tab was tapped twice: back to the main chat list, subpages closed. */
    fun postSessionTrue() {
        (searchLiveData as MutableLiveData).value = Event(true)
    }

    fun onSearchJump(jumped: Boolean?) {
        if (jumped == true) {
            (searchLiveData as MutableLiveData).value = Event(true)
        }
    }

    /**
     * The unread counts of the list pages now on screen, by tab key: each chip of the tab bar
     * shows its page's count (a tab whose page is not on screen shows none).
     */
    fun handleUnreadUpdate(unreadCounts: Map<String, Int>) {
        val controller = tabBarController ?: return
        controller.unreadCounts = unreadCounts
        TabGroupHelper.getTabBarCategory().tabItems.forEach { controller.refreshTabBadge(it) }
    }
}
