package us.zoom.module.api.sign;

import us.zoom.bridge.template.BridgeTemplate;

/**
 * The subscription service, handed out by the service bridge: whether the signed-in user may buy
 * a subscription.
 */
public interface ISubscriptionQualifyService extends BridgeTemplate {

    /** Whether the user is qualified to purchase a subscription. */
    boolean isQualifyToPurchase();
}
