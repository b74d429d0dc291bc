package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.StartQueryRequest;

/**
 * The request to start the query, answered through the tracked ZoomSDKApproveQueryHandler.
 */
public class StartQueryRequestImpl extends ZoomSDKApproveQueryHandler implements StartQueryRequest {
}
