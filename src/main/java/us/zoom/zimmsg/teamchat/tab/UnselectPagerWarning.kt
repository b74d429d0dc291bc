/*
 * Logs an error when a tab is unselected but there are not enough pages for it.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0
import us.zoom.core.helper.LogHelper

internal object UnselectPagerWarning : Function0<Unit> {
    override fun invoke() {
        LogHelper.e("IMTabBarController", "[onUnselect] pager number is not enough.")
    }
}
