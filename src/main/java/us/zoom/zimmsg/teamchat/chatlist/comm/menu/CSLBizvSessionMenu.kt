/*
 * Shows a long-press context menu for a chat list item and routes the chosen entry to a view model
 * shared through the owner's ViewModelStore. showMenuFor asks CSLBizvMenuViewModel for the
 * entries, fills a MenuAdapter and shows a SimpleContextMenuDialog. A click goes through
 * onItemClick to performAction, and the action id is then posted to actionData for outside
 * observers. bind must run first: it attaches the pause-time dismissal, binds the view model and
 * observes its jumpTarget and firstMuteTip events. contextMenuDialog holds the single open dialog,
 * which is replaced on each show and cleared on pause.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.menu

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.belrozo.videobox.fragment.SimpleMessageDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.module.TeamChatMenuBase
import us.zoom.zimmsg.teamchat.chatlist.comm.FilteredChatList
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.util.ChatSessionHelper
import us.zoom.zmsg.BuddyAvatarHelper
import us.zoom.zmsg.dataflow.MMViewBinder
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.dataflow.IZMViewModelKt
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.model.ContextMenuItem
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zmsg.view.mm.ChatListItem

class CSLBizvSessionMenu(
    owner: ViewModelStoreOwner,
    chatListComm: FilteredChatList,
    deepLinkViewModel: DeepLinkViewModel,
    teamChatViewModel: IMTeamChatViewModel
) : TeamChatMenuBase(), MMViewBinder {
    /**
     * The open menu, or null when none is shown; hideContextMenu dismisses it before a new one is
     * built.
     */
    private var contextMenuDialog: SimpleContextMenuDialog? = null

    /**
     * The key copies the one ViewModelProvider.get(Class) uses, so any caller asking this store
     * for the class gets the same instance; the factory only runs when the store has none yet.
     * Creation extras come from the owner when it supplies defaults, otherwise Empty.
     */
    private val viewModel: CSLBizvMenuViewModel = run {
        val factory = TeamChatMenuViewModelFactory(chatListComm, deepLinkViewModel, teamChatViewModel)

        val provider = ViewModelProvider(owner.viewModelStore, factory, (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)

        val modelClass = CSLBizvMenuViewModel::class
        // qualifiedName is null only for local or anonymous classes, which cannot be keyed.
        val canonicalName = modelClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val vmName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        val vm = provider.get(vmName, modelClass.java) as CSLBizvMenuViewModel
        vm
    }

    /**
     * Receives either a clicked item's action id or 5/6 from applyState; postValue lets callers
     * post from any thread, but several posts before delivery reach observers as the last value
     * only.
     */
    private val mutableAction = MutableLiveData<Any>()
    val actionData: LiveData<Any> = mutableAction

    override fun bind(fragment: Fragment, owner: MMViewOwner) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            // Closing the menu on pause keeps a dialog from outliving the screen that opened it.
            override fun onPause(owner: LifecycleOwner) {
                dismissContextMenu(this@CSLBizvSessionMenu)
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })

        // Without a lifecycle owner the pause observer stays attached, but the view model is
        // neither bound nor observed, so jump and mute events go unhandled.
        val lifecycleOwner = owner.lifecycleOwner ?: return

        IZMViewModelKt.bindViewModel(viewModel, fragment, MessengerModule.getMessengerInstance())

        val vModel = viewModel

        vModel.jumpTarget.observe(lifecycleOwner) {
            showDetailFor(this, it)
        }
        vModel.firstMuteTip.observe(lifecycleOwner) {
            showMuteReminder(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    // return true if displayed
    fun showMenuFor(fragment: Fragment, messengerInstance: MessengerInstance, item: ChatListItem, showReadUnread: Boolean = true): Boolean {
        val ctx = fragment.context ?: return false

        // Runs before the entries are built, so a failed attempt still leaves no stale menu open.
        hideContextMenu()

        val actions = viewModel.buildContextMenu(fragment, messengerInstance, item, showReadUnread)
        if (actions.isNullOrEmpty()) {
            return false
        }

        return showContextMenu(ctx, messengerInstance, item, actions)
    }

    private fun showContextMenu(context: Context, messengerInstance: MessengerInstance,
                                item: ChatListItem,
                                actions: List<ContextMenuItem>): Boolean {
        // Reset first so that an early return on a missing fragment manager leaves no dialog
        // recorded.
        contextMenuDialog = null
        val fm = getHostFragmentManager() ?: return false
        val adapter = MenuAdapter(context, this)
        adapter.addAll(actions)

        // The click callback passes the adapter position, which onItemClick resolves back to a
        // ContextMenuItem.
        val dialog = SimpleContextMenuDialog.builder(context)
            .setAdapter(adapter) { view, position ->
                onItemClick(adapter, this, messengerInstance, item, view, position)
            }
            .build()
        dialog.show(fm)
        contextMenuDialog = dialog
        return true
    }

    private fun hideContextMenu() {
        contextMenuDialog?.dismiss()
        contextMenuDialog = null
    }

    private fun showDetail(item: ChatListItem) {
        // Does nothing when there is no host activity.
        ChatSessionHelper.openChatSession(getHostActivity() ?: return, item.sessionId, msgApp, item.navContext)
    }

    fun applyState(messengerInstance: MessengerInstance, data: ChatListItem, read: Boolean) {
        viewModel.setUnreadState(messengerInstance, data, read)
        // Posts 5 when marking read and 6 otherwise, after the state change has been handed to the
        // view model.
        mutableAction.postValue(if (read) 5 else 6)
    }

    private fun showMuteReminderDialog() {
        SimpleMessageDialog.newInstance(R.string.zm_msg_turn_off_notifications_unless_mentioned_459625)
            .setButtonText(R.string.zm_btn_got_it)
            .show(getHostFragmentManager(), SimpleMessageDialog::class.java.name)
        PreferenceUtil.saveBooleanValue("ZM_MM_FIRST_MUTE_GROUP", false)
    }

    class MenuAdapter(context: Context, private val menu: CSLBizvSessionMenu) : ListAdapter2<ContextMenuItem>(context) {
        override fun getItemText(item: Any?): String {
            // The text is resolved against the menu's messenger instance; a null result shows as
            // an empty string.
            return BuddyAvatarHelper.getMenuItemText(getSessionApp(menu), item).orEmpty()
        }
    }

    companion object {
        private const val TAG = "CSL_BizvSessionMenu"

        /**
         * The companion helpers only forward to private members, so the lambdas and the adapter
         * reach the menu through them.
         */
        private fun dismissContextMenu(menu: CSLBizvSessionMenu) {
            menu.hideContextMenu()
        }

        private fun showMuteReminder(menu: CSLBizvSessionMenu) {
            menu.showMuteReminderDialog()
        }

        private fun showDetailFor(menu: CSLBizvSessionMenu, item: ChatListItem) {
            menu.showDetail(item)
        }

        private fun getSessionApp(menu: CSLBizvSessionMenu): MessengerInstance {
            return menu.msgApp
        }

        private fun onItemClick(adapter: MenuAdapter, menu: CSLBizvSessionMenu, messengerInstance: MessengerInstance,
                                item: ChatListItem,
                                viewField: View, position: Int) {
            // A position with no item ends the click silently, with no action run or posted.
            val data = adapter.getItem(position) as ContextMenuItem? ?: return

            menu.viewModel.performAction(messengerInstance, data.action, item)
            // Posted only after performAction returns, so observers of actionData see each click
            // once the view model has handled it.
            menu.mutableAction.postValue(data.action)
        }
    }
}
