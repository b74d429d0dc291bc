package com.belrozo.videobox.billing

import android.os.Bundle
import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import us.zoom.uicommon.activity.ZMActivity

/**
 * The subscription plans page (the page router's "/zsignin/activity/subscriptionplan"): the purchase
 * web page, given the extras the opener set (whether it is opened from the sign-in's onboarding,
 * whether it upgrades a plan).
 */
class SubscriptionActivity : ZMActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val arguments = intent.extras ?: Bundle()
            arguments.putInt("module_type", 33)
            val page = SubscriptionPurchaseWebviewFragment()
            page.arguments = arguments
            supportFragmentManager.beginTransaction().add(android.R.id.content, page).commit()
        }
    }

    companion object {
        /** The extra that says the page is opened from the sign-in's onboarding. */
        @JvmStatic
        fun getExtraKey(): String = "SubscriptionActivity.fromOnboarding"

        /** The argument that says the purchase upgrades a bought plan. */
        @JvmStatic
        fun upgradeKey(): String = "SubscriptionActivity.isUpgrade"
    }
}
