package com.belrozo.videobox.billing;

import android.app.Activity;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The in-app subscription's state as the account's billing entitlement last reported it: whether
 * the account may buy the subscription in the app, whether it has bought it, and whether a bought
 * one is pending, has expired or was cancelled; with the store's ids of the monthly and annual plans.
 * Kept in the app's preferences and read from them once (loadSubscriptionState reads them again).
 */
public final class BillingHelper {

    private static final String KEY_BILLING_AVAILABLE = "IS_IN_APP_BILLING_AVAILABLE";
    /** Also set by the purchase flow once a purchase completes. */
    private static final String KEY_SUBSCRIPTION_PURCHASED = "IS_IN_APP_SUBSCRIPTION_PURCHASED";
    private static final String KEY_SUBSCRIPTION_PENDING = "IS_IN_APP_SUBSCRIPTION_PENDING";
    private static final String KEY_SUBSCRIPTION_EXPIRED = "IS_IN_APP_SUBSCRIPTION_EXPIRED";
    private static final String KEY_SUBSCRIPTION_CANCEL = "IS_IN_APP_SUBSCRIPTION_CANCEL";
    private static final String KEY_MONTHLY_PRODUCT_ID = "IN_APP_MONTHLY_PRODUCT_ID";
    private static final String KEY_YEARLY_PRODUCT_ID = "IN_APP_YEARLY_PRODUCT_ID";

    private static boolean loaded;
    private static boolean billingAvailable;
    private static boolean subscriptionPurchased;
    private static boolean subscriptionPending;
    private static boolean subscriptionExpired;
    private static boolean subscriptionCancel;
    private static boolean purchaseInProgress;

    private BillingHelper() {
    }

    /** Reads the stored state again. */
    public static void loadSubscriptionState() {
        billingAvailable = PreferenceUtil.readBooleanValue(KEY_BILLING_AVAILABLE, false);
        subscriptionPurchased = PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_PURCHASED, false);
        subscriptionPending = PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_PENDING, false);
        subscriptionExpired = PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_EXPIRED, false);
        subscriptionCancel = PreferenceUtil.readBooleanValue(KEY_SUBSCRIPTION_CANCEL, false);
        loaded = true;
    }

    private static void ensureLoaded() {
        if (!loaded) {
            loadSubscriptionState();
        }
    }

    /** Stores the entitlement's state: billing available to the account, subscription purchased. */
    public static void updateBillingState(boolean available, boolean purchased) {
        ensureLoaded();
        billingAvailable = available;
        subscriptionPurchased = purchased;
        PreferenceUtil.saveBooleanValue(KEY_BILLING_AVAILABLE, available);
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_PURCHASED, purchased);
    }

    /** Whether the account may buy the subscription in the app. */
    public static boolean isBillingEnabled() {
        ensureLoaded();
        return billingAvailable;
    }

    /** Whether to offer the upgrade: billing is available and the subscription is not bought. */
    public static boolean shouldShowUpgrade() {
        ensureLoaded();
        return billingAvailable && !subscriptionPurchased;
    }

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
        ensureLoaded();
        subscriptionPending = pending;
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_PENDING, pending);
    }

    public static void setSubscriptionExpired(boolean expired) {
        ensureLoaded();
        subscriptionExpired = expired;
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_EXPIRED, expired);
    }

    /** Whether the store cancelled the subscription while its cancel page was open. */
    public static boolean isSubscriptionCancel() {
        ensureLoaded();
        return subscriptionCancel;
    }

    public static void setSubscriptionCancel(boolean cancel) {
        ensureLoaded();
        subscriptionCancel = cancel;
        PreferenceUtil.saveBooleanValue(KEY_SUBSCRIPTION_CANCEL, cancel);
    }

    /** A cancel page opened: only a cancellation that follows it is reported there. */
    public static void onCancelPageShown() {
        setSubscriptionCancel(false);
    }

    /** A billing push: a bought subscription it reports as no longer bought was cancelled. */
    public static void handlePushNotification(PTAppProtos.InAppBillingPush push) {
        ensureLoaded();
        if (subscriptionPurchased && !push.getIsInAppSubscriptionPurchased()) {
            setSubscriptionCancel(true);
        }
    }

    /** Whether the push reports the subscription bought or not otherwise than stored. */
    public static boolean isSubscriptionChanged(PTAppProtos.InAppBillingPush push) {
        ensureLoaded();
        return push.getIsInAppSubscriptionPurchased() != subscriptionPurchased;
    }

    /** Whether the push reports billing available or not otherwise than stored. */
    public static boolean isBillingChanged(PTAppProtos.InAppBillingPush push) {
        ensureLoaded();
        return push.getIsInAppBillingAvailable() != billingAvailable;
    }

    /** Tablets show the billing period page as a dialog of its own. */
    public static boolean shouldUseAlertActivity() {
        return ZmDeviceUtils.isTabletNew();
    }

    /** The alert that the subscription has expired, with an OK button. */
    public static CommonAlertDialog createExpiredDialog(Activity activity) {
        return new CommonAlertDialog.Builder(activity)
                .setTitle(R.string.zm_subscription_expired_title)
                .setMessage(R.string.zm_subscription_expired_desc)
                .setCancelable(true)
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }

    public static String getMonthlyProductId() {
        return PreferenceUtil.readStringValue(KEY_MONTHLY_PRODUCT_ID, "");
    }

    public static void setMonthlyProductId(String productId) {
        PreferenceUtil.saveStringValue(KEY_MONTHLY_PRODUCT_ID, productId);
    }

    public static String getYearlyProductId() {
        return PreferenceUtil.readStringValue(KEY_YEARLY_PRODUCT_ID, "");
    }

    public static void setYearlyProductId(String productId) {
        PreferenceUtil.saveStringValue(KEY_YEARLY_PRODUCT_ID, productId);
    }

    /** The annual plan's saving against twelve monthly payments, in whole percent (0 without a monthly price). */
    public static int calculateDiscount(float monthlyPrice, float annualPrice) {
        if (monthlyPrice <= 0) {
            return 0;
        }
        return Math.round((1 - annualPrice / (12 * monthlyPrice)) * 100);
    }

    /** The path of the subscription purchase page on the web domain. */
    public static String getPurchasePath() {
        return "/inapp/subscription/purchase";
    }
}
