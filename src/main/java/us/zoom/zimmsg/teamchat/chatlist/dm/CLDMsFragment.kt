/*
 * Chat list fragment tied to the DIRECTION_MESSAGES tab, filling the IMCommChatListFragment hooks
 * with its own filter, view model and data source. DirectMessagesDataSource is built lazily from
 * the same DirectMessageFilter that getDataFilter returns, so list loading and filtering share one
 * configuration. The empty state's button starts a new chat through teamChatViewModel.
 * showAsActivity opens the fragment in a SimpleActivity, with show_sub_topbar set in its
 * arguments.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import androidx.lifecycle.ViewModelProvider
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.view.mm.ChatListItem

class CLDMsFragment() : IMCommChatListFragment() {
    companion object {
        private const val TAG = "CLDMsFragment"

        private fun onEmptyConfigClick(fragment: CLDMsFragment, actionIcon: View) {
            fragment.emptyConfigNoFilterClick(actionIcon)
        }

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            // The arguments bundle is the only thing passed to the new fragment; here it carries
            // show_sub_topbar.
            val args = Bundle()
            args.putBoolean("show_sub_topbar", true)
            SimpleActivity.show(fragment, CLDMsFragment::class.java.name, args, 0, false, 1)
        }
    }

    /**
     * One instance per fragment, shared by getDataFilter and the lazily built data source.
     */
    private val filter: DirectMessageFilter = DirectMessageFilter()

    /**
     * Lazy, so viewModelStore is only read on first use, when the fragment must already be
     * attached. The key matches ViewModelProvider's default key, so this is the same instance
     * get(Class) would return from this store.
     */
    private val filterModule: DirectMessagesModule by lazy {
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = DirectMessagesModule::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val vmName = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"

        val vm = provider.get(vmName, modelClass.java) as DirectMessagesModule

        vm
    }

    /**
     * Built on first access, from the filter that getDataFilter returns.
     */
    private val dataSources by lazy {
        DirectMessagesDataSource(getDataFilter())
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getTabDef(): MMCLTabItemDef {
        return MMCLTabItemDef.DIRECTION_MESSAGES
    }

    override fun getEmptyConfigNoFilter(): MMListEmptyConfig {
        // The click lambda goes through the companion helper to reach the private handler.
        return MMListEmptyConfig(
            R.drawable.ic_im_chat_list_empty_all,
            R.string.zm_im_tab_empty_tips_all_902560,
            0,
            R.string.zm_btn_channel_start_new_chat_323431,
            { onEmptyConfigClick(this, it) })
    }

    override fun getFilterViewModel(): DirectMessagesModule {
        return filterModule
    }

    override fun getDataSource(): ListSource<String, ChatListItem> {
        return dataSources
    }

    override fun getDataFilter(): ChatListConfig {
        return filter
    }

    private fun emptyConfigNoFilterClick(actionIcon: View) {
        teamChatViewModel.startNewChat()
    }
}
