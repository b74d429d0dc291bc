/*
 * Connects the native search bar (NavigationPageView) with the web page. The page configures
 * search through setSearchState, setHint, clearSearch and setQuery, and the bar's begin, cancel,
 * done and text-change events go back to it as JavaScript action calls in the host's WebView. The
 * show, source-type and local-search settings live in HybridNavigationDataStore and are read again
 * on each use. The isReset flag marks a reset started here, so the cancel or empty-text event it
 * causes is not echoed to the page; only onSearchCancel clears the flag.
 */
package us.zoom.unite.navigation

import org.json.JSONObject
import us.zoom.android.navigation.NavigationPageView
import us.zoom.core.helper.LogHelper
import us.zoom.unite.util.HybridNavigationUtils

open class DefaultNavigationSearchHandler(
    private val navigator: NavigationPageView,
    private val host: NavigationHost,
    private val configProvider: HybridNavigationDataStore
) : NavigationSearchCallback {
    companion object {
        private const val TAG = "DefaultNavigationSearchHandler"
    }

    /**
     * Set by resetSearch and cleared only in onSearchCancel. While it is set, empty-text changes
     * are also not forwarded.
     */
    private var isReset = false
    /**
     * A getter rather than a cached value, so changes made to the store elsewhere are seen.
     */
    private val searchConfig: NavigationItems.SearchShowConfig get() = configProvider.getSearchConfig()

    private fun resetSearch() {
        isReset = true
        navigator.reset()
    }

    override fun setSearchState(
        show: Boolean,
        sourceType: String,
        isLocalSearch: Boolean
    ) {
        LogHelper.info(
            TAG,
            StringBuilder().append("onSetSearchConfig, show=").append(show)
            .append(", sourceType=").append(sourceType)
            .append(", isLocalSearch=").append(isLocalSearch).toString()
        )
        val newConfig = NavigationItems.SearchShowConfig(show, sourceType, isLocalSearch)
        // The store is updated and the bar dismissed only when != reports a change, so repeated
        // identical calls do nothing.
        if (searchConfig != newConfig) {
            LogHelper.info(TAG, "onSetSearchConfig, change, refresh search bar")
            configProvider.setSearchConfig(newConfig)
            // The search is reset only when the new config shows search. The bar is dismissed in
            // either case.
            if (newConfig.isShowValue()) {
                resetSearch()
            }
            navigator.onDismiss()
        }
    }

    override fun setHint(hint: String) {
        LogHelper.log(TAG, "activeSearch")
        navigator.onFocus()
        // An empty hint leaves any existing badge text unchanged.
        if (hint.isNotEmpty()) {
            navigator.setBadgeText(hint)
        }
    }

    override fun isSearchEnabled(): Boolean {
        // Example: show=true with local=false gives false here but true from isSearching. With
        // show=false, both return false.
        return searchConfig.isShowValue() && searchConfig.isLocalSearchEnabled()
    }

    override fun onSearchBegin() {
        LogHelper.log(TAG, "onSearchBegin")
        sendJs("onSearchBegin", HybridNavigationUtils.buildMobileUiActionCall("onSearchBegin"))
    }

    override fun onSearchCancel() {
        LogHelper.log(TAG, "onSearchCancel")
        // A cancel caused by this class's own reset is swallowed once and clears the flag, so the
        // next real cancel reaches the page.
        if (isReset) {
            LogHelper.info(TAG, "onSearchCancel, isReset, not notify web")
            isReset = false
            return
        }
        sendJs("onSearchCancel", HybridNavigationUtils.buildMobileUiActionCall("onSearchCancel"))
    }

    override fun onSearchDone(text: CharSequence) {
        LogHelper.log(TAG, "onSearchDone length=${text.length}")
        sendJs(
            "onSearchDone",
            HybridNavigationUtils.buildMobileUiActionCall("onSearchDone") {
                val data = JSONObject()
                data.put("text", text.toString())
                it.put("data", data)
            }
        )
    }

    override fun onSearchTextChanged(text: CharSequence) {
        LogHelper.log(TAG, "onSearchTextChanged length=${text.length}")
        // Only empty text is suppressed. Typed text still reaches the page while the flag is set.
        if (isReset && text.isEmpty()) {
            LogHelper.info(TAG, "onSearchTextChanged, isReset, not notify Web")
            return
        }
        sendJs(
            "onSearchTextChanged",
            HybridNavigationUtils.buildMobileUiActionCall("onSearchTextChanged") {
                val data = JSONObject()
                data.put("text", text.toString())
                it.put("data", data)
            }
        )
    }

    override fun clearSearch() {
        LogHelper.log(TAG, "cancelSearch")
        // Unlike resetSearch, this leaves isReset unchanged, so any events the reset causes are
        // forwarded to the page.
        navigator.reset()
    }

    override fun setQuery(hint: String) {
        // The hint is only logged. The source type from the stored config is what gets passed to
        // the global handler.
        LogHelper.log(TAG, "onGlobalSearch $hint, sourceType=${configProvider.getSearchConfig().getSourceTypeText()}")
        val globalSearchHandler = HybridNavigationHandler.getInstance()
        if (globalSearchHandler != null) {
            globalSearchHandler.show(host.getNavigationFragment(), configProvider.getSearchConfig().getSourceTypeText())
        } else {
            LogHelper.warn(TAG, "onGlobalSearch, handler not set")
        }
    }

    override fun isSearching(): Boolean {
        return searchConfig.isShowValue() && !searchConfig.isLocalSearchEnabled()
    }

    /**
     * methodName only labels the warning when the WebView is missing. The script's result is
     * ignored.
     */
    private fun sendJs(methodName: String, js: String) {
        val webView = host.getWebView()
        if (webView == null) {
            LogHelper.warn(TAG, "sendJs, $methodName, but webview is null!!!")
            return
        }
        webView.evaluateJavascript(js, null)
    }
}
