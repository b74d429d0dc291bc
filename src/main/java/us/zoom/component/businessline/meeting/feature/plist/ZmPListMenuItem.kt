/*
 * Adapts a title resource, an optional drawable, a checked flag and a click lambda to PListItem.
 * getStatus returns the title resource, getBadgeCount returns the icon, isChecked returns the flag
 * and getClickAction returns the lambda, all unchanged.
 */
package us.zoom.component.businessline.meeting.feature.plist

import us.zoom.component.features.plist.api.PListItem

class ZmPListMenuItem(
    private val titleRes: Int,
    private val icon: Int? = null,
    private val checked: Boolean = true,
    private val onClick: () -> Unit = {},
) : PListItem {

    companion object {
        private const val LOG_TAG = "ZmPListMenuItem"
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun getStatus(): Int {
        return titleRes
    }

    override fun getBadgeCount(): Int? {
        return icon
    }

    override fun getClickAction(): () -> Unit {
        return onClick
    }
}
