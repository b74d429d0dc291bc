/*
 * Holds one toolbar item's name, type, icon, accessibility resources and selection flag.
 */
package us.zoom.feature.annotate.toolbar.factory

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewType
import us.zoom.uicommon.widget.recyclerview.ItemTypeProvider

data class ToolbarBean(
    val name: ToolbarViewName,
    val type: ToolbarViewType,
    var iconRes: Int,
    var axRes: Int,
    var axStr: String? = null,
    var isSelected: Boolean = false
): ItemTypeProvider {
    override fun getItemType(): Int {
        // The item type is the enum ordinal, so reordering ToolbarViewType constants changes item
        // types.
        return type.ordinal
    }
}
