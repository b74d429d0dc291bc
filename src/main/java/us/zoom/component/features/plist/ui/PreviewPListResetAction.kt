package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState
import us.zoom.component.features.plist.data.PListItemData

internal class PreviewPListResetAction(private val searchMap: Map<String, MutableState<PListItemData>>) : (String) -> Unit {

    override fun invoke(id: String) {
        // Setting menuData to null removes the menu again. An unknown id changes nothing.
        searchMap[id]?.let {
            it.value = it.value.copy(
                menuData = null
            )
        }
    }
}
