package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * A user's request that the host start the AI Companion query, answered by the host.
 */
public interface StartQueryRequest {

    void setRequesterId(String requesterId);

    void setPrivilegeChange(long privilegeChange);

    long getSenderUserID();

    MobileRTCSDKError approve();

    MobileRTCSDKError decline();
}
