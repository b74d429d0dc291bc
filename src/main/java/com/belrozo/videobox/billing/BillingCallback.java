package com.belrozo.videobox.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * What a billing request reports back: the purchase's outcome, the products' details, an upgrade's
 * outcome or a store error. A page overrides the reports it waits for; the others are ignored.
 */
public interface BillingCallback {

    default void onPurchaseSucceeded() {
    }

    default void onPurchaseCanceled() {
    }

    default void onPurchaseFailed(String error) {
    }

    default void onBillingError(String error) {
    }

    default void onProductDetailsLoaded(List<ProductDetails> productDetails) {
    }

    default void onProductDetailsFailed(String error) {
    }

    default void onUpgradeSuccess() {
    }

    default void onUpgradeFailed(String error) {
    }

    /** The purchase flow is over (bought or left). */
    default void onPurchaseComplete() {
    }

    /** The store reports the purchase with its token, for the account to verify. */
    default void onPurchaseSuccess(String token) {
    }

    /** The purchase could not be made. */
    default void onPurchaseError() {
    }
}
