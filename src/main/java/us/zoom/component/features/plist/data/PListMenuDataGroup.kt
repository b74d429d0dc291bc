/*
 * Holds up to four menu item lists, all empty by default; isAllEmpty is true only when every list
 * has no items.
 */
package us.zoom.component.features.plist.data

public data class PListMenuDataGroup(
    val group1: List<PListMenuItemData> = emptyList(),
    val group2: List<PListMenuItemData> = emptyList(),
    val group3: List<PListMenuItemData> = emptyList(),
    val group4: List<PListMenuItemData> = emptyList()
) {
    public val isAllEmpty: Boolean get() = group1.isEmpty() && group2.isEmpty() && group3.isEmpty() && group4.isEmpty()
}
