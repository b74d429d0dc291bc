package com.belrozo.videobox.billing.webview

/**
 * The page that hosts the purchase web page: it registers for the billing events (a purchase's
 * success) again after a purchase failed.
 */
interface PurchaseWebviewHost {
    fun registerBillingEvents()
}
