package us.zoom.component.features.plist.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import java.util.UUID

/**
 * Group of participant list items.
 *
 * @property id group id.
 * @property showCountOnLabel whether to show the count on the label.
 * @property labelData group label data.
 * @property itemDataList participant list items.
 * @property onToggle label toggle callback.
 * */
@Stable
data class PListItemDataGroup(
    val id: String = UUID.randomUUID().toString(),
    val showCountOnLabel: Boolean = false,
    val labelData: MutableState<PListLabelData> = mutableStateOf(PListLabelData()),
    val itemDataList: MutableState<List<MutableState<PListItemData>>> = mutableStateOf(emptyList()),
    val onToggle: (Boolean) -> Unit = {},
)
