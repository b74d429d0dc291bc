/*
 * Describes one navigation item: a string key, a string resource that serves as both name and
 * identity, a state, and an icon, page content, panel and enabled check that setters can replace.
 * Two items are equal, and hash alike, when their label resource ids match, whatever their key or
 * other fields.
 */
package us.zoom.android.navigation

class ZmNavigationItemData @JvmOverloads constructor(
    private val key: String,
    private val label: Int,
    private val state: TabIdentifier,
    private var enableCheck: () -> Boolean = DefaultEnabledProvider,
    private var icon: NavigationItem2 = NavigationTabData.getEmpty(),
    private var badge: TabPage = NavigationPageData.getEmptyPage(),
    private var visibility: NavigationPageView = NavigationTabWrapper.getDefaultItem()
) : PageNavigationItem {

    /**
     * Returns the check itself, not its result; callers invoke it to learn whether the item is
     * enabled, and the default answers false.
     */
    override fun isEnabled(): () -> Boolean = enableCheck

    /**
     * The page opened when the item's tab is tapped: the page content.
     */
    fun setTapHandler(tapHandler: TabPage) {
        // Shares the field with setBadge, so either setter replaces what getTapHandler and
        // getPageContent return.
        this.badge = tapHandler
    }

    fun getTapHandler() = badge

    fun getState() = state

    /**
     * The item's name as text.
     */
    fun getLabel(): String = getAppContext().getString(label)

    /**
     * This is the label's string resource id, which is also the hash code.
     */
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

    fun setIcon(icon: NavigationItem2) {
        this.icon = icon
    }

    fun setVisibility(visibility: NavigationPageView) {
        this.visibility = visibility
    }

    fun setBadge(badge: TabPage) {
        this.badge = badge
    }

    override fun hashCode(): Int {
        return getName()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (other?.javaClass != ZmNavigationItemData::class.java) return false
        other as ZmNavigationItemData
        return getName() == other.getName()
    }

    override fun toString(): String {
        // Resolves the label resource, so it needs the application context to be available.
        return "ZmNavigationItemData(${getAppContext().getString(getName())})"
    }

}
