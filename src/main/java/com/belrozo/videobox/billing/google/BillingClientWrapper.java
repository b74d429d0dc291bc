/*
 * Thin null-guarded layer over the Play BillingClient. initialize must run first, building the
 * client with pending purchases enabled and the given purchase listener. Until then every other
 * method does nothing, returns false or returns null. Purchase queries are limited to
 * subscriptions.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

public class BillingClientWrapper {

    /**
     * Null until initialize runs; each method checks it before delegating to the client.
     */
    private BillingClient billingClient;

    /**
     * Purchase updates from every later flow go to purchasesUpdatedListener. Pending purchases are
     * enabled, so a purchase can arrive in a pending state before it completes.
     */
    public void initialize(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener)
                .build();
    }

    /**
     * Setup results and later disconnects arrive through listener; without a client the listener
     * is never called.
     */
    public void startConnection(BillingClientStateListener listener) {
        if (billingClient != null) {
            billingClient.startConnection(listener);
        }
    }

    public void endConnection() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * False both before initialize and while the client is not connected.
     */
    public boolean isBillingReady() {
        return billingClient != null && billingClient.isReady();
    }

    public void queryProductDetails(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (billingClient != null) {
            billingClient.queryProductDetailsAsync(params, listener);
        }
    }

    /**
     * Returns null when initialize has not run, so callers must check the result before reading
     * it.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        if (billingClient != null) {
            return billingClient.launchBillingFlow(activity, billingFlowParams);
        }
        return null;
    }

    /**
     * Lists owned subscriptions only; in-app products are not queried.
     */
    public void queryPurchases(PurchasesResponseListener listener) {
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    listener
            );
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (billingClient != null) {
            billingClient.acknowledgePurchase(params, listener);
        }
    }

    public void showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        if (billingClient != null) {
            billingClient.showInAppMessages(activity, params, listener);
        }
    }
}
