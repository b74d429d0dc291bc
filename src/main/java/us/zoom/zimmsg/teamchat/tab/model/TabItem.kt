package us.zoom.zimmsg.teamchat.tab.model

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/**
 * A tab in a tab group: what it is (tab), its place in the saved order (index), whether it is on
 * screen, selected and enabled for the account.
 */
class TabItem(
    val group: TabGroup,
    descriptor: TabDescriptor,
    var index: Int,
    var isVisible: Boolean,
    var isSelected: Boolean,
    var isEnable: Boolean,
) {
    val tab: TabDescriptor = descriptor

    /** The tab's definition, found by its key. */
    fun getTabDef(): MMCLTabItemDef = MMCLTabItemDef.fromTabKey(tab.name)!!
}
