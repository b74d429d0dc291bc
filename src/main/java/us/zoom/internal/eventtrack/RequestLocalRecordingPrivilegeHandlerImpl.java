package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.RecordingPrivilegeRequest;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps a request for the local recording privilege so each answer is recorded with its result
 * after the real implementation runs; the result is returned unchanged.
 */
public class RequestLocalRecordingPrivilegeHandlerImpl extends RecordingPrivilegeRequest {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "IRequestLocalRecordingPrivilegeHandler";

    public RequestLocalRecordingPrivilegeHandlerImpl(String requestId, long requesterId, String requesterName) {
        super(requestId, requesterId, requesterName);
    }

    @Override
    public MobileRTCSDKError grantLocalRecordingPrivilege() {
        MobileRTCSDKError ret = super.grantLocalRecordingPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "grantLocalRecordingPrivilege", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError denyLocalRecordingPrivilege() {
        MobileRTCSDKError ret = super.denyLocalRecordingPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "denyLocalRecordingPrivilege", ret.ordinal());
        return ret;
    }
}
