package us.zoom.zimmsg.teamchat.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.menu.MenuItem2
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.viewmodel.menu.TeamChatActionMapper
import us.zoom.zmsg.dataflow.DataflowAction
import us.zoom.zmsg.dataflow.IZMViewModel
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
}
