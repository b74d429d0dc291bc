/*
 * Declares the immutable value types used by hybrid navigation: search settings, right-hand bar
 * items, sub-navigation entries and the primary navigation item. Fields are private constructor
 * properties read through get or is accessors. Data class equality, hashing and copy still cover
 * every field, even though callers cannot read the properties by name.
 */
package us.zoom.unite.navigation

import us.zoom.prism.badge.NotifierBadgeStyle

object NavigationItems {

    data class SearchShowConfig(
        private val show: Boolean = false,
        private val sourceType: String = "",
        private val isLocalSearch: Boolean = false
    ) {
        fun isShowValue(): Boolean = show

        fun getSourceTypeText(): String = sourceType

        fun isLocalSearchEnabled(): Boolean = isLocalSearch
    }

    /**
     * Only actionId is required. The label defaults to empty, and the title and both icons may be
     * null.
     */
    data class NavBarRightItem(
        private val actionId: String,
        private val axLabel: String = "",
        private val title: String? = null,
        private val iconBase64: String? = null,
        private val darkIconBase64: String? = null
    ) {
        fun getActionIdText(): String = actionId

        fun getAxLabelText(): String = axLabel

        fun getTitleText(): String? = title

        fun getIconBase64Text(): String? = iconBase64

        fun getDarkIconBase64Text(): String? = darkIconBase64

        // Reports only the lengths of the base64 icons instead of their content.
        override fun toString(): String =
            "NavBarRightItem(actionId='$actionId', axLabel='$axLabel', title=$title, " +
                "iconBase64.length=${iconBase64?.length}, darkIconBase64.length=${darkIconBase64?.length})"
    }

    /**
     * Every field has a default, so SubNavigationItem() is a valid empty entry whose badge style
     * is NONE and whose count is 0.
     */
    data class SubNavigationItem(
        private val actionId: String = "",
        private val title: String = "",
        private val badgeType: NotifierBadgeStyle = NotifierBadgeStyle.NONE,
        private val badgeNumber: Int = 0
    ) {
        fun getActionIdValue(): String = actionId
        fun getTitleText(): String = title
        fun getBadgeTypeValue(): NotifierBadgeStyle = badgeType
        fun getBadgeNumberValue(): Int = badgeNumber
    }

    /**
     * Both fields are required and non-null. DefaultNavigationConfig decodes the icon text and
     * still builds the menu item if decoding fails.
     */
    data class PrimaryNavigationItem(
        private val axLabel: String, private val iconBase64: String
    ) {
        fun getAxLabelValue(): String = axLabel

        fun getIconBase64Text(): String = iconBase64

        // Reports only the length of the base64 icon instead of its content.
        override fun toString(): String =
            "PrimaryNavigationItem(axLabel=$axLabel, iconBase64.length=${iconBase64.length})"
    }
}
