/*
 * Holds the display state of one navigation tab: icon and name resource ids, a badge count, a
 * badge style, an optional custom badge description, a key, a checked flag and a tab id. Icon,
 * badge count, badge style, checked state and tab id change through the setters. Name, key and
 * badge description are fixed at construction. Identity rests on the name resource alone, so
 * equals, hashCode and the initial tab id all derive from nameRes.
 */
package us.zoom.android.navigation

import android.view.View
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle

class NavigationTabData(
    private var iconRes: Int,
    private val nameRes: Int,
    private var badgeCount: Int,
    private var badgeStyle: NotifierBadgeStyle,
    private val key: String?,
    private val badgeInfo: NotifierBadgeDrawable.CustomBadgeDescription?
) :
    NavigationItem2, CheckableTabItem, TabDetail {

    companion object {

        /**
         * One shared instance with all-zero ids. Its setters are live, so a badge or icon set on
         * it is seen by every caller of getEmpty.
         */
        private val EMPTY = NavigationTabData(
            0, 0, 0,
            NotifierBadgeStyle.NONE, null, null
        )

        @JvmStatic
        fun getEmpty(): NavigationTabData {
            return EMPTY
        }
    }

    private var view: View? = null

    private var checked = false
    /**
     * Starts as the name resource id, so getTabId equals getName until setTabId assigns another
     * value.
     */
    private var tabId = nameRes

    override fun setBadgeStyle(style: NotifierBadgeStyle) {
        badgeStyle = style
    }

    override fun setBadgeCount(count: Int) {
        badgeCount = count
    }

    override fun getBadgeCount(): Int {
        return badgeCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class and compares only name ids, so two tabs with nameRes 5 but
        // different icons or badges are equal.
        return if (NavigationTabData::class.java != other?.javaClass) false
        else getName() == (other as NavigationTabData).getName()
    }

    override fun getBadgeStyle(): NotifierBadgeStyle {
        return badgeStyle
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun getIcon(): Int {
        return iconRes
    }

    override fun setIcon(icon: Int) {
        iconRes = icon
    }

    override fun getName(): Int {
        return nameRes
    }

    override fun getTabId(): Int {
        return tabId
    }

    /**
     * Matches equals: the hash is the name id, so equal tabs hash alike.
     */
    override fun hashCode(): Int {
        return getName()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun getBadgeType(): NotifierBadgeDrawable.CustomBadgeDescription? {
        return badgeInfo
    }

    override fun getBadgeView(): View? {
        return view
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toString(): String {
        // Resolves nameRes through resources unless it is 0, as on the shared empty tab.
        if (getName() == 0) return "ZmNavigationTabData(0)"
        return "ZmNavigationTabData(" + getAppContext().getString(getName()) + ")"
    }

    override fun getKey(): String? {
        return key
    }

    /**
     * The builder hands the tab's title in as its key.
     */
    override fun getTitle(): String? {
        return key
    }

    override fun setTabId(tabId: Int) {
        this.tabId = tabId
    }
}
