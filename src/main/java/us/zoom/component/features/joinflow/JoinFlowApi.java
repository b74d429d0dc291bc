package us.zoom.component.features.joinflow;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi;
import us.zoom.component.features.joinflow.callin.api.CallInApi;
import us.zoom.component.features.joinflow.callout.api.CallOutApi;
import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewApi;
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomDelegate;

/**
 * What the meeting business line lends the join flow pages: one API for each page, registered
 * with JoinFlowManager.registerApi.
 */
public interface JoinFlowApi {
    AVPreviewApi getAvPreviewApi();

    JoinFlowVideoPreviewApi getVideoPreviewApi();

    WaitingRoomDelegate getWaitingRoomApi();

    CallInApi getCallInApi();

    CallOutApi getCallOutApi();
}
