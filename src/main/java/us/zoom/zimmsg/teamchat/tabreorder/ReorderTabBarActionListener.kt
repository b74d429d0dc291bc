package us.zoom.zimmsg.teamchat.tabreorder

/**
 * Hears what the user changed in the tab reorder list, so the screen can tell whether there is
 * anything to save.
 */
interface ReorderTabBarActionListener {
    /** A tab was dragged to another place (called when the drag ends). */
    fun onItemMoved()

    /** A tab was moved between the tab bar and "More" with its add or remove button. */
    fun onItemPinChanged()
}
