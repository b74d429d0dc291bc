package us.zoom.internal.impl;

import us.zoom.sdk.ZoomSDKApproveEnableQueryHandler;

/**
 * A user's request that this user switch the AI Companion query on. Approving it hands the
 * listeners of queryHelper a handler that confirms or cancels the switch.
 */
public interface EnableQueryRequest extends ZoomSDKApproveEnableQueryHandler {

    void setRequesterId(long requesterId);

    void setQueryHelper(AICompanionQueryHelperImpl queryHelper);
}
