/*
 * Hosts a subscription purchase web page in a fragment that passes nearly every lifecycle callback
 * to a SubscriptionPurchaseLogic, which builds the view and does the purchase work. In onCreate
 * the fragment creates a Google billing manager and hands it to the logic. While the fragment is
 * started, it watches the view model's purchase state and tells the logic what to send. When a
 * billing success event reaches it, it shows a success dialog whose OK button closes the fragment.
 * The companion's show opens it inside SimpleActivity with the URL in its arguments.
 */
package com.belrozo.videobox.billing.webview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.billing.SubscriptionViewModel
import com.belrozo.videobox.billing.google.GoogleBillingManager
import kotlinx.coroutines.launch
import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMILazyLoadFragment
import us.zoom.uicommon.interfaces.BackPressListener
import us.zoom.videomeetings.R

class SubscriptionPurchaseWebviewFragment : ZMILazyLoadFragment(), BackPressListener, PurchaseWebviewHost {

    private var isUpgrade = false
    /**
     * The logic receives this fragment as both of its first two arguments. The location 41 is used
     * only when arguments is null; a bundle without the key gives getInt's default of 0.
     */
    private val purchaseLogic: SubscriptionPurchaseLogic = SubscriptionPurchaseLogic(this, this, arguments?.getInt("FROM_LOCATION_KEY") ?: 41)

    /**
     * Scoped to this fragment's own ViewModelStore, so the view model is kept across configuration
     * changes of this fragment only.
     */
    private val viewModel: SubscriptionViewModel by lazy {
        ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(SubscriptionViewModel::class.java)
    }

    override fun registerBillingEvents() {
        // The task shows the dialog only when the event data is a
        // SubscriptionPurchaseWebviewFragment; any other data is reported and no dialog appears.
        getNonNullEventTaskManagerOrThrowException().post("sinkBillingSubscriptionSuccess", object : EventTask("sinkBillingSubscriptionSuccess") {
            override fun run(data: EventData) {
                if (data is SubscriptionPurchaseWebviewFragment) {
                    showSuccessDialog()
                } else {
                    ErrorReporter.reportNullPointer("onBillingSubscriptionExpired")
                }
            }
        })
    }

    /**
     * Called by the dialog's OK button and available to the logic through PurchaseWebviewHost.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun lazyLoadData() {
        purchaseLogic.executeBusinessForNavigate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        purchaseLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseLogic.onCreate(savedInstanceState)
        // Set before any success dialog can be built; it picks the upgrade strings or the
        // new-subscription strings.
        isUpgrade = arguments?.getBoolean(SubscriptionActivity.upgradeKey()) ?: false
        val context: Context? = context
        // Null when the fragment has no context yet, and the logic is given that null as it is.
        val billingManager: GoogleBillingManager? = context?.let { GoogleBillingManager(it) }
        purchaseLogic.setBillingClient(billingManager)

        lifecycle.coroutineScope.launch {
            // Collection is cancelled when the lifecycle drops below STARTED and restarts on each
            // new start, so the logic is sent the state again after every return to the
            // foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.purchaseStateFlow().collect { state ->
                    if (state.isPurchased()) {
                        purchaseLogic.sendProNotEligible()
                    } else {
                        purchaseLogic.sendPlanInfo()
                        purchaseLogic.sendFreeTrialStatus()
                    }
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return purchaseLogic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        purchaseLogic.onDestroy()
    }

    override fun onDestroyView() {
        // The logic cleans up before the superclass tears the view down.
        purchaseLogic.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        purchaseLogic.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        purchaseLogic.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        purchaseLogic.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        purchaseLogic.onResume()
    }

    override fun onbackpressed(): Boolean {
        // The logic decides whether the back press is consumed.
        return purchaseLogic.onbackpressed()
    }

    private fun showSuccessDialog() {
        val context = context
        // Without a context no dialog can be built, so a success event that arrives while detached
        // is dropped.
        context ?: return
        val alertBuilder = CommonAlertDialog.Builder(context)
        if (isUpgrade) {
            alertBuilder.setTitle(R.string.zm_inapp_subscription_upgrade_success_title_287870)
            alertBuilder.setMessage(R.string.zm_inapp_subscription_upgrade_success_desc_287870)
            alertBuilder.setCancelable(true)
            alertBuilder.applyDefaultStyle()
            // Back can still cancel the dialog, but an outside touch cannot; only OK closes the
            // fragment.
            alertBuilder.setCanceledOnTouchOutside(false)
            alertBuilder.setPositiveButton(R.string.zm_btn_ok, DialogInterface.OnClickListener { _, _ -> dismiss() })
            val dialog = alertBuilder.create()
            dialog.show()
        } else {
            alertBuilder.setTitle(R.string.zm_subscription_success_dialog_title_287238)
            alertBuilder.setMessage(R.string.zm_subscription_success_dialog_message_287238)
            alertBuilder.setCancelable(true)
            alertBuilder.applyDefaultStyle()
            alertBuilder.setCanceledOnTouchOutside(false)
            alertBuilder.setPositiveButton(R.string.zm_btn_ok, DialogInterface.OnClickListener { _, _ -> dismiss() })

            val dialog = alertBuilder.create()
            dialog.show()
        }

    }

    companion object {
        private const val TAG = "SubscriptionPurchaseWebviewFragment"
        const val URL_KEY = "KEY_URL"

        @JvmStatic
        fun show(context: ZMActivity, bundle: Bundle, url: String?) {
            // Writes into the caller's bundle, so the caller's bundle also gains the URL and
            // module type.
            bundle.putString(URL_KEY, url)
            bundle.putInt("module_type", 33)
            SimpleActivity.show(
                context,
                SubscriptionPurchaseWebviewFragment::class.java.name,
                bundle, 0
            )
        }
    }
}
