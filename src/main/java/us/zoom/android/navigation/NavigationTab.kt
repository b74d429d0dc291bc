/*
 * Presents one tab in the navigation bar, keeping its data in a NavigationTabData and routing
 * visible changes to the tabs controller of the navigation context. Builder first asks the view
 * model for existing tab data under the config name and builds new data from its own fields only
 * when none is found. Getters read through to tabData; badge style and count setters also notify
 * the controller, while checked and icon changes only update the data. Tab state starts as the
 * config state and is kept apart from tabData.
 */
package us.zoom.android.navigation

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import us.zoom.prism.badge.NotifierBadgeDrawable.CustomBadgeDescription
import us.zoom.prism.badge.NotifierBadgeStyle

class NavigationTab private constructor(
    val pageConfig: ZmNavigationItem,
    val navigationContext: ZmNavigationContext,
    val tabData: NavigationTabData,
) : CheckableTabItem by tabData, TabDetail by tabData, TabStateHolder {

    private var tabState: TabIdentifier = pageConfig.state

    class Builder(private val pageConfig: ZmNavigationItem) {

        private var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        private var badgeType: CustomBadgeDescription? = null
        private var title: String? = null

        private var badgeCount = 0

        /**
         * Stays -1 unless setTabId is called.
         */
        private var tabId = -1

        fun setTabId(@IdRes tabId: Int): Builder {
            this.tabId = tabId
            return this
        }

        fun setBadgeStyle(style: NotifierBadgeStyle): Builder {
            this.badgeStyle = style
            return this
        }

        fun setBadgeType(description: CustomBadgeDescription): Builder {
            this.badgeType = description
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setBadgeCount(count: Int): Builder {
            this.badgeCount = count
            return this
        }

        fun build(): CheckableTabItem {
            // If tab data already exists for this name it is reused as is, and the id, count,
            // style, title and badge type set on this Builder are ignored.
            val tabData = pageConfig.navigationContext.viewModel.findTab(pageConfig.name)
                ?: NavigationTabData(tabId, pageConfig.name, badgeCount, badgeStyle, title, badgeType)
            return NavigationTab(pageConfig, pageConfig.navigationContext, tabData)
        }
    }

    override fun setBadgeStyle(badgeStyle: NotifierBadgeStyle) {
        tabData.setBadgeStyle(badgeStyle)
        navigationContext.tabsController.setTabBadgeStyle(this, badgeStyle)
    }

    override fun setBadgeCount(badgeCount: Int) {
        val oldValue = tabData.getBadgeCount()
        // Negative counts are clamped: -3 becomes 0 while 5 stays 5, and the clamped value is what
        // both the data and the controller get.
        val newValue = maxOf(0, badgeCount)
        tabData.setBadgeCount(newValue)
        // The controller receives the style as its ordinal, read back from tabData.
        navigationContext.tabsController.updateMoreBadge(this, newValue, getBadgeStyle().ordinal)
    }

    override fun getBadgeCount(): Int {
        return tabData.getBadgeCount()
    }

    override fun getBadgeStyle(): NotifierBadgeStyle {
        return tabData.getBadgeStyle()
    }

    override fun getIcon(): Int {
        return tabData.getIcon()
    }

    @StringRes
    override fun getName(): Int {
        return tabData.getName()
    }

    @IdRes
    override fun getTabId(): Int {
        return tabData.getTabId()
    }

    override fun getState(): TabIdentifier {
        return tabState
    }

    override fun getTitle(): String? {
        return tabData.getTitle()
    }

    override fun isChecked(): Boolean {
        return tabData.isChecked()
    }

    override fun getBadgeType(): CustomBadgeDescription? {
        return tabData.getBadgeType()
    }

    /**
     * Fetched from the tabs controller on every call rather than kept on the tab.
     */
    override fun getBadgeView(): View? {
        return navigationContext.tabsController.getTabView(this)
    }

    override fun setChecked(checked: Boolean) {
        tabData.setChecked(checked)
    }

    override fun setIcon(icon: Int) {
        tabData.setIcon(icon)
    }

    override fun toString(): String {
        return "ZmNavigationTab(${pageConfig.uniqueId}) ${pageConfig.state.toDisplayString()}"
    }

    fun onTabClicked() {
        navigationContext.tabsController.onSelected(this)
    }

    override fun setState(pageState: TabIdentifier) {
        this.tabState = pageState
    }

    fun isVisibleInNav(): Boolean {
        return navigationContext.tabsController.isTabInBar(this)
    }

}
