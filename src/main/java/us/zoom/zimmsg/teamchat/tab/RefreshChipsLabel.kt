/*
 * Turns a tab chip into the string form of its tag; a null tag gives the text null.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout

internal object RefreshChipsLabel : Function1<ZMPrismChipTabLayout.TabChipItem, CharSequence> {
    override fun invoke(item: ZMPrismChipTabLayout.TabChipItem): CharSequence {
        return item.tag.toString()
    }
}
