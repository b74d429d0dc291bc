/*
 * Removes the given tab item through the controller's removeTab.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal class TabRemover(private val controller: IMTabBarController) : Function1<TabItem, Unit> {
    override fun invoke(tabItem: TabItem) {
        controller.removeTab(tabItem)
    }
}
