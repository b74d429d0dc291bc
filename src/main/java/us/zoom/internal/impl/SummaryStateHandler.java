package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * A running smart summary, which this user may stop.
 */
public interface SummaryStateHandler {

    MobileRTCSDKError stopSmartSummary();
}
