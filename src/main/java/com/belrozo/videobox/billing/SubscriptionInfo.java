package com.belrozo.videobox.billing;

/**
 * The account's subscription as the billing pages show it: where to cancel or resubscribe, the
 * account id the store knows, the billing cycle in months (1 monthly, 12 annual), the purchase's
 * token, and the web pages that cancel or buy it.
 */
public class SubscriptionInfo {
    private String howToCancelUrl;
    private String howToResubscribeUrl;
    private String obfuscatedAccountId;
    private int billingCycle;
    private String purchaseToken;
    private String cancelH5Url;
    private String purchaseH5Url;

    public SubscriptionInfo(String howToCancelUrl, String howToResubscribeUrl, String obfuscatedAccountId,
            int billingCycle, String purchaseToken) {
        this.howToCancelUrl = howToCancelUrl;
        this.howToResubscribeUrl = howToResubscribeUrl;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.billingCycle = billingCycle;
        this.purchaseToken = purchaseToken;
    }

    public String getHowToCancelUrl() {
        return howToCancelUrl;
    }

    public void setHowToCancelUrl(String howToCancelUrl) {
        this.howToCancelUrl = howToCancelUrl;
    }

    public String getHowToResubscribeUrl() {
        return howToResubscribeUrl;
    }

    public void setHowToResubscribeUrl(String howToResubscribeUrl) {
        this.howToResubscribeUrl = howToResubscribeUrl;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public void setObfuscatedAccountId(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public int getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(int billingCycle) {
        this.billingCycle = billingCycle;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getCancelH5Url() {
        return cancelH5Url;
    }

    public void setCancelH5Url(String cancelH5Url) {
        this.cancelH5Url = cancelH5Url;
    }

    public String getPurchaseH5Url() {
        return purchaseH5Url;
    }

    public void setPurchaseH5Url(String purchaseH5Url) {
        this.purchaseH5Url = purchaseH5Url;
    }
}
