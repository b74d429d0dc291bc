package us.zoom.zimmsg.teamchat.tab.model

/**
 * A tab in the user's saved tab order: its name (the tab key), its place and where it is pinned
 * (1: the tab bar, 0: the More list).
 */
class TabEntry(val name: String, var index: Long, var pinType: Int)

fun List<TabEntry>.containsTabName(name: String): Boolean = any { it.name == name }

/** Keeps the first entry of each name, in place; the same list is returned. */
fun MutableList<TabEntry>.removeDuplicateTabs(): MutableList<TabEntry> {
    val seen = HashSet<String>()
    removeAll { !seen.add(it.name) }
    return this
}
