/*
 * Header flags default to hidden, and the more-menu data is null until supplied.
 */
package us.zoom.component.features.plist.data

data class PListPageHeaderUIState(
    val showInvite: Boolean = false,
    val showMore: Boolean = false,
    val showClose: Boolean = false,
    val moreMenuData: PListMenuDataGroup? = null
)
