package us.zoom.zimmsg.teamchat.tab.repository

import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabEntry
import us.zoom.zmdb.ZMDB

/**
 * The team chat tabs the user can order, and the order they chose, kept in the engine's key-value
 * store as "name:index:pinType" entries, one a line.
 */
object TabCatalog {
    private const val SECTION = "team_chat"
    private const val KEY_TAB_ORDER = "tab_order"

    /** The key a tab is saved under: its name, for a known tab; null otherwise. */
    fun getResKeyForName(name: String): String? = MMCLTabItemDef.fromTabKey(name)?.tabKey()

    /** The pin type of a tab group: 1 for the tab bar, 0 for the More list. */
    fun getCategoryType(groupKey: String): Int = if (groupKey == TabGroupHelper.getTabBarCategory().key) 1 else 0

    /** The saved order, or null before the user saved one. */
    fun savedTabs(): List<TabEntry>? {
        val text = ZMDB.getInstance().getString(KEY_TAB_ORDER, SECTION, null) ?: return null
        return text.lines().mapNotNull { line ->
            val parts = line.split(':')
            if (parts.size == 3) TabEntry(parts[0], parts[1].toLong(), parts[2].toInt()) else null
        }
    }

    fun saveTabs(tabs: List<TabEntry>): Boolean =
        ZMDB.getInstance().putString(KEY_TAB_ORDER, SECTION, tabs.joinToString("\n") { "${it.name}:${it.index}:${it.pinType}" })

    /** The default order: "All" and the default tabs on the tab bar, the other tabs under More. */
    fun defaultTabs(): List<TabEntry> {
        val bar = listOf(MMCLTabItemDef.ALL.tabKey()) + TabGroupHelper.getDefaultTabKeys(true)
        val more = TabGroupHelper.getAllTabKeys(true).filter { it !in bar }
        return bar.mapIndexed { index, name -> TabEntry(name, index.toLong(), 1) } +
            more.mapIndexed { index, name -> TabEntry(name, (bar.size + index).toLong(), 0) }
    }
}
