// Stand-in for the Play Billing library (com.android.billingclient, served by no registry here): the
// app store is absent, so the account has bought nothing and the store offers nothing to buy.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
