package com.belrozo.videobox.billing;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Shows a subscription page on its own, over the page that opened it (tablets): the billing period
 * page when the intent asks for it ("SubscriptionAlertDialogActivity.billingPeriod"); with nothing
 * to show it closes.
 */
public class SubscriptionAlertDialogActivity extends ZMActivity {

    public static final String EXTRA_BILLING_PERIOD = "SubscriptionAlertDialogActivity.billingPeriod";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().getBooleanExtra(EXTRA_BILLING_PERIOD, false)) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SubscriptionBillingPeriodFragment())
                    .commit();
        }
    }
}
