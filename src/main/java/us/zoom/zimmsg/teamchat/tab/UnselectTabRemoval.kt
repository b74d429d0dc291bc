/*
 * Unselects the chip at the given index by unchecking its button when the reference still holds
 * one, then asks the tab listener to remove that tab by tag, index and layout. The result is null
 * when no listener is set, and a tag that is not a String throws.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function0
import us.zoom.prism.chip.tab.ZMPrismChipTab
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

internal class UnselectTabRemoval(
    private val items: List<ZMPrismChipTabLayout.TabChipItem>,
    private val index: Int,
    private val controller: IMTabBarController,
    private val parent: ZMPrismChipTabLayout
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        return items[index].let {
            val tabChipButton = it.buttonReference?.get() as ZMPrismChipTab?
            tabChipButton?.isChecked = false
            controller.tabListener?.removeTab(it, it.tag as String, index, parent)
        }
    }
}
