/*
 * Drives a hybrid web page inside a frontline fragment. It builds the fragment logic with the
 * title and close button hidden, and opens the app for the subclass's appType through
 * ZappCommonWrapper. It pushes native events to the page as wrapped JSON through the unite view
 * model: page visibility on pause and resume, and keyboard geometry from an insets listener that
 * is attached once navigation has run. A JSON parameter held in the companion is sent both as a JS
 * event and as the FLWParams request header, until the view is destroyed.
 */
package us.zoom.frontline.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.crypto.tink.subtle.Base64
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject
import androidx.core.view.WindowInsetsCompat
import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.business.common.CommonConfigManager
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2Js
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.WindowInsetsUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper
import us.zoom.zapp.common.jni.OpenAppParam

/**
 * The webView argument is passed to the UI builder as the title id. The builder also hides the
 * title and the close button.
 */
abstract class FrontLineUniteLogic(
    fragment: ZmFrontLineBaseFragment,
    webView: Int
) : BaseAppFragment<ZmFrontLineBaseFragment>(
    fragment, FrontLineFragmentLogic(
        fragment, Objects.requireNonNull(
            BaseUniteUi.UiBuilder(fragment).setViewContent(BaseUniteUi.UiBuilder.ViewContent().setTitleId(webView))
                .setViewVisible(BaseUniteUi.UiBuilder.ViewVisible().setTitleShow(false).setCloseShow(false))
        )
    )
),
    WindowInsetsUtils.InsetsListener.InsetsCallback {

    companion object {
        /**
         * Shared by every instance. setJsonParam and triggerJsEvent set it, ExtraHeaderProvider
         * reads it, and onDestroyView clears it to null.
         */
        private var jsonParam: String? = null

        @JvmStatic
        fun getJsonParam(): String? {
            return jsonParam
        }
    }

    private var decorHelper: WindowInsetsUtils.InsetsListener? = null
    /**
     * Read from the isFromSettings argument. When true, the tab layout height is not subtracted
     * from the keyboard height.
     */
    private var fromSettings = false

    // Notifies the page that it entered the foreground or the background
    private fun sendPageVisibilityEvent(foreground: Boolean) {
        val builder = JsResponse.JsResponseBuilder()
        val jsonWrapper = JSONObject()
        val jsonData = JSONObject()
        val jsonEventData = JSONObject()
        val jsonResult = JSONObject()
        // A false value gives the background event, for example from onPause. A true value gives
        // the foreground event, from onResume.
        val event: String =
            if (!foreground) "ZoomUINotif_OnPageEnterBackground" else "ZoomUINotif_OnPageEnterForeground"
        try {
            jsonData.put("name", "FrontLineUINotify")
            jsonData.put("type", "event")
            jsonResult.put("jsCallId", "")
            jsonResult.put("returnCode", 0)
            val jsonNotification = JSONObject()
            jsonNotification.put("notification", event)
            jsonResult.put("result", jsonNotification)
            // eventData holds the result object as a JSON string, not as a nested object.
            jsonEventData.put("eventData", jsonResult.toString())
            jsonEventData.put("eventName", event)
            jsonEventData.put("sevice", "chat")
            jsonData.put("data", jsonEventData)
            jsonWrapper.put("data", jsonData)
            val dataWrapper = jsonWrapper.toString()
            // setData is reached only if every put above succeeds. On a JSONException the
            // throwable is reported and the send below is guarded by a null check.
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(dataWrapper))
        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
        }
        val js = builder.build().data
        if (js != null) getUniteViewModel().sendJs(js)
    }

    private fun readArguments() {
        val argument = mAttachedFragment.arguments
        if (argument != null) {
            // Defaults to false when the key is missing. When there are no arguments at all, the
            // field keeps its false initial value.
            fromSettings = argument.getBoolean("isFromSettings", false)
        }
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()
    }

    override fun createSink(): AppSink {
        // Adds the zak-derived and FLWParams headers to this app's requests.
        return ExtraHeaderProvider(this)
    }

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        // App info is looked up by this web view's id and the subclass's appType. Its appId must
        // be non-null, or requireNonNull throws.
        val appTempObject = ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.webViewId).resetWrapper()
            .getAppInfo(appType)
        LogHelper.info(
            tag,
            "executeBusinessForNavigate,url:" + appTempObject.homeUrl + ",appId:" + appTempObject.appId
        )
        val param =
            OpenAppParam(Objects.requireNonNull(appTempObject.appId), 0, 0)
        val internalAppSink = getInternalAppSink()
        // Returns early without an internal sink. That also skips attachDecorHelper, so no
        // keyboard events are sent in that case.
        if (internalAppSink == null) {
            LogHelper.info(tag, "internalAppSink == null")
            return
        }
        ZappCommonWrapper.Builder.newBuilder().setServiceId(safeWebViewWrapper.webViewId).resetWrapper()
            .invokeWithParams(param, internalAppSink)
        attachDecorHelper()
    }

    override fun getNewWebClient(): us.zoom.unite.wrapper.UniteWebClient {
        return UniteWebClient(this, Objects.requireNonNull(mUi))
    }

    override fun interceptSinkJs(request: ZmJsRequest): UniteSafeWebViewWrapper.JsInterceptResult {
        LogHelper.info(
            tag,
            "interceptSinkJs,request msg:${request.message},webViewId:${request.webViewId},appId:${request.appId},curUrl:${request.url}"
        )
        return super.interceptSinkJs(request)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Navigation runs after the base view is created. readArguments follows it, so
        // fromSettings is set only at that point.
        executeBusinessForNavigate()
        readArguments()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared parameter, so later requests from any instance carry no FLWParams
        // header until it is set again.
        jsonParam = null
        if (decorHelper != null) decorHelper!!.detach()
    }

    override fun onInsetsChanged(insets: WindowInsetsCompat) {
        val statusBarInsets = insets
        val builder = JsResponse.JsResponseBuilder()
        val jsonResultWrapper = JSONObject()
        try {
            jsonResultWrapper.put("jsCallId", "")
            val jsonResult = JSONObject()
            jsonResult.put(
                "notification",
                "ZmFLWUINotify_OnKeyboardChange"
            )
            val jsonData = JSONObject()
            // Worked example: an IME height of 900, a tab layout of 120 and a navigation bar of
            // 100 report 680. With no IME and not from settings, 0 - 120 is clamped to 0, and 0 is
            // not above 100, so it stays 0.
            var height = WindowInsetsUtils.StatusBarStyle.imeHeight(insets)
            val service = ServiceBridge.getInstance().getService(IMainService::class.java)
            if (!fromSettings && service != null) {
                height -= service.sinkGetTabLayoutHeightInIMView()
                if (height < 0) {
                    height = 0
                }
            }
            val navigationHeight = WindowInsetsUtils.NavigationBarInsets.navigationBarHeight(insets)
            // The navigation bar height is removed only when the height exceeds it. A smaller
            // height is left unchanged rather than going negative.
            if (height > navigationHeight) {
                height -= navigationHeight
            }
            jsonData.put("height", height)
            jsonData.put("left", statusBarInsets.getInsets(8).left)
            jsonData.put("top", statusBarInsets.getInsets(8).top)
            jsonData.put("width", statusBarInsets.getInsets(8).right)
            jsonResult.put(
                "type",
                if (height == 0) "hide" else "show"
            )
            jsonResult.put("position", jsonData)
            jsonResultWrapper.put("result", jsonResult)
            jsonResultWrapper.put("returnCode", 0)
            val dataWrapper = jsonResultWrapper.toString()
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(dataWrapper))
        } catch (e: JSONException) {
            ErrorReporter.reportThrowable(e)
        }
        val js = builder.build().data
        // Sends nothing when the JSON build failed or produced empty data.
        if (!StringUtils.isEmptyOrNull(js)) {
            val viewModel = getUniteViewModel()
            viewModel.sendJs(js!!)
        }
    }

    override fun onPause() {
        super.onPause()
        sendPageVisibilityEvent(false)
    }

    override fun onResume() {
        super.onResume()
        sendPageVisibilityEvent(true)
    }

    /**
     * Chooses which app executeBusinessForNavigate opens through ZappCommonWrapper.
     */
    abstract val appType: Int

    /**
     * The listener is created once and reused, with this class as its callback, so onInsetsChanged
     * receives the insets. It is attached only when an activity and a window are present.
     */
    fun attachDecorHelper() {
        if (decorHelper == null) {
            decorHelper = WindowInsetsUtils.InsetsListener(this)
        }
        val activity = mAttachedFragment.activity ?: return
        val window = activity.window ?: return
        decorHelper?.attachTo(window.decorView)
    }

    fun handleOrientation(newConfig: Configuration) {
        val activity = mAttachedFragment.activity
        val statusBarVisible = WindowInsetsUtils.StatusBarStyle.isImeVisible(activity?.window)
        //横竖屏切换隐藏输入法
        if (statusBarVisible && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) SoftInputUtils.hideSoftInput(
            mAttachedFragment.activity
        )
    }

    fun setJsonParam(jsonParam: String) {
        FrontLineUniteLogic.jsonParam = jsonParam
    }

    /**
     * Stores the parameter first, so the request headers carry it, then sends it to the page
     * through Native2Js.
     */
    fun triggerJsEvent(param: String) {
        LogHelper.debug(tag, "triggerJSEvent, jsonParam:$param")
        setJsonParam(param)
        getUniteViewModel().sendJs(
            Native2Js.INSTANCE.wrapNativeCall(param)
        )
    }

    // Adds the digital signage zak and the FLW params to the request headers
    private class ExtraHeaderProvider(logic: BaseAppFragment<*>) : BaseAppFragment.DefaultAppSink(logic) {
        /**
         * A LinkedHashMap keeps headers in insertion order. When both zak and jsonParam are null,
         * an empty map is returned.
         */
        override fun getExtraParams(): MutableMap<String, String>? {
            val map: MutableMap<String, String> = LinkedHashMap()
            val zak = CommonConfigManager.getInstance().getService().digitalSignageZak
            if (zak != null) {
                val zakSplit = zak.split('.')
                // At least three dot-separated parts are needed. Only the second part is decoded,
                // after '-' and '_' are mapped to '+' and '/'.
                if (zakSplit.size > 2) {
                    try {
                        val encodeWrapper = Base64.decode(zakSplit[1].replace('-', '+').replace('_', '/'), 0)
                        val jsonWrapper =
                            JSONObject(String(encodeWrapper, StandardCharsets.UTF_8))
                        val aid = jsonWrapper.getString("aid")
                        if (aid != null) {
                            // The result is always between 0 and 999. For example, a hashCode of
                            // -12345 gives -345 as the remainder and 345 after abs.
                            val hashAid: String =
                                (Math.abs(aid.hashCode() % 1000)).toString()
                            map["x-zm-aid"] = aid
                            map["x-zm-haid"] = hashAid
                        }
                    } catch (e: IllegalArgumentException) {
                        LogHelper.info("FrontLine", "zak payload could not be decoded")
                    } catch (e: JSONException) {
                        LogHelper.info("FrontLine", "zak payload could not be parsed")
                    }
                }
                map["zak"] = zak
                val clientType =
                    if (ZmDeviceUtils.isTabletNew()) "oomClientPad" else "oomClient"
                map["clientType"] = clientType
            }
            // FLWParams is added whether or not a zak exists.
            if (getJsonParam() != null) map["FLWParams"] = getJsonParam()!!
            LogHelper.debug("FrontLine", "getExtraRequestHeaderMap() called, map keys:${map.keys}")
            return map
        }
    }

    /**
     * The web view client lets the WebView load every URL itself and forwards page start to the
     * UI.
     */
    private class UniteWebClient(
        uniteLogic: HybridUniteLogic<*>,
        ui: UniteUi
    ) : UniteBaseLogic.LogicWebViewClient(uniteLogic, ui) {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return false
        }

        override fun onPageStart(view: WebView, url: String, favicon: Bitmap?) {
            mUi.onPageStart(view, url, favicon)
        }
    }
}
