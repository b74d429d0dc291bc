/*
 * Clears the controller's tabs through its tab listener; does nothing when no listener is set.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0

internal class ClearTabsAction(private val controller: IMTabBarController) : Function0<Unit> {
    override fun invoke() {
        controller.tabListener?.clearTabs()
    }
}
