package us.zoom.component.features.plist.data

import unnamed.PListGroupsState

/**
 * With the default-constructed PListGroupsState, a page body state can be created with no
 * arguments.
 */
data class PListPageBodyUIState(
    val groups: PListGroupsState = PListGroupsState(),
)
