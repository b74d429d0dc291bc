/*
 * Selects the tab chip named by a session action event's value on the tab bar; when that value is
 * null it only writes a debug log line.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.core.helper.LogHelper
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zmsg.sessionaction.SessionActionEvent

internal class GotoTabObserver(private val tabBar: ZMPrismChipTabLayout) : Function1<SessionActionEvent<String>, Unit> {
    override fun invoke(event: SessionActionEvent<String>) {
        event.value()?.let {
            tabBar.selectChip(it)
        } ?: LogHelper.d("IMTabBarController", "[gotoTabEvent\$observe] event's value is null.")
    }
}
