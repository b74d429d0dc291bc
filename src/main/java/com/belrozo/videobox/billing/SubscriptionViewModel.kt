package com.belrozo.videobox.billing

import android.content.Context
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.belrozo.videobox.billing.google.GoogleBillingManager
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService

/**
 * The purchase page's state: the monthly and annual plans' prices and free trial days as the store
 * offers them, the plan the user picked, and whether the account has bought the subscription (its
 * billing entitlement says so). It buys the picked plan through the store.
 */
class SubscriptionViewModel : ViewModel() {

    data class PurchaseState(
        val monthlyPrice: Float = 0f,
        val annualPrice: Float = 0f,
        val monthlyFreeTrialDay: Int = 0,
        val annualFreeTrialDay: Int = 0,
        val annualSelected: Boolean = true,
        val purchased: Boolean = false
    ) {
        fun isPurchased(): Boolean = purchased
    }

    private val state = MutableStateFlow(PurchaseState())
    private var monthlyProduct: ProductDetails? = null
    private var annualProduct: ProductDetails? = null
    private var obfuscatedAccountId: String = ""

    val purchaseState: StateFlow<PurchaseState> get() = state

    fun purchaseStateFlow(): Flow<PurchaseState> = state

    fun selectPlan(annual: Boolean, source: String) {
        state.update { it.copy(annualSelected = annual) }
        BillingTracker.track("${if (annual) "annual" else "monthly"} plan selected in $source")
    }

    /**
     * The account's entitlement: stores it, and asks the store for the offered monthly (cycle 1)
     * and annual (cycle 12) plans' details.
     */
    fun handleAppBilling(context: Context, billingClient: GoogleBillingManager?, billing: PTAppProtos.InAppBilling) {
        BillingHelper.updateBillingState(billing.isInAppBillingAvailable, billing.isInAppSubscriptionPurchased)
        obfuscatedAccountId = billing.obfuscatedAccountId
        state.update { it.copy(purchased = billing.isInAppSubscriptionPurchased) }
        val monthlyId = billing.availableSubscriptionList.firstOrNull { it.billingCycle == 1 }?.subscriptionId ?: return
        val annualId = billing.availableSubscriptionList.firstOrNull { it.billingCycle == 12 }?.subscriptionId ?: return
        billingClient?.querySubscriptionDetails(context, listOf(monthlyId, annualId), object : BillingCallback {
            override fun onProductDetailsLoaded(productDetails: List<ProductDetails>) {
                monthlyProduct = productDetails.firstOrNull { it.productId == monthlyId }
                annualProduct = productDetails.firstOrNull { it.productId == annualId }
                state.update {
                    it.copy(
                        monthlyPrice = monthlyProduct?.let { p -> billingClient.getPriceAmount(p) } ?: 0f,
                        annualPrice = annualProduct?.let { p -> billingClient.getPriceAmount(p) } ?: 0f,
                        monthlyFreeTrialDay = monthlyProduct?.let { p -> billingClient.getBillingPeriodDays(p) } ?: 0,
                        annualFreeTrialDay = annualProduct?.let { p -> billingClient.getBillingPeriodDays(p) } ?: 0
                    )
                }
            }
        })
    }

    /** Buys the picked plan; without a store or with the plan not offered, the purchase fails. */
    fun launchPurchase(billingClient: GoogleBillingManager?, callback: BillingCallback) {
        val product = if (state.value.annualSelected) annualProduct else monthlyProduct
        if (billingClient == null || product == null) {
            callback.onPurchaseError()
            return
        }
        billingClient.subscribe2(product.productId, obfuscatedAccountId, object : BillingCallback {
            override fun onPurchaseSucceeded() = callback.onPurchaseComplete()
            override fun onPurchaseCanceled() = callback.onPurchaseComplete()
            override fun onPurchaseFailed(error: String) = callback.onPurchaseError()
            override fun onBillingError(error: String) = callback.onPurchaseError()
        })
    }

    /** The account checks the bought subscription: its entitlement is asked for again. */
    fun verifyPurchase(token: String) {
        ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.refreshInAppSubscription()
    }
}
