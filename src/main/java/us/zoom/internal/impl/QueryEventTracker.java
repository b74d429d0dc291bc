package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * AI Companion query supported but switched off: this user asks to switch it on, which the
 * listeners then confirm or cancel through a ZoomSDKEnableQueryActionHandler.
 */
public interface QueryEventTracker {

    MobileRTCSDKError enableQuery();
}
