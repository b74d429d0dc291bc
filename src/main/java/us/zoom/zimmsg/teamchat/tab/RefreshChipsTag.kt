/*
 * Turns a tab chip into its tag's string form, falling back to the text null when the tag is
 * absent.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

internal object RefreshChipsTag : Function1<ZMPrismChipTabLayout.TabChipItem, CharSequence> {
    override fun invoke(item: ZMPrismChipTabLayout.TabChipItem): CharSequence {
        return item.tag?.toString() ?: "null"
    }
}
