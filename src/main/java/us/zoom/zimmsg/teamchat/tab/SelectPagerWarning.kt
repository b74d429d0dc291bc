/*
 * Logs an error when a tab is selected but there are not enough pages for it.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0
import us.zoom.core.helper.LogHelper

internal object SelectPagerWarning : Function0<Unit> {
    override fun invoke() {
        LogHelper.e("IMTabBarController", "[onSelect] pager number is not enough.")
    }
}
