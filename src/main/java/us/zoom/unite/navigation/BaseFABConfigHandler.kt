/*
 * Records floating action button requests in a shared HybridNavigationDataStore and passes only
 * real changes on to a subclass hook. Visibility and accessibility label are compared with the
 * stored value first, while icons are applied on every call. A click becomes a JavaScript call on
 * the host's web view.
 */
package us.zoom.unite.navigation

import android.graphics.drawable.Drawable
import us.zoom.core.helper.LogHelper
import us.zoom.unite.util.HybridNavigationUtils

internal abstract class BaseFABConfigHandler(
    private val host: NavigationHost, private val dataStore: HybridNavigationDataStore
) : FloatingActionCallback {
    companion object {
        private const val TAG = "BaseFABConfigHandler"
    }

    abstract fun getHandlerName(): String
    abstract fun applyShowFAB(show: Boolean)
    abstract fun applyAxLabel(axLabel: String)
    abstract fun applyIconDrawable(drawable: Drawable)

    override fun setFabVisible(show: Boolean) {
        LogHelper.info(TAG, "${getHandlerName()} onShowFAB, show=$show")
        // A repeated call with the stored value only logs. The store is written before
        // applyShowFAB runs.
        if (dataStore.isShowFAB() != show) {
            dataStore.setShowFAB(show)
            applyShowFAB(show)
        }
    }

    override fun onFloatingActionClicked() {
        val webView = host.webView
        // Without a web view the click is dropped after a warning and is not retried.
        if (webView == null) {
            LogHelper.warn(TAG, "onFloatingActionClicked, but can't find webview!!")
            return
        }
        webView.evaluateJavascript(HybridNavigationUtils.buildMobileUiActionCall("onFloatingActionButtonClick"), null)
    }

    override fun setSubtitle(axLabel: String) {
        LogHelper.info(TAG, "${getHandlerName()} onSetAxLabel, axLabel=$axLabel")
        if (dataStore.getFabAxLabel() != axLabel) {
            dataStore.setFabAxLabel(axLabel)
            applyAxLabel(axLabel)
        }
    }

    override fun setIcon(iconDrawable: Drawable) {
        LogHelper.info(TAG, "${getHandlerName()} onSetFABIconDrawable")
        applyIconDrawable(iconDrawable)
    }
}
