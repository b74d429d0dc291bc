package us.zoom.component.features.plist.data

import androidx.compose.runtime.MutableState
import java.util.UUID
import us.zoom.component.features.plist.api.PListItem2

/**
 * Data of one participant list item.
 *
 * @property id item id.
 * @property user user data of this item.
 * @property isDataReady whether the data is ready.
 * @property collapsed whether the item is collapsed.
 * @property subData sub content data.
 * */
data class PListItemData(
    val id: String = UUID.randomUUID().toString(),
    val groupKey: String = "",
    val searchKey: String = "",
    val user: PListItem2? = null,
    val isDataReady: Boolean = false,
    val displayData: PListItemDisplayData = PListItemDisplayData(),
    val menuData: PListMenuDataGroup? = null,
    val collapsed: Boolean = false,
    val subData: List<MutableState<PListItemData>> = emptyList(),
)
