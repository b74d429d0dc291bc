/*
 * Bridges a hybrid web page and the native navigation chrome. JSON configs from the page
 * (`setNavigationBarConfig`, `setDetailNavigationBarConfig`, `setSubNavigationConfig`, FAB and
 * search calls) are parsed key by key and forwarded to whichever pluggable handler is currently
 * set. User actions on native controls (menu clicks, avatar taps) go back to the page as
 * JavaScript evaluated in the host's WebView. A private detail-mode toggle decides whether
 * sub-navigation updates reach the main or the detail handler. `useDefaultCallback` must run
 * before configs arrive, or each forward only logs that its handler is missing.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.Fragment
import org.json.JSONObject
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.UiUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.menu.MenuTitleItem
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.unite.util.HybridNavigationUtils

/**
 * Handlers are public `var`s, so callers may replace any of them at any time. Every forward reads
 * the handler once through a `with*Handler` helper and skips with an error log when it is null.
 */
class HybridNavigationHandler(private val host: NavigationHost) : HybridNavigationListener {
    /**
     * Static state here is shared by every handler instance in the process.
     */
    companion object {
        private const val TAG = "NavigationHandler"

        /**
         * JSON keys read from page payloads. A key's presence (`has`) usually decides whether a
         * setting is touched at all, so omitted keys leave the current UI as it is.
         */
        private const val KEY_ACTION_ID = "actionID"
        private const val KEY_SHOW = "show"
        private const val KEY_TEXT = "text"
        private const val KEY_AX_LABEL = "axLabel"
        private const val KEY_ICON_BASE64 = "iconBase64"
        private const val KEY_DARK_ICON_BASE64 = "darkIconBase64"
        private const val KEY_NAV_BAR_TITLE = "navBarTitle"
        private const val KEY_BACK_BUTTON = "backButton"
        private const val KEY_STYLE = "style"
        private const val KEY_MORE_MENU_CONTENT = "moreMenuContent"
        private const val KEY_ITEMS_GROUP = "itemsGroup"
        private const val KEY_USER_CONTENT = "userContent"
        private const val KEY_GROUP_TITLE = "groupTitle"
        private const val KEY_ITEMS = "items"
        private const val KEY_NAV_BAR_RIGHT_ITEMS = "navBarRightItems"
        private const val KEY_PRIMARY_NAVIGATION_ITEM = "primaryNavigationItem"
        private const val KEY_SHOW_AIC = "showAIC"
        private const val KEY_SHOW_NAVIGATION_BAR = "showNavigationBar"
        private const val KEY_SEARCH = "search"
        private const val KEY_SHOW_NAV_BAR_RED_DOT_BADGE = "showNavBarRedDotBadge"
        private const val KEY_USER_AVATAR = "userAvatar"
        private const val KEY_FEATURE_TITLE = "featureTitle"
        private const val KEY_USER_STATUS = "userStatus"
        private const val KEY_SHOW_SUB_NAVIGATION = "showSubNavigation"
        private const val KEY_TITLE = "title"
        private const val KEY_BADGE_TYPE = "badgeType"
        private const val KEY_BADGE_NUMBER = "badgeNumber"
        private const val KEY_SOURCE_TYPE = "sourceType"
        private const val KEY_LOCAL_SEARCH = "localSearch"

        /**
         * Process-wide launcher slot. It is null until assigned and keeps the last value set by
         * either setter.
         */
        private var sInstance: NavigationFragmentLauncher? = null

        fun getInstance(): NavigationFragmentLauncher? = sInstance

        fun assignInstance(instance: NavigationFragmentLauncher?) {
            sInstance = instance
        }

        /**
         * Same effect as `assignInstance`; both write the one static slot.
         */
        fun setInstance(instance: NavigationFragmentLauncher?) {
            assignInstance(instance)
        }
    }

    /**
     * Main navigation bar handler, filled by `useDefaultCallback` and reset to null when its setup
     * throws.
     */
    var navBarHandler: NavigationStateListener? = null
    var searchHandler: NavigationSearchCallback? = null
    var detailConfigHandler: NavigationTopBarCallback? = null
    /**
     * Sub-navigation target while not in detail mode; `withSubNavigationHandler` switches to
     * `detailSubNavigationHandler` in detail mode.
     */
    var subNavigationHandler: NavigationBadgeCallback? = null
    var fabConfigHandler: FloatingActionCallback? = null
    var detailSubNavigationHandler: NavigationBadgeCallback? = null

    /**
     * 从当前 js 交互统一存储数据
     */
    val configState = HybridNavigationDataStore()

    /**
     * Tracks whether the page is in detail mode. Switching flips the main bar handler's loading
     * flag and the detail handler's visibility together, so the two stay opposite.
     */
    private val detailModeListener: NavigationToggle = object : NavigationToggle {
        private var inDetail = false
        override fun isExpanded(): Boolean = inDetail

        override fun setExpanded(isInDetail: Boolean) {
                LogHelper.info(TAG, "onContextChange, isInDetail=$isInDetail")
                // Repeated calls with the same value only log; the handlers are touched only on a
                // real transition.
                if (inDetail != isInDetail) {
                    inDetail = isInDetail
                    if (isInDetail) {
                        navBarHandler?.setLoading(false)
                        detailConfigHandler?.setVisible(true)
                    } else {
                        navBarHandler?.setLoading(true)
                        detailConfigHandler?.setVisible(false)
                    }
                }
            }

    }

    /**
     * Values answered from `configState` reflect whatever the default handlers stored there from
     * earlier page configs.
     */
    override fun fabContentDescription(): String {
        return configState.getFabAxLabel()
    }

    override fun shouldShowAIC(): Boolean {
        return configState.isShowAIC()
    }

    override fun onCreateIconMenu(button: ZMPrismButton): MenuItem2? {
        return configState.getPrimaryNavigationIcon()
    }


    /**
     * Returns the stored more-menu groups unchanged, after setting icon visibility on the popup
     * from `HybridNavigationUtils.hasClickableItem` over those same groups.
     */
    override fun onCreateMenuItems(
        fragment: Fragment,
        menu: MenuPopup
    ): List<List<MenuElement2>> {
        val groups = configState.getMoreMenuContent()
        val grouped = HybridNavigationUtils.hasClickableItem(groups)
        menu.setIconsVisible(grouped)
        return groups
    }

    override fun onFloatingActionClicked() {
        withFabHandler { it.onFloatingActionClicked() }
    }

    /**
     * A menu item's `tag` carries the page's action ID. Items without a String tag, or a missing
     * WebView, end the click with an error log and no JS call.
     */
    override fun onMenuItemClick(fragment: Fragment, item: MenuItem2) {
        val actionId = item.tag
        if (actionId !is String) {
            LogHelper.error(TAG, "onMenuItemClick, but can't find actionId, current actionId=$actionId")
            return
        }
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.error(TAG, "onMenuItemClick, but can't find webview!!")
            return
        }
        // The sentinel tag routes to the page's primary-navigation callback with no arguments. Any
        // other tag is sent as `onMoreMenuClick` with `actionID` set to the tag, e.g. tag
        // `"share"` yields a call whose payload has actionID=`"share"`.
        val call =
            if (actionId == "_primary_navigation_item_") {
                HybridNavigationUtils.buildMobileUiActionCall("onPrimaryNavigationItemClick")
            } else {
                HybridNavigationUtils.buildMobileUiActionCall("onMoreMenuClick") {
                    it.put("actionID", actionId)
                }
            }
        // The null callback means the script's return value is ignored.
        webView.evaluateJavascript(call, null)
    }

    /**
     * Native search events are only relayed to the search handler; with no handler set they are
     * logged and dropped.
     */
    override fun onSearch(text: String) {
        withSearchHandler { it.setQuery(text) }
    }

    override fun onSearchBegin() {
        withSearchHandler { it.onSearchBegin() }
    }

    override fun onSearchCancel() {
        withSearchHandler { it.onSearchCancel() }
    }

    override fun onSearchTextChanged(text: CharSequence) {
        withSearchHandler { it.onSearchTextChanged(text) }
    }

    override fun onSearchDone(text: CharSequence) {
        withSearchHandler { it.onSearchDone(text) }
    }

    /**
     * Avatar taps go straight to the page as `onAvatarClick`; nothing native changes here.
     */
    override fun onAvatarViewClick() {
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.error(TAG, "onAvatarViewClick, but can't find webview!!")
            return
        }
        val call = HybridNavigationUtils.buildMobileUiActionCall("onAvatarClick")
        webView.evaluateJavascript(call, null)
    }

    /**
     * With no search handler, both search-bar queries answer false.
     */
    override fun shouldShowFakeSearchBar(): Boolean {
        return searchHandler?.isSearching ?: false
    }

    override fun shouldShowFloatingActionButton(): Boolean {
        return configState.isShowFAB()
    }

    override fun shouldShowMoreMenu(): Boolean {
        // A more menu is offered only when at least one group is stored. An explicit null
        // `moreMenuContent` from the page leads here to an empty list, hiding it.
        return configState.getMoreMenuContent().isNotEmpty()
    }

    override fun shouldShowSearchBar(): Boolean {
        return searchHandler?.isSearchEnabled ?: false
    }

    /** Whether the page's navigation bar configs reach the bar; when off, the bar keeps the host's own. */
    private var navigationEnabled = true

    /**
     * Only `setNavigationBarConfig` checks this flag; detail, sub-navigation, FAB and search calls
     * still go through while it is off.
     */
    fun setNavigationEnabled(enabled: Boolean) {
        navigationEnabled = enabled
    }

    /**
     * Goes through the toggle, so it only has an effect when the value actually changes.
     */
    fun setIsInDetail(isInDetail: Boolean) {
        LogHelper.info(TAG, "setIsInDetail, isInDetail=$isInDetail")
        detailModeListener.isExpanded = isInDetail
    }

    /**
     * Builds the default handlers for `module` in two independent stages. If the top-bar entry is
     * not found, the previous nav, search and sub-navigation handlers are left in place; only an
     * exception clears them. The detail handlers are always replaced, whatever stage one did.
     */
    fun useDefaultCallback(module: String) {
        LogHelper.info(TAG, "useDefaultCallback module=$module")
        try {
            val fm = host.getNavigationFragment()
            val topBarFragment = HybridNavigationUtils.findNavigationEntry(fm, module)
            if (topBarFragment == null) {
                LogHelper.error(TAG, "useDefaultCallback, but topBar is null!!!!")
            } else {
                navBarHandler = DefaultNavigationConfig(topBarFragment, host, configState)
                searchHandler = DefaultNavigationSearchHandler(topBarFragment, host, configState)
                subNavigationHandler = DefaultSubNavigationHandler(topBarFragment, host)
            }
        } catch (e: Exception) {
            // Clearing all three after a failure keeps them from being a mix of old and new
            // objects.
            ErrorReporter.reportThrowable(e)
            navBarHandler = null
            searchHandler = null
            subNavigationHandler = null
        }
        detailConfigHandler = DefaultDetailNavigationConfigHandler(host, configState)
        detailSubNavigationHandler = DetailSubNavigationHandler(host)

        // FAB setup is separate, so a failing top bar does not block it. A missing page fragment
        // keeps the old `fabConfigHandler`, while an exception clears it.
        try {
            val fm = host.getNavigationFragment()
            val pageFragment = HybridNavigationUtils.findNavigationState(fm, module)
            if (pageFragment == null) {
                LogHelper.error(TAG, "useDefaultCallback, but page is null!!!!")
            } else {
                fabConfigHandler = DefaultFABConfigHandler(pageFragment, host, configState)
            }
        } catch (e: Exception) {
            ErrorReporter.reportThrowable(e)
            fabConfigHandler = null
        }
    }

    fun onActiveSearch(js: JSONObject) {
        LogHelper.debug(TAG, "onActiveSearch $js")
        checkActiveSearch(js)
    }

    /**
     * A missing `text` key gives an empty hint, so `setHint` is called on every `onActiveSearch`.
     */
    private fun checkActiveSearch(js: JSONObject) {
        val text = js.optString(KEY_TEXT, "")
        withSearchHandler { it.setHint(text) }
    }

    /**
     * Entering detail mode first makes the detail bar visible through the toggle. A
     * `showNavigationBar` key in the same payload is applied afterwards and can hide it again.
     */
    fun setDetailNavigationBarConfig(js: JSONObject) {
        LogHelper.debug(TAG, "setDetailNavigationBarConfig $js")
        detailModeListener.isExpanded = true
        checkDetailShowNavigationBar(js)
        checkDetailBackButton(js)
        checkDetailNavBarTitle(js)
        checkDetailRight(js)
    }

    private fun checkDetailShowNavigationBar(js: JSONObject) {
        if (js.has(KEY_SHOW_NAVIGATION_BAR)) {
            val show = js.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            withDetailHandler { it.setVisible(show) }
        }
    }

    /**
     * A `backButton` that is present but not an object is logged and skipped without changing the
     * back button. `style` falls back to an empty string when absent before `parseBackButtonStyle`
     * maps it.
     */
    private fun checkDetailBackButton(js: JSONObject) {
        if (js.has(KEY_BACK_BUTTON)) {
            val obj = js.optJSONObject(KEY_BACK_BUTTON)
            if (obj == null) {
                LogHelper.error(TAG, "checkDetailBackButton, parse back button error!!")
                return
            }
            val backStyle = obj.optString(KEY_STYLE)
            val actionType = HybridNavigationUtils.parseBackButtonStyle(backStyle)
            withDetailHandler { it.setSelectedTab(actionType) }
        }
    }

    private fun checkDetailNavBarTitle(js: JSONObject) {
        if (js.has(KEY_NAV_BAR_TITLE)) {
            val title = js.optString(KEY_NAV_BAR_TITLE)
            withDetailHandler { it.setTitle(title) }
        }
    }

    /**
     * Each side of `setMenus` is null when its key is absent and an empty list when the key is
     * explicitly null or malformed. For example, a payload with only `navBarRightItems: [obj, 5,
     * obj]` passes null for the more menu and two parsed items, because index 1 is skipped as
     * non-object.
     */
    private fun checkDetailRight(js: JSONObject) {
        if (js.has(KEY_MORE_MENU_CONTENT) || js.has(KEY_NAV_BAR_RIGHT_ITEMS)) {
            var newMoreMenuContent: List<List<MenuElement2>>? = null
            var newNavBarRightItems: List<NavigationItems.NavBarRightItem>? = null
            if (js.has(KEY_MORE_MENU_CONTENT)) {
                if (js.isNull(KEY_MORE_MENU_CONTENT)) {
                    // hide all
                    LogHelper.debug(TAG, "checkDetailRight, MoreMenuContent value is null, hide more menu")
                    newMoreMenuContent = emptyList()
                } else {
                    val menuContent = js.optJSONObject(KEY_MORE_MENU_CONTENT)
                    if (menuContent != null) {
                        newMoreMenuContent = parseMoreMenuGroups(menuContent)
                    } else {
                        LogHelper.error(TAG, "checkDetailRight, parse MoreMenuContent error!!")
                        newMoreMenuContent = emptyList()
                    }
                }
            }
            if (js.has(KEY_NAV_BAR_RIGHT_ITEMS)) {
                if (js.isNull(KEY_NAV_BAR_RIGHT_ITEMS)) {
                    // hide all
                    LogHelper.debug(TAG, "checkDetailRight, NavBarRight value is null, hide items")
                    newNavBarRightItems = emptyList()
                } else {
                    val rightItems = js.optJSONArray(KEY_NAV_BAR_RIGHT_ITEMS)
                    if (rightItems != null) {
                        // Right items keep the page's order; bad entries are skipped, not replaced
                        // by placeholders.
                        newNavBarRightItems = ArrayList()
                        for (idx in 0 until rightItems.length()) {
                            val item = rightItems.optJSONObject(idx)
                            if (item == null) {
                                LogHelper.error(TAG, "checkDetailRight, parse nav bar right index=$idx error!!")
                                continue
                            }
                            val action = HybridNavigationUtils.parseActionItem(item)
                            newNavBarRightItems.add(action)
                        }
                    } else {
                        LogHelper.error(TAG, "checkDetailRight, parse NavBarRightItems error!!")
                        newNavBarRightItems = emptyList()
                    }
                }
            }
            withDetailHandler { it.setMenus(newMoreMenuContent, newNavBarRightItems) }
        }
    }

    fun onCancelSearch() {
        LogHelper.debug(TAG, "onCancelSearch")
        checkCancelSearch()
    }

    /**
     * The search is cleared natively only; nothing is sent back to the page.
     */
    private fun checkCancelSearch() {
        withSearchHandler { it.clearSearch() }
    }

    /**
     * Visibility is applied before items, and both follow `withSubNavigationHandler`'s detail-mode
     * routing at call time.
     */
    fun setSubNavigationConfig(js: JSONObject) {
        LogHelper.debug(TAG, "setSubNavigationConfig $js")
        checkShowSubNavigation(js)
        checkSetSubNavigationItems(js)
    }

    private fun checkShowSubNavigation(js: JSONObject) {
        if (js.has(KEY_SHOW_SUB_NAVIGATION)) {
            val show = js.optBoolean(KEY_SHOW_SUB_NAVIGATION)
            withSubNavigationHandler { it.setVisible(show) }
        }
    }

    /**
     * Whenever `items` is present, `setBadges` is called, even with an empty list when the value
     * is not an array. A non-array value therefore clears the items instead of leaving them.
     */
    private fun checkSetSubNavigationItems(js: JSONObject) {
        if (js.has(KEY_ITEMS)) {
            val items = ArrayList<NavigationItems.SubNavigationItem>()
            val arr = js.optJSONArray(KEY_ITEMS)
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    val item = arr.optJSONObject(i)
                    if (item != null) {
                        val navigationItem = HybridNavigationUtils.parseNavigationItem(item)
                        items.add(navigationItem)
                    } else {
                        LogHelper.error(TAG, "checkSetSubNavigationItems, parse subNavigationItem index=$i error")
                    }
                }
            } else {
                LogHelper.error(TAG, "checkSetSubNavigationItems, parse items error")
            }
            withSubNavigationHandler { it.setBadges(items) }
        }
    }

    fun onSetSelectedSubNavigationItem(js: JSONObject) {
        LogHelper.debug(TAG, "onSetSelectedSubNavigationItem $js")
        checkSelectSubNavigationItem(js)
    }

    /**
     * The selected action ID goes to the handler's `setTitle`; no lookup against known items
     * happens here.
     */
    private fun checkSelectSubNavigationItem(js: JSONObject) {
        if (js.has(KEY_ACTION_ID)) {
            val id = js.optString(KEY_ACTION_ID)
            withSubNavigationHandler { it.setTitle(id) }
        }
    }

    fun updateSubNavigationItem(js: JSONObject) {
        LogHelper.debug(TAG, "updateSubNavigationItem $js")
        checkUpdateSubNavigationItem(js)
    }

    /**
     * Only fields present in `update` are passed; absent ones stay null so the handler can leave
     * them alone. For example, `{"actionID":"a","update":{"badgeNumber":3}}` calls `setBadge("a",
     * null, null, 3)`. Without an `update` object nothing is called.
     */
    private fun checkUpdateSubNavigationItem(js: JSONObject) {
        if (js.has(KEY_ACTION_ID)) {
            val id = js.optString(KEY_ACTION_ID, "")
            val update = js.optJSONObject("update")
            if (update != null) {
                val title = if (update.has(KEY_TITLE)) update.optString(KEY_TITLE) else null
                val status =
                    if (update.has(KEY_BADGE_TYPE)) HybridNavigationUtils.parseBadgeStyle(update.optString(KEY_BADGE_TYPE)) else null
                val number =
                    if (update.has(KEY_BADGE_NUMBER)) update.optInt(KEY_BADGE_NUMBER) else null
                withSubNavigationHandler { it.setBadge(id, title, status, number) }
            }
        }
    }

    /**
     * Builds one inner list per `itemsGroup` entry, with an optional title element first and then
     * the items in order. For example, `[{groupTitle:"A",items:[x,y]}, 3]` yields one group
     * `[title A, x, y]`; index 1 is skipped. A group object with an empty title and no items still
     * adds an empty inner list.
     */
    private fun parseMoreMenuGroups(menuContent: JSONObject): List<List<MenuElement2>> {
        val actionItems = ArrayList<List<MenuElement2>>()
        if (menuContent.has(KEY_ITEMS_GROUP)) {
            val groupArray = menuContent.optJSONArray(KEY_ITEMS_GROUP)
            if (groupArray != null) {
                for (idx in 0 until groupArray.length()) {
                    val actionItemsGroup = ArrayList<MenuElement2>()
                    val rawGroup = groupArray.optJSONObject(idx)
                    if (rawGroup == null) {
                        LogHelper.error(TAG, "parseMoreMenuGroup error, newGroup index=$idx is not JSON object!!")
                        continue
                    }
                    // `optString` gives an empty string when the key is absent, so the `has` check
                    // below separates "absent" (silent) from "present but empty" (logged).
                    val groupTitle = rawGroup.optString(KEY_GROUP_TITLE)
                    if (rawGroup.has(KEY_GROUP_TITLE)) {
                        if (groupTitle.isNotEmpty()) {
                            actionItemsGroup.add(MenuTitleItem(groupTitle))
                        } else {
                            LogHelper.info(TAG, "parseMoreMenuGroup, item title is empty, not show group title")
                        }
                    }
                    if (rawGroup.has(KEY_ITEMS)) {
                        val groupItems = rawGroup.optJSONArray(KEY_ITEMS)
                        if (groupItems != null) {
                            for (i in 0 until groupItems.length()) {
                                val rawItem = groupItems.optJSONObject(i)
                                if (rawItem == null) {
                                    LogHelper.error(TAG, "parseMoreMenuGroup error, item index=$i is not JSON object!!")
                                    continue
                                }
                                // Each item is built with `host`, so menu items are created from
                                // the same host that owns the WebView.
                                val menuItem =
                                    HybridNavigationUtils.createMenuItem(
                                        rawItem,
                                        host
                                    )
                                actionItemsGroup.add(menuItem)
                            }
                        }
                    }
                    // The group is added even when all of its items were skipped.
                    actionItems.add(actionItemsGroup)
                }
            } else {
                LogHelper.error(TAG, "parseMoreMenuGroup error, not has itemsGroup")
            }
        }
        return actionItems
    }

    /**
     * The page's `showNavigationBar` value goes to `setLoading` on the main bar handler, the same
     * call the detail toggle makes on mode change.
     */
    private fun checkNavigationBarShowNavigationBar(js: JSONObject) {
        if (js.has(KEY_SHOW_NAVIGATION_BAR)) {
            val show = js.optBoolean(KEY_SHOW_NAVIGATION_BAR)
            withNavBarHandler { it.setLoading(show) }
        }
    }

    private fun checkNavigationBarShowNavBarRedDotBadge(js: JSONObject) {
        if (js.has(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)) {
            val show = js.optBoolean(KEY_SHOW_NAV_BAR_RED_DOT_BADGE)
            withNavBarHandler { it.setBackVisible(show) }
        }
    }

    /**
     * Each user-content field is null when its key is absent, so the handler gets only what the
     * page sent. A non-object `userContent` is logged and leaves the presence display unchanged.
     */
    private fun checkNavigationBarUserContent(js: JSONObject) {
        if (js.has(KEY_USER_CONTENT)) {
            val content = js.optJSONObject(KEY_USER_CONTENT)
            if (content == null) {
                LogHelper.error(TAG, "checkNavigationBarUserContent, parse user content error!!")
                return
            }
            var userAvatar: String? = null
            var featureTitle: String? = null
            var userStatus: PresenceStatus? = null
            if (content.has(KEY_USER_AVATAR)) {
                userAvatar = content.optString(KEY_USER_AVATAR)
            }
            if (content.has(KEY_FEATURE_TITLE)) {
                featureTitle = content.optString(KEY_FEATURE_TITLE)
            }
            if (content.has(KEY_USER_STATUS)) {
                userStatus = HybridNavigationUtils.parsePresenceStatus(content.optString(
                    KEY_USER_STATUS))
            }
            withNavBarHandler {
                it.setPresence(userAvatar, featureTitle, userStatus)
            }
        }
    }

    /**
     * Explicit null clears the menu with an empty list. A non-null value that is not an object is
     * logged and leaves the current menu; the detail bar's version clears the menu in that case
     * instead.
     */
    private fun checkNavigationBarMoreMenuContent(js: JSONObject) {
        if (js.has(KEY_MORE_MENU_CONTENT)) {
            if (js.isNull(KEY_MORE_MENU_CONTENT)) {
                // hide all
                LogHelper.info(TAG, "checkNavigationBarMoreMenuContent, null content")
                withNavBarHandler { it.setMenus(emptyList()) }
            } else {
                val menuContent = js.optJSONObject(KEY_MORE_MENU_CONTENT)
                if (menuContent == null) {
                    LogHelper.error(TAG, "checkNavigationBarMoreMenuContent, parse MoreMenuContent error!!")
                    return
                }
                val groups = parseMoreMenuGroups(menuContent)
                withNavBarHandler { it.setMenus(groups) }
            }
        }
    }

    /**
     * Explicit null removes the primary item by passing null to `setListener`; a malformed value
     * is logged and leaves the current item.
     */
    private fun checkNavigationBarPrimaryNavigationItem(js: JSONObject) {
        if (js.has(KEY_PRIMARY_NAVIGATION_ITEM)) {
            if (js.isNull(KEY_PRIMARY_NAVIGATION_ITEM)) {
                LogHelper.info(TAG, "checkNavigationBarPrimaryNavigationItem, null item")
                withNavBarHandler { it.setListener(null) }
            } else {
                val obj = js.optJSONObject(KEY_PRIMARY_NAVIGATION_ITEM)
                if (obj == null) {
                    LogHelper.error(TAG, "checkNavigationBarPrimaryNavigationItem, parse primaryNavigationItem error!!")
                    return
                }
                val item = HybridNavigationUtils.parseAccessibleItem(obj)
                withNavBarHandler { it.setListener(item) }
            }
        }
    }

    private fun checkNavigationBarShowAIC(js: JSONObject) {
        if (js.has(KEY_SHOW_AIC)) {
            val show = js.optBoolean(KEY_SHOW_AIC)
            withNavBarHandler { it.setVisible(show) }
        }
    }

    /**
     * Lets native code drive the same `setVisible` call as the page's `showAIC` key, outside the
     * `navigationEnabled` check.
     */
    fun setShowAic(showAic: Boolean) {
        LogHelper.info(TAG, "set showAIC, show=$showAic")
        withNavBarHandler { it.setVisible(showAic) }
    }

    /**
     * Inside `search`, absent keys default to hidden, empty source type and no local search. So
     * `{"search":{}}` still calls `setSearchState(false, "", false)`.
     */
    private fun checkNavigationBarSearch(js: JSONObject) {
        if (js.has(KEY_SEARCH)) {
            val search = js.optJSONObject(KEY_SEARCH)
            if (search == null) {
                LogHelper.error(TAG, "checkNavigationBarSearch, search parse error!!")
                return
            }
            val show = search.optBoolean(KEY_SHOW, false)
            val sourceType = search.optString(KEY_SOURCE_TYPE, "")
            val isSupportInputSearch = search.optBoolean(KEY_LOCAL_SEARCH, false)

            withSearchHandler { it.setSearchState(show, sourceType, isSupportInputSearch) }
        }
    }

    /**
     * While disabled, the whole payload is dropped before the detail toggle, so detail mode is not
     * left either. Leaving detail mode runs before the checks, so the payload's
     * `showNavigationBar` overrides the `setLoading(true)` the toggle just issued.
     */
    fun setNavigationBarConfig(js: JSONObject) {
        LogHelper.debug(TAG, "setNavigationBarConfig $js")
        if (!navigationEnabled) {
            return
        }
        detailModeListener.isExpanded = false
        checkNavigationBarShowNavigationBar(js)
        checkNavigationBarShowNavBarRedDotBadge(js)
        checkNavigationBarUserContent(js)
        checkNavigationBarPrimaryNavigationItem(js)
        checkNavigationBarMoreMenuContent(js)
        checkNavigationBarShowAIC(js)
        checkNavigationBarSearch(js)
    }

    /**
     * Visibility, label and icon are independent: each applies only when its key is present.
     */
    fun setFloatingActionButtonConfig(js: JSONObject) {
        LogHelper.debug(TAG, "setFloatingActionButtonConfig $js")
        checkShowFloatingActionButton(js)
        checkFABAxLabel(js)
        checkFABIcon(js)
    }

    private fun checkShowFloatingActionButton(js: JSONObject) {
        if (js.has(KEY_SHOW)) {
            val show = js.optBoolean(KEY_SHOW)
            withFabHandler { it.setFabVisible(show) }
        }
    }

    private fun checkFABAxLabel(js: JSONObject) {
        if (js.has(KEY_AX_LABEL)) {
            val axLabel = js.optString(KEY_AX_LABEL)
            withFabHandler { it.setSubtitle(axLabel) }
        }
    }

    /**
     * In dark mode a non-empty `darkIconBase64` wins; otherwise the light string is used, even in
     * dark mode. If decoding returns null, the FAB icon is left unchanged. The drawable uses the
     * navigation fragment's resources, so that fragment must be reachable when this runs.
     */
    private fun checkFABIcon(js: JSONObject) {
        if (js.has(KEY_ICON_BASE64) || js.has(KEY_DARK_ICON_BASE64)) {
            var iconStr = js.optString(KEY_ICON_BASE64, "")
            val darkIconStr = js.optString(KEY_DARK_ICON_BASE64, "")
            if (UiUtils.isDarkMode() && darkIconStr.isNotEmpty()) {
                iconStr = darkIconStr
            }
            HybridNavigationUtils.decodeIconBitmap(iconStr)?.let { bitmap ->
                val icon = BitmapDrawable(host.getNavigationFragment().resources, bitmap)
                withFabHandler { it.setIcon(icon) }
            }
        }
    }

    /**
     * Reads the property into a local first so the handler cannot change between the null check
     * and the call; the other helpers below do the same.
     */
    private fun withDetailHandler(action: (NavigationTopBarCallback) -> Unit) {
        val handler = detailConfigHandler
        if (handler != null) {
            action(handler)
        } else {
            LogHelper.error(TAG, "DetailNavigationConfigHandler not set!!!")
        }
    }


    private inline fun withSearchHandler(
        action: (NavigationSearchCallback) -> Unit
    ) {
        val handler = searchHandler
        if (handler != null) {
            action(handler)
        } else {
            LogHelper.error(TAG, "NavigationSearchHandler not set!!!")
        }
    }

    private inline fun withNavBarHandler(
        action: (NavigationStateListener) -> Unit
    ) {
        val handler = navBarHandler
        if (handler != null) {
            action(handler)
        } else {
            LogHelper.error(TAG, "NavigationHandler not set!!!")
        }
    }

    private fun withFabHandler(action: (FloatingActionCallback) -> Unit) {
        val handler = fabConfigHandler
        if (handler != null) {
            action(handler)
        } else {
            LogHelper.error(TAG, "FABConfigHandler not set!!!")
        }
    }

    /**
     * Routing depends on detail mode at call time. The same sub-navigation payload therefore
     * updates the detail handler after `setDetailNavigationBarConfig` and the main one after
     * `setNavigationBarConfig`.
     */
    private inline fun withSubNavigationHandler(
        action: (NavigationBadgeCallback) -> Unit
    ) {
        if (detailModeListener.isExpanded) {
            val handler = detailSubNavigationHandler
            if (handler != null) {
                action(handler)
            } else {
                LogHelper.error(TAG, "Detail SubNavigationHandler not set!!!")
            }
        } else {
            val handler = subNavigationHandler
            if (handler != null) {
                action(handler)
            } else {
                LogHelper.error(TAG, "SubNavigationHandler not set!!!")
            }
        }
    }

}
