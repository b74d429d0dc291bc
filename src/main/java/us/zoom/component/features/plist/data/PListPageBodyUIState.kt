package us.zoom.component.features.plist.data

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * With the default-constructed group list, a page body state can be created with no
 * arguments.
 */
data class PListPageBodyUIState(
    val groups: SnapshotStateList<PListItemDataGroup> = SnapshotStateList(),
)
