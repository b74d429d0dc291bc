/*
 * Shows a web purchase page inside a hybrid web view and connects it to native billing. On
 * creation it looks up the main and sign services, registers itself for in-app subscription
 * updates, and loads the purchase URL with headers that describe the client. JSON messages from
 * the page are matched on their functionName and routed to plan selection, purchase launch or
 * tracking on a shared SubscriptionViewModel. Native results go back to the page as notification
 * objects wrapped for the JS bridge. The billing client comes from setBillingClient and is passed
 * to the view model as it stands, possibly null; onDestroy destroys it and removes the listener.
 */
package com.belrozo.videobox.billing.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.billing.BillingCallback
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.BillingTracker
import com.belrozo.videobox.billing.SubscriptionViewModel
import com.belrozo.videobox.billing.google.GoogleBillingManager
import com.belrozo.videobox.ptapp.PTAppProtos
import org.json.JSONException
import org.json.JSONObject
import us.zoom.business.interfaces.InAppSubscriptionListener
import us.zoom.bridge.ServiceBridge
import us.zoom.business.DigitalSignageZakManager
import us.zoom.business.common.CommonConfigManager
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.ZmJsClient
import us.zoom.hybrid.safeweb.data.JsResponse
import us.zoom.hybrid.safeweb.data.ZmJsRequest
import us.zoom.hybrid.safeweb.jsbridge.Native2Js
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.unite.logic.FragmentUniteLogic
import us.zoom.unite.logic.HybridUniteLogic
import us.zoom.unite.logic.UniteBaseLogic.LogicWebViewClient
import us.zoom.unite.logic.UniteUi
import us.zoom.unite.wrapper.UniteSafeWebViewWrapper
import us.zoom.unite.wrapper.UniteWebClient
import us.zoom.videomeetings.R
import java.util.TimeZone

/**
 * The superclass gets a default UI whose title is the subscription title string resource.
 */
class SubscriptionPurchaseLogic(
    fragment: SubscriptionPurchaseWebviewFragment,
    webviewHost: PurchaseWebviewHost,
    entryType: Int
) : FragmentUniteLogic<SubscriptionPurchaseWebviewFragment>(fragment, DefaultUniteUi(fragment, BaseUniteUi.UiBuilder(fragment).setViewContent(BaseUniteUi.UiBuilder.ViewContent().setTitleId(R.string.zm_subscription_title_378649)))), InAppSubscriptionListener {

    /**
     * The host whose registerBillingEvents is called again when a purchase fails.
     */
    var config: PurchaseWebviewHost = webviewHost
    /**
     * Passed to BillingTracker when the page reports that the plan messaging screen is shown.
     */
    var entryType: Int = entryType
    /**
     * Both services are looked up in onCreate and stay null until then, or if the bridge returns
     * none, so every use goes through a safe call.
     */
    private var mainService: IMainService? = null
    private var signService: IZmSignService? = null
    private var billingClient: GoogleBillingManager? = null

    /**
     * Created on first access and scoped to the attached fragment, so other code that asks that
     * fragment's ViewModelProvider for SubscriptionViewModel gets this same instance.
     */
    private val viewModel: SubscriptionViewModel by lazy {
        ViewModelProvider(mAttachedFragment)[SubscriptionViewModel::class.java]
    }

    override fun getUniteName(): String {
        return "PurchaseWebview"
    }

    override fun getNewWebClient(): UniteWebClient {
        // Throws if the UI is still null when the framework asks for the web client.
        return PurchaseWebClient(this, mUi!!)
    }

    override fun createJsClient(): ZmJsClient {
        return ZmJsClient.Builder()
            .setWebViewWrapper(safeWebViewWrapper)
            .setFragment(mAttachedFragment)
            .build()

    }

    /**
     * The first argument of the result is true only when handleJsMessage consumed the message;
     * every other message is reported as not intercepted.
     */
    override fun interceptSinkJs(request: ZmJsRequest): UniteSafeWebViewWrapper.JsInterceptResult {
        LogHelper.debug("SubscriptionPurchaseLogic", "request.getJsonMsg(): " + request.message)
        if (handleJsMessage(request.message)) {
            return UniteSafeWebViewWrapper.JsInterceptResult(true, null)
        }
        return UniteSafeWebViewWrapper.JsInterceptResult(false, null)
    }

    /**
     * Returns true only for the four function names below. Empty or null input, unknown names and
     * malformed JSON give false. getString throws JSONException when the functionName key is
     * missing, and the catch below handles that case too.
     */
    private fun handleJsMessage(jsonMsg: String?): Boolean {
        var isIntercepted = false
        if (!StringUtils.isEmptyOrNull(jsonMsg)) {
            try {
                val jsonObject = JSONObject(jsonMsg)
                val functionName = jsonObject.getString("functionName")
                if (functionName != null) {
                    when (functionName) {
                        "purchaseButtonTapped" -> {
                            LogHelper.debug(
                                "SubscriptionPurchaseLogic",
                                "purchaseButtonTapped jsonObject:%s",
                                jsonObject.toString()
                            )
                            // Every callback outcome ends with sendPurchaseFinished, so the page
                            // hears back whether the purchase completes, succeeds or fails. On
                            // success the token goes to verifyPurchase first. On error the host
                            // registers billing events again.
                            viewModel.launchPurchase(
                                billingClient,
                                object : BillingCallback {
                                    override fun onPurchaseComplete() {
                                        sendPurchaseFinished()
                                    }

                                    override fun onPurchaseSuccess(token: String) {
                                        viewModel.verifyPurchase(token)
                                        sendPurchaseFinished()
                                    }

                                    override fun onPurchaseError() {
                                        config.registerBillingEvents()
                                        sendPurchaseFinished()
                                    }
                                })
                            isIntercepted = true
                        }
                        "event_monthlyPlanSelected" -> {
                            LogHelper.debug(
                                "SubscriptionPurchaseLogic",
                                "event_monthlyPlanSelected"
                            )
                            // The boolean is false for the monthly event and true for the annual
                            // one, tagged with the webview source.
                            viewModel.selectPlan(false, SOURCE_WEBVIEW)
                            isIntercepted = true
                        }
                        "event_annualPlanSelected" -> {
                            LogHelper.debug("SubscriptionPurchaseLogic", "event_annualPlanSelected")
                            viewModel.selectPlan(true, SOURCE_WEBVIEW)
                            isIntercepted = true
                        }
                        "event_planMessagingScreenDisplayed" -> {
                            signService?.loginApp?.onPlanMessagingDisplayed()
                            // The trial flag is true if either plan offers trial days, for example
                            // monthly 0 and annual 7 gives true. value!! throws if the purchase
                            // state has not been set yet.
                            BillingTracker.track(
                                entryType,
                                (viewModel.purchaseState.value!!.monthlyFreeTrialDay > 0 || viewModel.purchaseState.value!!.annualFreeTrialDay > 0),
                                SOURCE_WEBVIEW
                            )
                            isIntercepted = true
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            } catch (e: JSONException) {
                // Logs the parse error and reports the message as not intercepted.
                LogHelper.error(
                    "SubscriptionPurchaseLogic",
                    "handleJsMsgForSubscriptionPurchase => json error:",
                    e.message
                )
                return false
            }
        }
        return isIntercepted
    }

    override fun onInAppBillingPushNotification(push: PTAppProtos.InAppBillingPush) {
        // not used
    }

    /**
     * Skipped when the fragment has no context, so updates that arrive while it is detached are
     * dropped.
     */
    override fun onInAppSubscriptionUpdate(appBilling: PTAppProtos.InAppBilling) {
        LogHelper.info("SubscriptionPurchaseLogic", "appBilling:$appBilling")
        val context = fragment.context
        if (context != null) {
            viewModel.handleAppBilling(context, billingClient, appBilling)
        }
    }

    /**
     * Services are resolved and the listener is registered before navigation, so updates can reach
     * this logic once the page starts loading.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        signService = ServiceBridge.getInstance().getService(IZmSignService::class.java)
        mainService?.addInAppSubscriptionListener(this)
        executeBusinessForNavigate()
    }

    /**
     * After removal this logic gets no more subscription updates, and the billing client it was
     * given is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient?.destroy()
        mainService?.removeInAppSubscriptionListener(this)
    }

    /**
     * Returns without loading anything if the fragment has no context or no arguments; the
     * arguments themselves are not read here.
     */
    private fun navigateToPurchase() {
        if (mAttachedFragment.context == null) {
            return
        }
        if (mAttachedFragment.arguments == null) {
            return
        }
        val digSignageZak: String? = DigitalSignageZakManager.InstanceHolder.getInstance()
            .getDigitalSignageZak()
        // The page URL is the configured web domain followed by the purchase path from
        // BillingHelper.
        val url = CommonConfigManager.getInstance().getService().getWebDomain(false) + BillingHelper.getPurchasePath()
        val navigateParamBuilder: ZmHybridProtos.NavigateParam.Builder = ZmHybridProtos.NavigateParam.newBuilder()
        navigateParamBuilder.setUrl(url)
        val httpsHeadersBuilder: ZmHybridProtos.HttpsHeaders.Builder = ZmHybridProtos.HttpsHeaders.newBuilder()
        httpsHeadersBuilder.putHeaders("clientVersion", AppVersionUtil.getVersionName())
        // Sends an empty string when no digital signage zak is available, so the header is always
        // present.
        httpsHeadersBuilder.putHeaders("zak", if (digSignageZak == null) "" else digSignageZak)
        httpsHeadersBuilder.putHeaders("deviceOs", "android")
        httpsHeadersBuilder.putHeaders(
            "deviceType",
            if (ZmDeviceUtils.isTabletNew()) "tablet" else "phone"
        )
        httpsHeadersBuilder.putHeaders(
            "timezone",
            TimeZone.getDefault().id
        )
        // The same locale tag is sent under both language header names.
        httpsHeadersBuilder.putHeaders("globalLang", LocaleUtils.getLocaleTag())
        httpsHeadersBuilder.putHeaders("_zm_lang", LocaleUtils.getLocaleTag())
        navigateParamBuilder.setHeaders(httpsHeadersBuilder.build())
        navigateParamBuilder.setHeaders(navigateParamBuilder.headers)
        uniteViewModel.navigate(navigateParamBuilder.build())
    }

    /**
     * The web view layout has to exist before navigateToPurchase asks the unite view model to
     * navigate.
     */
    override fun executeBusinessForNavigate() {
        createAndInitWebViewLayout()
        navigateToPurchase()
    }

    /**
     * Passes page-start events on to the UI after logging them.
     */
    private class PurchaseWebClient(logic: HybridUniteLogic<*>, ui: UniteUi) :
        LogicWebViewClient(logic, ui, false) {

        override fun onPageStart(webView: WebView, url: String, favicon: Bitmap?) {
            super.onPageStart(webView, url, favicon)
            LogHelper.debug(
                "SubscriptionPurchaseLogic",
                "onPageStarted() called with: view = [$webView], url = [$url], favicon = [$favicon]"
            )
            mUi.onPageStart(webView, url, favicon)

        }

        /**
         * Returning false lets the WebView load every link itself instead of handing it off.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return false
        }
    }

    /**
     * Stored here and passed on to launchPurchase and handleAppBilling; it is destroyed in
     * onDestroy.
     */
    fun setBillingClient(billingClient: GoogleBillingManager?) {
        this.billingClient = billingClient
    }


    /**
     * Sends nothing when the response data is null or empty.
     */
    private fun dispatchToWeb(response: JsResponse) {
        val content = response.data
        if (!StringUtils.isEmptyOrNull(content)) {
            uniteViewModel.sendJs(content)
        }
    }

    /**
     * Tells the page a purchase flow has ended. Unlike the other notifications, it carries no
     * returnCode and no params.
     */
    fun sendPurchaseFinished() {
        val builder = JsResponse.JsResponseBuilder()
        try {
            val jsonObject = JSONObject()
            // jsCallId is an empty string when client notifies web
            jsonObject.put("jsCallId", "")

            val resultObj = JSONObject()
            resultObj.put("notification", "purchaseFinished")
            jsonObject.put("result", resultObj)
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonObject.toString()))
            val response = builder.build()
            dispatchToWeb(response)
        } catch (e: JSONException) {
            ErrorReporter.reportIllegalThreadState(e.toString())
        }
    }

    /**
     * Tells the page the user cannot get the plan; returnCode 0 and no params.
     */
    fun sendProNotEligible() {
        val builder = JsResponse.JsResponseBuilder()
        try {
            val jsonObject = JSONObject()
            // jsCallId is an empty string when client notifies web
            jsonObject.put("jsCallId", "")

            jsonObject.put("returnCode", 0)

            val resultObj = JSONObject()
            resultObj.put("notification", "proNotEligible")
            jsonObject.put("result", resultObj)
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonObject.toString()))
            val response = builder.build()
            dispatchToWeb(response)
        } catch (e: JSONException) {
            ErrorReporter.reportIllegalThreadState(e.toString())
        }
    }


    /**
     * Reads the prices and trial days from the current purchase state, which must be non-null or
     * value!! throws. The currency is always sent as the fixed string USD, whatever the prices
     * came from.
     */
    fun sendPlanInfo() {
        val builder = JsResponse.JsResponseBuilder()
        try {
            val jsonObject = JSONObject()
            // jsCallId is an empty string when client notifies web
            jsonObject.put("jsCallId", "")

            jsonObject.put("returnCode", 0)

            val resultObj = JSONObject()

            val params = JSONObject()
            params.put("annualPrice", viewModel.purchaseState.value!!.annualPrice)
            params.put("monthlyPrice", viewModel.purchaseState.value!!.monthlyPrice)
            params.put("annualFreeTrialDay", viewModel.purchaseState.value!!.annualFreeTrialDay)
            params.put("monthlyFreeTrialDay", viewModel.purchaseState.value!!.monthlyFreeTrialDay)
            params.put("currency", "USD")

            resultObj.put("notification", "planInfoUpdated")
            resultObj.put("params", params)
            jsonObject.put("result", resultObj)
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonObject.toString()))
            val response = builder.build()
            dispatchToWeb(response)
        } catch (e: JSONException) {
            ErrorReporter.reportIllegalThreadState(e.toString())
        }
    }

    /**
     * canFreeTrial is true when either plan has more than zero trial days, for example annual 0
     * and monthly 14 gives true.
     */
    fun sendFreeTrialStatus() {
        val builder = JsResponse.JsResponseBuilder()
        try {
            val jsonObject = JSONObject()
            // jsCallId is an empty string when client notifies web
            jsonObject.put("jsCallId", "")

            jsonObject.put("returnCode", 0)

            val resultObj = JSONObject()

            val params = JSONObject()

            params.put(
                "canFreeTrial",
                viewModel.purchaseState.value!!.annualFreeTrialDay > 0 || viewModel.purchaseState.value!!.monthlyFreeTrialDay > 0
            )

            resultObj.put("notification", "freeTrialStatusUpdated")
            resultObj.put("params", params)
            jsonObject.put("result", resultObj)
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(jsonObject.toString()))
            val response = builder.build()
            dispatchToWeb(response)
        } catch (e: JSONException) {
            ErrorReporter.reportIllegalThreadState(e.toString())
        }
    }

    /**
     * Steps back through the web view's history while there is any, and otherwise dismisses the
     * UI. It always returns true, so the back press is always consumed here.
     */
    fun onbackpressed(): Boolean {
        val webView = safeWebViewWrapper.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            mUi.dismiss()
        }
        return true
    }

    companion object {
        private const val TAG = "SubscriptionPurchaseLogic"
        /**
         * Source label passed with plan selection and tracking events that come from the page.
         */
        private const val SOURCE_WEBVIEW = "webview"
    }
}
