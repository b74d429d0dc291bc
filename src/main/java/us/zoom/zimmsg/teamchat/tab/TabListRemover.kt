/*
 * Removes each tab in the given list through the controller, in list order; an empty list does
 * nothing.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal class TabListRemover(private val controller: IMTabBarController) : Function1<List<TabItem>, Unit> {
    override fun invoke(tabs: List<TabItem>) {
        tabs.forEach {
            controller.removeTab(it)
        }
    }
}
