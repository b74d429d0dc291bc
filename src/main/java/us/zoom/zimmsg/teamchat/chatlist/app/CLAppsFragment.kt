/*
 * Fills the apps tab of the team chat list by plugging app-specific pieces into the shared chat
 * list fragment. One AppSessionFilter is built along with the fragment, while the AppsDataSource
 * over that filter and the fragment-scoped AppsChatListModule view model are created only on first
 * request and reused after. The overridden getters hand these to the base class, together with the
 * APPS tab definition, the empty-list art and tip, and a false show/hide menu flag.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.view.mm.ChatListItem

class CLAppsFragment : IMCommChatListFragment() {

    companion object {

        private const val TAG = "CLAppsFragment"

        @JvmStatic
        fun showAsActivity(context: Fragment) {
            // The bundle stays empty, so the fragment, found by its class name, opens with no
            // arguments.
            val bundle = Bundle()
            SimpleActivity.show(
                context,
                CLAppsFragment::class.java.name,
                bundle,
                0,
                false, 1
            )
        }
    }

    // Held as explicit Lazy instances so no private getter clashes with the overridden getters below.
    private val filterViewModel: Lazy<AppsChatListModule> = lazy {
        ViewModelProvider(this)[AppsChatListModule::class.java]
    }

    /**
     * Created eagerly, so the lazily built data source below wraps this same filter instance
     * rather than a new one.
     */
    private val dataFilter: ChatListConfig = AppSessionFilter()
    private val dataSource: Lazy<AppsDataSource> = lazy {
        AppsDataSource(getDataFilter())
    }

    override fun getTabDef(): MMCLTabItemDef =
        MMCLTabItemDef.APPS

    override fun getEmptyConfigNoFilter(): MMListEmptyConfig {
        return MMListEmptyConfig(
            R.drawable.ic_im_chat_list_empty_apps,
            R.string.zm_im_tab_empty_tips_apps_902560
        )
    }

    override fun getDataFilter(): ChatListConfig {
        return dataFilter
    }

    override fun getFilterViewModel(): AppsChatListModule {
        return filterViewModel.value
    }

    override fun getDataSource(): ListSource<String, ChatListItem> {
        return dataSource.value
    }

    override fun getLogTag(): String {
        return TAG
    }

    override fun getShowHideMenu(): Boolean = false
}
