package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmsHelper;
import us.zoom.libtools.utils.StringUtils;

/**
 * Handles a meeting's request that the joining user verify a phone number: asks for the code to
 * be texted, or gives up and leaves the meeting being joined.
 */
public class RetrieveSMSVerificationCodeHandlerImpl {

    public boolean retrieve(String countryCode, String phoneNumber) {
        if (StringUtils.isEmptyOrNull(countryCode) || StringUtils.isEmptyOrNull(phoneNumber)) {
            return false;
        }
        return ZoomMeetingSDKSmsHelper.getInstance().retrieveVerificationCode(countryCode, phoneNumber);
    }

    /** Leaves the meeting being joined; false when there is none. */
    public boolean cancelAndLeaveMeeting() {
        int status = ZoomMeetingSDKMeetingHelper.getInstance().getConfStatus();
        if (status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_CONNECTING && status != ZoomMeetingSDKMeetingHelper.CONF_STATUS_IN_MEETING) {
            return false;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
        return true;
    }
}
