// Stand-in for the Play Billing library (com.android.billingclient 6.x: the code calls both ProrationMode, gone
// in 7, and NETWORK_ERROR, new in 6; the registry here serves 4.0.0, 5.1.0 and 7.1.1 on, not 6.x): the app
// store is absent, so the account has bought nothing and the store offers nothing to buy.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

/**
 * The connection to the store. It connects, lists no products and no purchases, and a purchase
 * flow finds nothing to buy; the purchases listener is kept but never hears of a purchase.
 */
public final class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, "no products offered"), Collections.emptyList());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, "no purchases"), Collections.emptyList());
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return result(BillingResponseCode.ITEM_UNAVAILABLE, "the product is not offered");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"));
    }

    public void showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        listener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null));
    }

    /** A result of a call made while connected; SERVICE_DISCONNECTED before startConnection or after endConnection. */
    private BillingResult result(int code, String message) {
        return ready ? new BillingResult(code, message) : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
