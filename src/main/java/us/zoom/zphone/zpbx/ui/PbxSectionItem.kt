/*
 * Builds a section row from a title and subtitle. selectedText is shown as secondary text, and the
 * row is marked selected and checked, only when selected is true.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.uicommon.model.BaseListItem

class PbxSectionItem(title: String, subtitle: String, selected: Boolean, selectedText: String) : BaseListItem() {
    companion object {
        const val DEFAULT_TYPE = 0
    }

    val title: String

    init {
        this.title = title
        setSubtitle(subtitle)
        setSecondaryText(if (!selected) null else selectedText)
        setStyle(BaseListItem.STYLE_DEFAULT)
        setIconRes(0)
        setSelected(selected)
        setChecked(selected)
    }
}
