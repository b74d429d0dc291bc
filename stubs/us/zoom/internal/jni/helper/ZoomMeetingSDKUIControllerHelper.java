/*
 * Stand-in for the native client engine's meeting UI controller (JNI; the engine and the meeting
 * servers can't be had). It keeps the topic the meeting's original host gives the conference that
 * ZoomMeetingSDKMeetingHelper runs on this device.
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKUIControllerHelper {

    private static final ZoomMeetingSDKUIControllerHelper instance = new ZoomMeetingSDKUIControllerHelper();

    private String meetingTopic;

    public static ZoomMeetingSDKUIControllerHelper getInstance() {
        return instance;
    }

    /** Sets the running meeting's topic; returns the result as the SDK error's ordinal. */
    public synchronized int setMeetingTopic(String topic) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        if (topic == null || topic.isEmpty()) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        meetingTopic = topic;
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    /** The topic last set, or null. */
    public synchronized String getMeetingTopic() {
        return meetingTopic;
    }
}
