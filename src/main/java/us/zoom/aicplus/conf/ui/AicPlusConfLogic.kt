/*
 * Drives a web-view page: it installs a JS bridge that reports a dark client theme, attaches a
 * keyboard-insets listener to a window, and on navigation either reuses an already-loaded web view
 * or opens the app by id. Closing hides the page in every registered AicPlusUniversalUiViewModel.
 * In half-screen state the controller's sheet height replaces the default keyboard offset.
 * Multitasking changes resize the web view through the UI object, but only when it is an
 * AicPlusErrorViewLogic.
 */
package us.zoom.aicplus.conf.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import com.pelteza.app.R
import java.util.Objects
import us.zoom.aicplus.base.config.FeatureToggle
import us.zoom.aicplus.base.ui.AicPlusErrorViewLogic
import us.zoom.aicplus.base.ui.AicPlusFragmentLogic
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.mgr.AicUniversalUiManager
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.hybrid.safeweb.jsbridge.JsBridgeHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.uicommon.interfaces.IMultitaskingBottomSheetCallback
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager
import us.zoom.zapp.common.jni.OpenAppParam

public open class AicPlusConfLogic<F: Fragment>(fragment: F, ui: UniteUi, isInteractive: Boolean) :
    AicPlusFragmentLogic<F>(fragment, ui, isInteractive) {

    /**
     * Set by the caller; while it is null, getKeyboardOffset falls back to the superclass value.
     */
    public var halfScreenController: IMultitaskingBottomSheetCallback? = null

    override fun getTag() = "AICPlusConfLogic"

    override fun getUniteName() = AicUniversalUiManager.getInstance().uniteName

    override fun initWebSettingsPreNavigate(safeWebView: ZmSafeWebView) {
        super.initWebSettingsPreNavigate(safeWebView)
        safeWebView.setJsInterface(
            JsBridgeHelper.create {
                // The lambda builds a new map on each call, holding only the clientTheme entry.
                val params = HashMap<String, String>()
                params["clientTheme"] = "dark"
                params
            }
        )
    }


    public open fun applyToWindow(window: Window?) {
        // The listener is replaced even when window is null; only attaching it to the decor view
        // is skipped.
        setKeyboardListener(WindowInsetsUtils.InsetsListener(this))
        if (window != null) {
            getKeyboardListener()?.attachTo(window.decorView)
        }
    }

    override fun onCloseRequested() {
        ViewModelRegistry.getInstance().getViewModels(AicPlusUniversalUiViewModel::class.java).forEach {
            it.showOrHideAicPlusPage(false)
        }
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // Nothing is loaded unless internalAppSink is set; it is the URI passed on in both
        // branches below.
        val currentUri = internalAppSink ?: return
        builder = ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.getWebViewId()).resetWrapper()

        builder?.run {
            val url = safeWebView?.url
            // The reuse path needs a cached web view for this unite name and a current URL that is
            // neither empty nor about:blank; the URI then goes to the loaded page instead of the
            // app being opened again.
            if (ReuseUniteSafeWebViewManager.getInstance().getWebView(uniteName) != null && !StringUtils.isEmptyOrNull(url) && url != "about:blank") {
                this.dispatchCallback(currentUri)
                if (FeatureToggle.isReloadOnReuseEnabled()) {
                    safeWebView?.reload()
                }
            } else {
                val appId = this.getAppInfo(18).appId
                if (StringUtils.isEmptyOrNull(appId)) {
                    showErrorPage()
                    // Leaves only the run block once the error page is shown.
                    return@run
                }
                val openAppParam = OpenAppParam(
                    Objects.requireNonNull<String>(
                        appId
                    ), 0, 39
                )
                this.invokeWithParams(openAppParam, currentUri)
            }
        }
    }

    /**
     * Example: in HALF_SCREEN with a sheet height of 600 the offset is 600; in any other state, or
     * with no controller, the superclass value is used.
     */
    override fun getKeyboardOffset(): Int {
        halfScreenController
            ?.takeIf { it.getBottomSheetState() == ZmMultitaskingContainerStateEnum.HALF_SCREEN }
            ?.also {
                // Because also is inline, this return leaves getKeyboardOffset itself.
                return it.getBottomSheetHeight(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
            }
        return super.getKeyboardOffset()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, parent, savedInstanceState)?.apply {
            mAttachedFragment.activity?.let { activity ->
                setBackgroundColor(
                    activity.getColor(
                        R.color.cardview_shadow_start_color
                    )
                )
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    public fun onMultitaskingStateChanged(state: ZmMultitaskingContainerStateEnum, height: Int) {
        // With a safe cast, the call does nothing when mUi is of another type.
        val uiManager = mUi as? AicPlusErrorViewLogic<F>
        uiManager?.updateWebViewHeight(safeWebView, state, height)
    }

    override fun insertWebViewLayout(webView: ZmSafeWebView) {
        super.insertWebViewLayout(webView)
        webView.also {
            // The inserted web view gets the same background color as the root view from
            // onCreateView.
            it.setRetryMeasureWithExactly(true)
            mAttachedFragment.activity?.let { activity ->
                it.setBackgroundColor(
                    activity.getColor(
                        R.color.cardview_shadow_start_color
                    )
                )
            }
        }
    }

    public companion object {
        private const val LOG_TAG = "AICPlusConfLogic"
    }
}
