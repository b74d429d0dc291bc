/*
 * Hosts the search app in a web view and opens it through ZappCommonWrapper with a JSON payload
 * taken from the fragment arguments. Navigation calls loadArguments, which sends the open request
 * and restarts a 20-second main-thread timeout. logOpenAppResult cancels the timeout on success
 * and shows the error UI on failure. The timeout itself shows the error UI with code 0. The error
 * page's retry hides the error and runs loadArguments again. Web pages, JS messages and sink
 * parameters are customized by the nested classes and overrides below.
 */
package us.zoom.searchapp.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import java.util.Objects
import org.json.JSONObject
import us.zoom.apps.framework.internal.BaseAppFragment
import us.zoom.apps.framework.internal.ZappCommonWrapper
import us.zoom.apps.framework.internal.sink.AppSink
import us.zoom.bridge.ServiceBridge
import us.zoom.business.common.CommonConfigManager
import us.zoom.business.DigitalSignageZakManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.telemetry.ISearchTelemetryService
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.UniteBaseLogic
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.zapp.common.jni.OpenAppParam
import us.zoom.zapp.protos.ZappProtos

class ZmSearchAppLogic(fragment: ZmSearchAppFragment) 
  : BaseAppFragment<ZmSearchAppFragment>(
  fragment, SearchAppUi(fragment, Objects.requireNonNull(
    BaseUniteUi.UiBuilder<ZmSearchAppFragment>(fragment)
      .setViewContent(BaseUniteUi.UiBuilder.ViewContent())
      .setViewVisible((BaseUniteUi.UiBuilder.ViewVisible()).setTitleShow(false).setCloseShow(false))
  ))
) {

  /**
   * The main looper runs timeoutTask on the UI thread, where it changes views and the web view.
   */
  private val handler = Handler(Looper.getMainLooper())
  private var openFromMainTab = ""
  private var openFromSubTab = ""
  private var payload = ""
  /**
   * Kept as one Runnable instance so removeCallbacks in cancelTimeout can match it exactly.
   */
  private val timeoutTask = Runnable { showErrorUiExternal(this) }

  /**
   * Does nothing when the fragment is detached or when mUi is not a SearchAppUi.
   */
  fun showOrHideErrorUI(show: Boolean, errorCode: Int) {
    if (!this.mAttachedFragment.isAdded) {
      LogHelper.warn(TAG, "Fragment not attached, skip show/hide error UI")
    } else {
      val ui = this.mUi
      val renderer: SearchAppUi? = ui as? SearchAppUi
      if (renderer != null) {
        if (show) {
          val webView = this.safeWebView
          if (webView != null) {
            // The web view is blanked and its cache and history cleared before the error page is
            // shown.
            webView.loadUrl("about:blank")
            webView.clearCache(true)
            webView.clearHistory()
          }

          renderer.showErrorUi(
            errorCode,
            {
              LogHelper.info(TAG, "onOpenApp click retry")
              renderer.hideErrorUi()
              retryOpenApp(this)
            }
          )
        } else {
          renderer.hideErrorUi()
        }
      }
    }
  }

  override fun executeBusinessForNavigate() {
    super.executeBusinessForNavigate()
    this.loadArguments()
  }

  /**
   * For example, ("chat", "") gives {"currentTab":"chat","currentSubTab":""}.
   */
  private fun buildPayload(mainTab: String, subTab: String): String {
    val payloadObj = JSONObject()
    payloadObj.put("currentTab", mainTab)
    payloadObj.put("currentSubTab", subTab)
    return payloadObj.toString()
  }

  private fun loadArguments() {
    val mainTab = this.mAttachedFragment.arguments?.getString("key_open_from_main_tab")
    // Missing arguments or missing keys become empty strings.
    this.openFromMainTab = mainTab ?: ""

    val subTab = this.mAttachedFragment.arguments?.getString("key_open_from_sub_tab")
    this.openFromSubTab = subTab ?: ""

    val params = this.mAttachedFragment.arguments?.getString("key_payload")
    // A non-empty key_payload argument is used as given; otherwise the payload is built from the
    // two tab values.
    if (StringUtils.isEmptyOrNull(params)) {
      this.payload = this.buildPayload(this.openFromMainTab, this.openFromSubTab)
    } else {
      this.payload = this.mAttachedFragment.arguments?.getString("key_payload") ?: ""
    }

    // The app id comes from the first app info of the service matching the bridge id, and the
    // built payload is the last argument.
    val openParam = OpenAppParam(
      ZappCommonWrapper.Builder.newBuilder()
        .setServiceId(this.safeWebViewWrapper.getBridgeId())
        .getAppInfo(0).getAppId(),
      0,
      0,
      "",
      "",
      "",
      "",
      emptyMap(),
      false,
      false,
      0,
      false,
      "",
      0,
      this.payload
    )

    val internalAppSink = this.getInternalAppSink()
    if (internalAppSink != null) {
      ZappCommonWrapper.Builder.newBuilder()
        .setServiceId(this.safeWebViewWrapper.getBridgeId())
        .invokeWithParams(openParam, internalAppSink)

      // Cancelling before posting keeps at most one pending timeout across retries.
      this.cancelTimeout()
      this.startTimeout()
    } else {
      // Without a sink, no open request is sent and no timeout is started.
      LogHelper.info(TAG, "internalAppSink == null")
    }
  }

  override fun logOpenAppResult(result: ZappProtos.OpenAppResult) {
    super.logOpenAppResult(result)
    // A failure with error code 0 skips the branch below, so only the timeout can show the error
    // UI in that case.
    if (result.getBSuccess()) {
      this.cancelTimeout()
    }

    if (!result.getBSuccess() && result.getErrorCode() != 0) {
      // The first argument is always true here, since this branch only runs on failure.
      this.showOrHideErrorUI(!result.getBSuccess(), result.getErrorCode())
    }
  }

  fun startTimeout() {
    handler.postDelayed(timeoutTask, TIMEOUT_MS)
  }

  fun cancelTimeout() {
    handler.removeCallbacks(timeoutTask)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    ZmSearchAppTracker.recordStep("view_created")
    
    return view
  }

  override fun createJsClient(): ZmJsClient {
    return ZmJsClient.Builder().setWebViewWrapper(this.safeWebViewWrapper).setFragment(this.mAttachedFragment).build()
  }

  override fun createSink(): AppSink {
    return ZakParamsProvider(this)
  }

  override fun getTag(): String {
    return TAG
  }

  override fun getUniteName(): String {
    return "SearchApp"
  }

  override fun getNewWebClient(): UniteWebClient {
    // The `!!` throws if the UI has not been created.
    return SearchWebClient(this, this.mUi!!)
  }

  private class SearchWebClient(logic: UniteBaseLogic<*>, ui: UniteUi) : UniteBaseLogic.LogicWebViewClient(logic, ui) {
    /**
     * The base handler is not called; only the UI is told the page started.
     */
    override fun onPageStart(webView: WebView, url: String, bitmap: Bitmap?) {
      mUi.onPageStart(webView, url, bitmap)
      ZmSearchAppTracker.recordStep("web_start")
    }

    override fun onPageFinished(webView: WebView, tag: String) {
      super.onPageFinished(webView, tag)
      
      // Track webpage load finished step
      ZmSearchAppTracker.recordStep("web_finish")
      
      // Runs after the web_finish step, so the total duration includes the page load.
      ZmSearchAppTracker.recordTotalDuration()
      ZmSearchAppTracker.logDuration()

      val searchTelemetryService = ServiceBridge.getInstance().getService(ISearchTelemetryService::class.java)
      searchTelemetryService?.let { service ->
        service.trackingPTSearchInteractV2(false)
      }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
      return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning false lets the WebView load every URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
      return false
    }
  }

  /**
   * The message is parsed as JSON and only two apiName values are acted on. Parse errors are
   * logged and swallowed. The request is always passed on to the base class afterwards.
   */
  override fun interceptSinkJs(request: ZmJsRequest): UniteSafeWebViewWrapper.JsInterceptResult {
    val msg = request.message
    val webViewId = request.webViewId
    val appId = request.appId
    val curUrl = request.url
    LogHelper.info(TAG, "interceptSinkJs,request msg:$msg,webViewId:$webViewId,appId:$appId,curUrl:$curUrl")

    try {
      val message = request.message
      if (message != null) {
        val json = JSONObject(message)
        if (json.has("apiName")) {
          val apiName = json.getString("apiName")
          if (StringUtils.isSameString(apiName, "zmPttConnectChannel")) {
            if (this.fragment is ZMFragment) {
              val zmFragment = this.fragment as ZMFragment

              val permissions = ZmPermissionUIUtils.getPermissionsToRequest(zmFragment)
              // Permissions are requested only when the list of missing ones is non-empty.
              if (permissions.size != 0) {
                zmFragment.zm_requestPermissions(permissions, 77)
              }
            }
          } else if (StringUtils.isSameString(apiName, "zmAppBridgePub")) {
            // The inner "data" field is a JSON string that is parsed a second time. For example,
            // {"apiName":"zmAppBridgePub","data":{"data":"{\"action\":\"DLAct_CloseSearchApp\"}"}}
            // dismisses the fragment.
            val data = json.getJSONObject("data")
            val dataStr = data.getString("data")
            val dataObj = JSONObject(dataStr)
            val action = dataObj.getString("action")
            if (StringUtils.isSameString(action, "DLAct_CloseSearchApp")) {
              BaseUniteUi.FragmentDismisser<ZmSearchAppFragment>(true).dismissFragment(this.mAttachedFragment)
            }
          }
        }
      }
    } catch (e: Exception) {
      LogHelper.error(TAG, "interceptSinkJs, parse json error")
    }

    return super.interceptSinkJs(request)
  }

  companion object {
    private const val TAG = "ZmSearchAppLogic"
    /**
     * 20 seconds between sending the open request and the timeout error.
     */
    private const val TIMEOUT_MS = 20000L

    @JvmStatic
    fun showErrorUiExternal(logic: ZmSearchAppLogic) {
      showErrorUi(logic)
    }

    private fun showErrorUi(logic: ZmSearchAppLogic) {
      logic.showOrHideErrorUI(true, 0)
    }

    private fun retryOpenApp(logic: ZmSearchAppLogic) {
      // Retrying reruns the whole open flow, including reading the arguments again.
      logic.loadArguments()
    }
  }

  private class ZakParamsProvider(logic: BaseAppFragment<*>) 
    : BaseAppFragment.DefaultAppSink(logic) {
    /**
     * The map is empty when no digital signage zak is available; otherwise it holds only the "zak"
     * entry.
     */
    override fun getExtraParams(): MutableMap<String, String> {
      val params = LinkedHashMap<String, String>()
      DigitalSignageZakManager.InstanceHolder.getInstance().getDigitalSignageZak()?.let {
        params["zak"] = it
      }   
      return params
    }
  }
}
