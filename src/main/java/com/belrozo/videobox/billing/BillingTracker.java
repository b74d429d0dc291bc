package com.belrozo.videobox.billing;

import us.zoom.core.helper.LogHelper;

/**
 * Records what the user does on the subscription pages (a page shown, a button tapped), to the
 * app's log.
 */
public final class BillingTracker {

    private static final String TAG = "BillingTracker";

    private BillingTracker() {
    }

    public static void track(String action) {
        LogHelper.info(TAG, "subscription: %s", action);
    }

    /** The plans' page shown, from where it was opened, whether a plan offers a free trial, and through which page. */
    public static void track(int entryType, boolean hasFreeTrial, String source) {
        LogHelper.info(TAG, "subscription: plans shown from %d, free trial %b, in %s", entryType, hasFreeTrial, source);
    }

    /** A tap on a subscription entry: where (location), what kind of event and element, and the entry's label. */
    public static void trackEvent(int location, int event, int element, String source, String label) {
        LogHelper.info(TAG, "subscription: event %d/%d/%d %s %s", location, event, element, source, label);
    }

    /** The plans' page opened from an entry (its location). */
    public static void trackEntry(int location) {
        LogHelper.info(TAG, "subscription: plans opened from %d", location);
    }

    public static void trackSettingShown() {
        track("setting page shown");
    }

    public static void trackCancelClick() {
        track("cancel tapped");
    }

    public static void trackReactivateClick() {
        track("reactivate tapped");
    }

    public static void trackPaymentPeriodClick() {
        track("payment period tapped");
    }

    public static void trackBillingPeriodShown() {
        track("billing period page shown");
    }

    public static void trackCancelPageShown() {
        track("cancel page shown");
    }

    public static void trackCancelClicked() {
        track("cancel at the store tapped");
    }
}
