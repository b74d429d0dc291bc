/*
 * Builds, only when invoked, the message for a select index outside the tab data from the index
 * and fixed text.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0
import unnamed.BundleFactory

internal class SelectOutOfRangeMessage(private val index: Int) : Function0<String> {
    override fun invoke(): String {
        return BundleFactory.concat(index, "[onSelect] out of the range of the tabsData: index=")
    }
}
