/*
 * Builds a fixed sample context menu for one item in a preview list, keyed by item id. Invoking it
 * with an id replaces that item's menuData with four groups of menu entries.
 * PreviewPListResetAction clears the menu again through the same kind of map.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.runtime.MutableState
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.videomeetings.R

/**
 * searchMap is only read here. An id that is not in it makes invoke do nothing. The MutableState
 * objects are shared with whoever built the map, so writes here reach the code reading those
 * states.
 */
internal class PreviewPListSelectAction(private val searchMap: Map<String, MutableState<PListItemData>>) : (String) -> Unit {

    /**
     * Each call builds fresh lists, so invoking twice for the same id still assigns a new value.
     * Only the second group's item carries an icon as well as a label.
     */
    override fun invoke(id: String) {
        // Replaces the whole value with a copy so observers of the state see a new item; every
        // field except menuData keeps its value.
        searchMap[id]?.let { state ->
            state.value = state.value.copy(
                menuData = PListMenuDataGroup(
                    group1 = arrayOf(
                        PListMenuItemData(R.string.zm_mi_chat),
                        PListMenuItemData(R.string.zm_btn_stop_video),
                    ).asList(),
                    group2 = listOf(
                        PListMenuItemData(
                            R.string.zm_video_action_item_pin_user_video_347908,
                            R.drawable.icon_ve_blur_for_videobox
                        )
                    ),
                    group3 = arrayOf(
                        PListMenuItemData(R.string.zm_mi_make_host),
                        PListMenuItemData(R.string.zm_mi_assign_cohost),
                        PListMenuItemData(R.string.zm_btn_rename),
                    ).asList(),
                    group4 = arrayOf(
                        PListMenuItemData(R.string.zm_mi_put_on_waiting),
                        PListMenuItemData(R.string.zm_btn_remove),
                    ).asList()
                )
            )
        }
    }
}
