/*
 * Maps a tab item to the title of its tab as a character sequence.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal object TabTitleProvider : Function1<TabItem, CharSequence> {
    override fun invoke(tabItem: TabItem): CharSequence {
        return tabItem.tab.title
    }
}
