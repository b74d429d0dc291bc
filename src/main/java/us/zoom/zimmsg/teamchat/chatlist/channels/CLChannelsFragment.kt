/*
 * Fills the channels tab of the team chat list by plugging channel-specific pieces into the shared
 * chat list fragment. A ChannelSessionFilter is built along with the fragment, while the
 * ChannelsDataSource over it and the fragment-scoped ChannelsChatListModule view model are created
 * on first request and reused after. The overridden getters pass these to the base class, along
 * with the CHANNELS tab definition and an empty-list state that carries a join action.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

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

class CLChannelsFragment : IMCommChatListFragment() {

    companion object {

        private const val TAG = "CLChannelsFragment"

        @JvmStatic
        fun showAsActivity(activity: Fragment) {
            // Opened by class name with an empty bundle, so no arguments reach the new fragment.
            val bundle = Bundle()
            SimpleActivity.show(
                activity,
                CLChannelsFragment::class.java.name,
                bundle,
                0,
                false, 1
            )
        }
    }

    // Held as explicit Lazy instances so no private getter clashes with the overridden getters below.
    private val filterViewModel: Lazy<ChannelsChatListModule> = lazy {
        ViewModelProvider(this)[ChannelsChatListModule::class.java]
    }

    private val dataFilter: ChatListConfig = ChannelSessionFilter()

    private val dataSource: Lazy<ChannelsDataSource> = lazy {
        ChannelsDataSource(getDataFilter())
    }

    override fun getTabDef(): MMCLTabItemDef =
        MMCLTabItemDef.CHANNELS

    override fun getDataFilter(): ChatListConfig {
        return dataFilter
    }

    override fun getFilterViewModel(): ChannelsChatListModule {
        return filterViewModel.value
    }

    override fun getDataSource(): ListSource<String, ChatListItem> {
        return dataSource.value
    }

    override fun getEmptyConfigNoFilter(): MMListEmptyConfig {
        // The trailing lambda reads teamChatViewModel only when it runs, not while this config is
        // being built.
        return MMListEmptyConfig(
                R.drawable.ic_im_chat_list_empty_channels,
                R.string.zm_im_tab_empty_tips_channels_902560,
                0,
                R.string.zm_btn_join_public_group_326355,
                { teamChatViewModel.onJoinClick() }
        )
    }

    override fun getLogTag(): String {
        return TAG
    }
}
