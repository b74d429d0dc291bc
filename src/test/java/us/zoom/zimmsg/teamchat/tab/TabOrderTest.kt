package us.zoom.zimmsg.teamchat.tab

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarViewModel

/** A tab order saved from the reorder sheet decides which tabs the tab bar shows ("All" first, "More" last). */
@RunWith(RobolectricTestRunner::class)
class TabOrderTest {

    @Test
    fun theTabBarShowsTheTabsTheSavedOrderPinsToIt() {
        val groups = TabGroupHelper.createDefaultCategories()
        TabGroupHelper.addTabKeyToFirstCategory(groups, MMCLTabItemDef.CHANNELS.tabKey())
        TabGroupHelper.addTabKeyToFirstCategory(groups, MMCLTabItemDef.DIRECTION_MESSAGES.tabKey())
        TabGroupHelper.addTabKeyToLastCategory(groups, MMCLTabItemDef.STARRED.tabKey())
        ReorderTabBarViewModel(ApplicationProvider.getApplicationContext<Application>()).updateTabList(groups)

        val helper = IMTabBarController.TabBarHelper()
        helper.refreshTabList()

        assertEquals(listOf("All", "Channels", "DMs", "More"), helper.tabList.value!!.map { it.tab.name })
    }
}
