package us.zoom.internal.impl;

import unnamed.ListUtils;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.sdk.InMeetingWaitingRoomController;

public class WaitingRoomDownloadHandler implements InMeetingWaitingRoomController.IWaitingRoomDataDownloadHandler {
    private static final String TAG = "IWaitingRoomDataDownloadHandler";

    @Override // us.zoom.sdk.InMeetingWaitingRoomController.IWaitingRoomDataDownloadHandler
    public boolean Retry() {
        // ret is read before ListUtils.trackApiCall runs and is returned unchanged, so the caller sees the
        // retry's own result.
        boolean ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().retryDownloadWaitingRoomCustomizeData();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "Retry");
        return ret;
    }

    @Override // us.zoom.sdk.InMeetingWaitingRoomController.IWaitingRoomDataDownloadHandler
    public void Ignore() {
    }
}
