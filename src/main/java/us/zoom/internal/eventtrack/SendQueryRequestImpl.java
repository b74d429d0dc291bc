package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SendQueryRequest;

/**
 * The request for the send privilege, answered through the tracked ZoomSDKApproveSendQueryHandler.
 */
public class SendQueryRequestImpl extends ZoomSDKApproveSendQueryHandler implements SendQueryRequest {
}
