package us.zoom.business.interfaces;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * Hears the account's in-app subscription: a billing push from the server, and the billing
 * entitlement (bought, the purchased subscriptions, the offered ones) each time it is reported.
 */
public interface InAppSubscriptionListener {

    void onInAppBillingPushNotification(PTAppProtos.InAppBillingPush push);

    void onInAppSubscriptionUpdate(PTAppProtos.InAppBilling billing);
}
