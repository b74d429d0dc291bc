package us.zoom.android.navigation

class ZmNavigationItemData(
    private val key: String,
    private val label: Int,
    private var tapHandler: NavigationTapHandler,
    private var enableCheck: () -> Boolean = DefaultEnabledProvider,
    private var icon: NavigationTab = NavigationTabData.empty,
    private var badge: NavigationPage = NavigationPageData.empty,
    private var visibility: NavigationPanel = NavigationTabWrapper.defaultItem
) : PageNavigationItem {

    override fun isEnabled(): () -> Boolean = enableCheck

    override fun setTapHandler(tapHandler: NavigationTapHandler) {
        this.tapHandler = tapHandler
    }

    override fun getTapHandler() = tapHandler

    override fun getName() = label

    override fun getUniqueId() = key

    override fun getPanel() = visibility

    override fun getPageContent() = badge

    override fun getTab() = icon

    fun setEnabledProvider(provider: () -> Boolean) {
        enableCheck = provider
    }

    override fun refresh() {
    }

    fun setIcon(icon: NavigationTab) {
        this.icon = icon
    }

    fun setVisibility(visibility: NavigationPanel) {
        this.visibility = visibility
    }

    fun setBadge(badge: NavigationPage) {
        this.badge = badge
    }

    /**
     * Equality and hash use only the label resource id: items with the same label but different
     * keys are equal, and changing icon, badge or visibility leaves the hash unchanged.
     */
    override fun hashCode(): Int {
        return getName()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance never equals this one.
        if (other?.javaClass != ZmNavigationItemData::class.java) return false
        other as ZmNavigationItemData
        return getName() == other.getName()
    }

    override fun toString(): String {
        return "ZmNavigationItemData(${getAppContext().getString(getName())})"
    }

}
