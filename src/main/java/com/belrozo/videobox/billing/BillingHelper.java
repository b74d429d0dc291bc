package com.belrozo.videobox.billing;

import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The in-app subscription's state as the account's billing entitlement last reported it: whether
 * the account may buy the subscription in the app, and whether it has bought it. Kept in the app's
 * preferences.
 */
public final class BillingHelper {

    private static final String KEY_BILLING_AVAILABLE = "IS_IN_APP_BILLING_AVAILABLE";
    /** Also set by the purchase flow once a purchase completes. */
    private static final String KEY_SUBSCRIPTION_PURCHASED = "IS_IN_APP_SUBSCRIPTION_PURCHASED";

    private BillingHelper() {
    }

    /** Stores the entitlement's state: billing available to the account, subscription purchased. */
    public static void updateBillingState(boolean billingAvailable, boolean subscriptionPurchased) {
        PreferenceUtil.saveBooleanValue(KEY_BILLING_AVAILABLE, billingAvailable);
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_PURCHASED, subscriptionPurchased);
    }

    /** Whether the account may buy the subscription in the app. */
    public static boolean isBillingEnabled() {
        return PreferenceUtil.readBooleanValue(KEY_BILLING_AVAILABLE, false);
    }

    /** Whether to offer the upgrade: billing is available and the subscription is not bought. */
    public static boolean shouldShowUpgrade() {
        return isBillingEnabled() && !PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_PURCHASED, false);
    }

    private static final String KEY_SUBSCRIPTION_PENDING = "IS_IN_APP_SUBSCRIPTION_PENDING";
    private static boolean purchaseInProgress;

    /** The store's purchase page opened: a purchase is in progress. */
    public static void onBillingFlowLaunched() {
        purchaseInProgress = true;
    }

    public static void setPurchaseInProgress(boolean inProgress) {
        purchaseInProgress = inProgress;
    }

    /** The store completed a purchase: the subscription is pending until the account reports it. */
    public static void onPurchaseCompleted() {
        setSubscriptionPending(true);
    }

    public static void setSubscriptionPending(boolean pending) {
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_PENDING, pending);
    }
}
