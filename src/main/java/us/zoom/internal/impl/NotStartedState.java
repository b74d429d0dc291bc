package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * AI Companion query enabled but not started: this user starts it, or asks the host to.
 */
public interface NotStartedState {

    MobileRTCSDKError startQuery();

    MobileRTCSDKError requestStartQuery();
}
