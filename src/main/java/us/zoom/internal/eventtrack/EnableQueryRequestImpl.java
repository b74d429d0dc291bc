package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.AICompanionQueryHelperImpl;
import us.zoom.internal.impl.EnableQueryRequest;
import us.zoom.internal.impl.ZoomApproveEnableQueryHandlerImpl;

/**
 * The request to switch the query on, approved through ZoomApproveEnableQueryHandlerImpl.
 */
public class EnableQueryRequestImpl extends ZoomApproveEnableQueryHandlerImpl implements EnableQueryRequest {

    @Override
    public void setRequesterId(long requesterId) {
        setSenderUserId(requesterId);
    }

    @Override
    public void setQueryHelper(AICompanionQueryHelperImpl queryHelper) {
        setApproveCallback(queryHelper);
    }
}
