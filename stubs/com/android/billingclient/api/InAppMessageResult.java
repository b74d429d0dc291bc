// Stand-in for the Play Billing library (com.android.billingclient, served by no registry here): the
// app store is absent, so the account has bought nothing and the store offers nothing to buy.
package com.android.billingclient.api;

/** What the store did with its in-app messages: its code and the purchase a status update is about. */
public final class InAppMessageResult {
    private final int responseCode;
    private final String purchaseToken;

    InAppMessageResult(int responseCode, String purchaseToken) {
        this.responseCode = responseCode;
        this.purchaseToken = purchaseToken;
    }

    @InAppMessageResponseCode
    public int getResponseCode() {
        return responseCode;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public @interface InAppMessageResponseCode {
        int NO_ACTION_NEEDED = 0;
        int SUBSCRIPTION_STATUS_UPDATED = 1;
    }
}
