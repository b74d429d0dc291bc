package us.zoom.internal.impl;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * A user's request for the privilege to send AI Companion questions, answered by the host, who
 * may also block the user from asking again.
 */
public interface SendQueryRequest {

    void setRequesterId(String requesterId);

    void setPrivilegeChange(long privilegeChange);

    long getSenderUserID();

    MobileRTCSDKError approve();

    MobileRTCSDKError decline(boolean bUserBlock);
}
