package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.AanControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Records each call the app makes on the AI companion notice controller, after the controller has
 * handled it.
 */
public class AanControllerEventTrack extends AanControllerImpl {
    private static final String controllerName = "InMeetingAANController";

    @Override
    public void hideDynamicNoticeForAICompanionPanel() {
        super.hideDynamicNoticeForAICompanionPanel();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), controllerName, "hideDynamicNoticeForAICompanionPanel");
    }
}
