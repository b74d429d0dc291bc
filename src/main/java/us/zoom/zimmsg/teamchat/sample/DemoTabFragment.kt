/*
 * Sets up a two-tab demo screen on the shared multi-tab base, where both tabs show a CLAllFragment
 * under the same team chat title string. showAsActivity hands the caller's Bundle unchanged to
 * SimpleActivity. Ids 0 and 1 in getTabList must match the branches in createTabFragment; any
 * other id produces no fragment.
 */
package us.zoom.zimmsg.teamchat.sample

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import unnamed.MultiTabState
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.FilterOptionViewModel
import us.zoom.zmsg.list.ListMenuState
import us.zoom.zmsg.list.TabData

class DemoTabFragment : AbsMultiTabFragment<Any, SampleDataFlowKey>() {

    companion object {
        @JvmStatic
        fun showAsActivity(fragment: Fragment, args: Bundle) {
            SimpleActivity.show(fragment, DemoTabFragment::class.java.name, args, 0, false, 1)
        }
    }

    override fun createTabFragment(data: TabData): Fragment? {
        return when (data.id) {
            0 -> {
                // Each call builds a new CLAllFragment with no arguments, the same for both ids.
                CLAllFragment()
            }

            1 -> {
                CLAllFragment()
            }

            else -> null
        }
    }

    override fun getFilterViewModel(): FilterOptionViewModel<SampleDataFlowKey>? {
        return null
    }

    override fun getTabKey(): String? {
        return null
    }

    override fun getTabList(): List<TabData> {
        return listOf(
            TabData(0, R.string.zm_tab_content_team_chat_419860, ""),
            TabData(1, R.string.zm_tab_content_team_chat_419860, ""),
        )
    }

    override fun getTopBarConfig(): ListMenuState {
        return ListMenuState().apply {
            titleResId = R.string.zm_tab_content_team_chat_419860
        }
    }
}
