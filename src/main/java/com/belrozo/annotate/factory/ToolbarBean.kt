/*
 * Describes one toolbar entry, exposing its view type's ordinal as the item type.
 */
package com.belrozo.annotate.factory

import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType
import us.zoom.uicommon.widget.recyclerview.ItemTypeProvider

data class ToolbarBean constructor(
    val name: ToolbarViewName,
    val type: ToolbarViewType,
    var iconRes: Int,
    var axRes: Int,
    var axStr: String? = null,
    var isSelected: Boolean = false,
) : ItemTypeProvider {

    override fun getItemType(): Int {
        // Reordering the ToolbarViewType constants changes every returned item type.
        return type.ordinal
    }

}
