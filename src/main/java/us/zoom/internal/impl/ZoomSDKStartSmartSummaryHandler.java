package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * Smart summary enabled but not started: this user starts it, or asks the host to.
 */
public interface ZoomSDKStartSmartSummaryHandler {

    MobileRTCSDKError startSmartSummary();

    MobileRTCSDKError requestStartSmartSummary();
}
