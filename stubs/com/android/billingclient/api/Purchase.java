// Stand-in for the Play Billing library (com.android.billingclient, served by no registry here): the
// app store is absent, so the account has bought nothing and the store offers nothing to buy.
package com.android.billingclient.api;

/** A purchase the store reports: its state, token and whether it was acknowledged. */
public final class Purchase {
    private final int purchaseState;
    private final String purchaseToken;
    private final boolean acknowledged;

    Purchase(int purchaseState, String purchaseToken, boolean acknowledged) {
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.acknowledged = acknowledged;
    }

    @PurchaseState
    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
