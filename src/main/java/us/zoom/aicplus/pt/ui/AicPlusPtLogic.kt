/*
 * Runs the AI companion sheet's web content: it supplies the unite name, a web client that marks
 * page start and finish, and keyboard-inset wiring for the dialog. On navigation it either reuses
 * a cached web view that already holds a page or opens the app by id. On the reuse path it
 * dispatches the app sink, may reload the page, and then runs two asynchronous checks: one for a
 * white screen and one for JSON support. When both checks have reported, a blank page or missing
 * support calls retryNavigation. That method drops the cached view, unregisters the builder kept
 * in a field by the last navigation, and navigates again.
 */
package us.zoom.aicplus.pt.ui

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.core.view.WindowInsetsCompat
import us.zoom.aicplus.base.PageTracker
import us.zoom.aicplus.base.config.FeatureToggle
import us.zoom.aicplus.base.WebViewDetector
import us.zoom.aicplus.base.ui.AicPlusFragmentLogic
import us.zoom.aicplus.pt.mgr.PtManager
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.zapp.common.jni.OpenAppParam

open class AicPlusPtLogic<F : Fragment>(
    fragment: F,
    ui: UniteUi,
    keyboardEnabled: Boolean
) : AicPlusFragmentLogic<F>(fragment, ui, keyboardEnabled) {

    companion object {
        private const val TAG = "AicPlusPtLogic"
    }

    override fun getTag(): String {
        return "Pt_AicPlus"
    }


    /**
     * The fragment calls this while creating its dialog. On Android R and later, the listener
     * attaches to the window's decor view. On older versions, the dialog's insets callback
     * forwards to onInsetsChanged instead.
     */
    fun configureDialog(dialog: ZMPrismBottomSheetDialog) {
        setKeyboardListener(WindowInsetsUtils.InsetsListener(this))
        if (ZmOsUtils.isAtLeastR()) {
            dialog.window?.also { window ->
                keyboardListener?.attachTo(window.decorView)
            }
        } else {
            dialog.setInsetsListener(object : ZMPrismBottomSheetDialog.InsetsListener {
                override fun onInsetsChanged(insets: WindowInsetsCompat) {
                    this@AicPlusPtLogic.onInsetsChanged(insets)
                }
            })
        }
    }

    /**
     * The sheet closes only when the attached fragment is an AicPlusPtFragment.
     */
    override fun onCloseRequested() {
        (mAttachedFragment as? AicPlusPtFragment)?.dismiss()
    }

    override fun getUniteName(): String {
        return PtManager.getInstance().getUniteName()
    }

    override fun getNewWebClient(): UniteWebClient {
        return PtWebClient(this, mUi!!)
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()

        // Everything after the base navigation depends on an app sink being present. The builder
        // is stored in a field so retryNavigation can unregister it later.
        internalAppSink?.let { appSink ->
            val builder = ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getWebViewId())
            this.builder = builder
            if (builder != null) {
                val url = getSafeWebView()?.url
                // Reuse needs two things: a cached web view under this unite name, and a current
                // URL that is neither empty nor about:blank. Anything else falls back to opening
                // the app by id.
                if (ReuseUniteSafeWebViewManager.getInstance().getWebView(getUniteName()) != null &&
                    !StringUtils.isEmptyOrNull(url) && url != "about:blank"
                ) {
                    builder.dispatchCallback(appSink)
                    getSafeWebView()?.let { webView ->

                        if (FeatureToggle.isReloadOnReuseEnabled()) {
                            webView.reload()
                        }

                        // The page body is hidden briefly before the checks start.
                        WebViewDetector.hideBodyBriefly(webView)
                        WebViewDetector.detectWhiteScreen(webView, object :
                            WebViewDetector.WebViewDetectorCallback {

                            var isWhiteScreen = false
                            // The counter starts at two, one for each check. A retry can happen
                            // only after both callbacks arrive. For example, a result of not blank
                            // followed by JSON unavailable brings the counter to 0 with support
                            // missing, so navigation is retried.
                            var pendingChecks = 2
                            var isJsonSupported = true

                            override fun onWhiteScreenResult(isWhiteScreen: Boolean) {

                                LogHelper.e(TAG, "checkDocumentChildren => blank: $isWhiteScreen")

                                pendingChecks--
                                this.isWhiteScreen = isWhiteScreen
                                retryIfNeeded()
                            }

                            override fun onJsonSupportResult(isAvailable: Boolean) {
                                LogHelper.e(TAG, "checkJavaScriptAvailible => availible: $isAvailable")
                                pendingChecks--
                                isJsonSupported = isAvailable
                                retryIfNeeded()
                            }

                            // 两项检测都完成后，白屏或 JS 不可用时重新加载
                            private fun retryIfNeeded() {
                                if (pendingChecks == 0 && (isWhiteScreen || !isJsonSupported)) {
                                    retryNavigation()
                                }
                            }
                        })
                    }
                } else {
                    // If no app id is available, the error page is shown and navigation stops.
                    // Otherwise the app is opened with that id and the sink.
                    val appId = builder.getAppInfo(18).appId
                    if (StringUtils.isEmptyOrNull(appId)) {
                        showErrorPage()
                        return
                    }
                    builder.invokeWithParams(
                        OpenAppParam(appId!!, 0, 38),
                        appSink
                    )
                }
            }
        }
    }

    /**
     * Marks each page start and finish through PageTracker, after the base client has handled the
     * event.
     */
    private class PtWebClient(logic: HybridUniteLogic<*>, ui: UniteUi) :
        AicPlusFragmentLogic.AicPlusWebClient(logic, ui) {

        override fun onPageStart(webView: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(webView, url, favicon)
            PageTracker.markPageStarted()
        }

        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
            PageTracker.markPageFinished()
        }
    }

    /**
     * Removes the cached web view for this unite name and unregisters the last builder, then runs
     * navigation again from the start.
     */
    fun retryNavigation() {
        ReuseUniteSafeWebViewManager.getInstance().removeWebView(getUniteName())
        builder?.unregister()
        executeBusinessForNavigate()
    }

    override fun insertWebViewLayout(webView: ZmSafeWebView) {
        super.insertWebViewLayout(webView)
        // Applied after the base class inserts the view.
        webView.setRetryMeasureWithExactly(true)
    }
}
