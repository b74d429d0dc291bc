/*
 * Subclasses the SMS verification-code handler so each override runs the inherited logic first,
 * then records the method name under TAG through ListUtils.trackApiCall, and returns the inherited
 * result unchanged.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.RetrieveSMSVerificationCodeHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

public class RetrieveSMSCodeEventTracker extends RetrieveSMSVerificationCodeHandlerImpl {

    private static final String TAG = "IZoomRetrieveSMSVerificationCodeHandler";

    @Override
    public boolean cancelAndLeaveMeeting() {
        boolean ret = super.cancelAndLeaveMeeting();
        // The call is recorded only after super returns normally, so a thrown exception skips
        // tracking.
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "cancelAndLeaveMeeting");
        return ret;
    }

    @Override
    public boolean retrieve(String userId, String password) {
        boolean ret = super.retrieve(userId, password);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "retrieve");
        return ret;
    }
}
