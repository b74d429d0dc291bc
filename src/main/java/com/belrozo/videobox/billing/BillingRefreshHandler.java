package com.belrozo.videobox.billing;

/**
 * A page waiting for a purchase (the sign-in's onboarding) that refreshes itself once the purchase
 * completes.
 */
public interface BillingRefreshHandler {

    void refresh();
}
