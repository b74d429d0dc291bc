/*
 * Builds, only when invoked, the message for an unselect index outside the tab data from the index
 * and fixed text.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0
import unnamed.BundleFactory

internal class UnselectOutOfRangeMessage(private val index: Int) : Function0<String> {

    override fun invoke(): String {
        return BundleFactory.concat(index, "[onUnselect] out of the range of the tabsData: index=")
    }
}
