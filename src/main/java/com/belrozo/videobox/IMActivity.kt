package com.belrozo.videobox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.mail.MailNotifier
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.qrbiz.ZmScanQRConfirmSheet
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.autowired.IMActivityInjector
import us.zoom.business.interfaces.InAppSubscriptionListener
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.data.model.ZmLoginCustomiedModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The home screen: the navigation bar with a tab per feature the account has, and the page of the
 * selected tab. An action in its intent names the tab to open: new mail the mail tab, a new event
 * the events tab, a chat push the team chat tab, a contact center call the contact
 * center tab, a deep link the tab of its "page".
 */
class IMActivity : ZMActivity() {
    /** The tab to open first, as the router's injector or the intent's action sets it; null opens the bar's own choice. */
    var initSelectedTabCode: String? = null
    /** The arguments that come with the tab to open first. */
    var initSelectedTabBundle: Bundle? = null
    private var navigationBar: ZmNavigationBarConfigure? = null

    /**
     * The account's billing entitlement as the engine reports it: kept by BillingHelper, whose state shows or hides
     * the upgrade entries (the bar's, the profile's, the settings'). A push that changes it asks for it again.
     */
    private val billingListener = object : InAppSubscriptionListener {
        override fun onInAppBillingPushNotification(push: PTAppProtos.InAppBillingPush) {
            if (BillingHelper.isSubscriptionChanged(push) || BillingHelper.isBillingChanged(push)) {
                ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.refreshInAppSubscription()
            }
        }

        override fun onInAppSubscriptionUpdate(billing: PTAppProtos.InAppBilling) {
            BillingHelper.updateBillingState(billing.isInAppBillingAvailable, billing.isInAppSubscriptionPurchased)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IMActivityInjector.inject(this)
        // The bar runs on the navigation framework: its view model reads this flag from the intent.
        intent.putExtra(ZmNavigationViewModel.NEW_NAV_FRAMEWORK_KEY, true)
        setContentView(R.layout.activity_im)
        handleAction(intent)
        ServiceBridge.getInstance().getService(IMainService::class.java)?.addInAppSubscriptionListener(billingListener)
        ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.refreshInAppSubscription()
        val bar = ZmNavigationBarConfigure(this)
        navigationBar = bar
        bar.configure()
        if (savedInstanceState != null) {
            bar.restoreNavigationState(savedInstanceState)
        }
        openInitSelectedTab()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleAction(intent)
        openInitSelectedTab()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigationBar?.saveNavigationState(outState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The bar's page (or its More sheet) takes Back first.
        if (navigationBar?.isNavigationVisible() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        ServiceBridge.getInstance().getService(IMainService::class.java)?.removeInAppSubscriptionListener(billingListener)
        navigationBar?.release()
        super.onDestroy()
    }

    /** Once the bar has its tabs, selects the tab to open first, if one was asked for. */
    private fun openInitSelectedTab() {
        val bar = navigationBar ?: return
        val tab = initSelectedTabCode ?: return
        bar.getViewModel().runWhenReady {
            bar.getViewModel().setCurrentTab(tab)
        }
    }

    private fun handleAction(intent: Intent) {
        val tab = when (intent.action) {
            ACTION_SHOW_NEW_MAIL -> "mail"
            ACTION_SHOW_NEW_ZOOM_EVENT -> "events"
            ACTION_SHOW_NEW_CHAT -> "teamchat"
            ACTION_SHOW_CCI -> "cci"
            ACTION_OPEN_DEEPLINK_PAGE, ACTION_LOGIN_CUSTOMIZED ->
                intent.getStringExtra(EXTRA_DEEPLINK_URL)?.let { Uri.parse(it).getQueryParameter("page") }
            else -> null
        }
        if (tab != null) {
            initSelectedTabCode = tab
        }
        if (intent.action == ACTION_LOGIN_CUSTOMIZED) {
            showQrAction(intent)
        }
        if (intent.action == ACTION_SHOW_NEW_MAIL) {
            showNewMail(intent)
        }
    }

    /**
     * A new mail's tap: the mail service opens that mail on the mail page. Its id comes in the tab's
     * arguments (through the launcher) or, straight from the tap, in the intent's own extras.
     */
    private fun showNewMail(intent: Intent) {
        val args = initSelectedTabBundle ?: intent.extras ?: return
        val mailId = args.getString(MailNotifier.MailExtraKeys.MAIL_ID_KEY)
        if (mailId.isNullOrEmpty()) {
            return
        }
        ServiceBridge.getInstance().getService(IZMailService::class.java)
            ?.showNewMailDetailFromMobile(mailId, args.getString(MailNotifier.MailExtraKeys.THREAD_ID_KEY).orEmpty())
    }

    /** A scanned QR code's link that the engine reads as an action: the sheet confirms and runs it. */
    private fun showQrAction(intent: Intent) {
        val url = intent.getStringExtra(EXTRA_DEEPLINK_URL) ?: return
        val action = ZmPTApp.getInstance().getCommonApp().parseURLActionData(url) ?: return
        if (action.actionType.isNullOrEmpty()) {
            return
        }
        ZmScanQRConfirmSheet.show(supportFragmentManager, url, action.actionType, action.encryptInfo,
            intent.getStringExtra(EXTRA_QR_CODE_SOURCE))
    }

    companion object {
        const val ACTION_SHOW_NEW_MAIL = "com.belrozo.videobox.IMActivity.action.SHOW_NEW_MAIL"
        const val ACTION_SHOW_NEW_ZOOM_EVENT = "com.belrozo.videobox.IMActivity.action.SHOW_NEW_ZOOM_EVENT"
        /** A chat push's tap: the team chat tab. */
        const val ACTION_SHOW_NEW_CHAT = "com.belrozo.videobox.IMActivity.action.SHOW_NEW_CHAT"
        /** A contact center call to show: the contact center tab. */
        const val ACTION_SHOW_CCI = "com.belrozo.videobox.IMActivity.action.SHOW_CCI"
        const val ACTION_OPEN_DEEPLINK_PAGE = "com.belrozo.videobox.IMActivity.action.OPEN_DEEPLINK_PAGE"
        private const val ACTION_LOGIN_CUSTOMIZED = "com.belrozo.videobox.IMActivity.action.LOGIN_CUSTOMIZED"
        /** The deep link the push handlers put in the intent. */
        private const val EXTRA_DEEPLINK_URL = "pushNotificationDeeplinkUrl"
        /** Where a scanned link was scanned, as the scan result gives it. */
        private const val EXTRA_QR_CODE_SOURCE = "qrcodesource"

        /** Opens the home screen; with reorderToFront a home screen already open comes to the front. */
        @JvmStatic
        fun show(activity: Activity, reorderToFront: Boolean) {
            val intent = Intent(activity, IMActivity::class.java)
            if (reorderToFront) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            }
            activity.startActivity(intent)
        }

        /** Opens the home screen for a customized login: the page its redirect (or url) names. */
        @JvmStatic
        fun showForLoginCustomiedModel(context: Context, model: ZmLoginCustomiedModel) {
            val intent = Intent(context, IMActivity::class.java)
            intent.action = ACTION_LOGIN_CUSTOMIZED
            intent.putExtra(EXTRA_DEEPLINK_URL, model.redirectUrl ?: model.url)
            intent.putExtra(EXTRA_QR_CODE_SOURCE, model.qrCodeSource)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
