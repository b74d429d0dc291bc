package us.zoom.sdk;

public interface InMeetingRemoteController {

    void addListener(InMeetingRemoteControlListener l);

    void removeListener(InMeetingRemoteControlListener l);

    MobileRTCSDKError grabRemoteControl(long userid);

    MobileRTCSDKError startRemoteControl(long userid);

    MobileRTCSDKError remoteControlLongPress(long userId, float x, float y);

    MobileRTCSDKError remoteControlDoubleScroll(long userId, float value1, float value2);

    MobileRTCSDKError remoteControlCharInput(long userid, String c);

    MobileRTCSDKError remoteControlKeyInput(long userid, MobileRTCRemoteControlInputType inputType);

    MobileRTCSDKError remoteControlDoubleTap(long userId, float value1, float value2);

    boolean isRemoteController(long userid);

    MobileRTCSDKError remoteControlSingleTap(long userId, float value1, float value2);

    MobileRTCSDKError remoteControlSingleMove(long userId, float value1, float value2);

    boolean hasRemoteControlPrivilege(long userid);

    interface InMeetingRemoteControlListener {
        void onUserGetRemoteControlPrivilege(long userId);

        void remoteControlStarted(long userId);
    }

    enum MobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Return
    }
}
