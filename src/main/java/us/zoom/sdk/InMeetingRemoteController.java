package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingRemoteController {

    void addListener(InMeetingRemoteControlListener l);

    void removeListener(InMeetingRemoteControlListener l);

    MobileRTCSDKError grabRemoteControl(long userid);

    MobileRTCSDKError startRemoteControl(long userid);

    MobileRTCSDKError remoteControlLongPress(long userId, float x, float y);

    MobileRTCSDKError remoteControlDoubleScroll(long userId, float dx, float dy);

    MobileRTCSDKError remoteControlCharInput(long userid, String c);

    MobileRTCSDKError remoteControlKeyInput(long userid, MobileRTCRemoteControlInputType inputType);

    MobileRTCSDKError remoteControlDoubleTap(long userId, float x, float y);

    boolean isRemoteController(long userid);

    MobileRTCSDKError remoteControlSingleTap(long userId, float x, float y);

    MobileRTCSDKError remoteControlSingleMove(long userId, float x, float y);

    boolean hasRemoteControlPrivilege(long userid);

    interface InMeetingRemoteControlListener extends IListener {
        void onUserGetRemoteControlPrivilege(long userId);

        void remoteControlStarted(long userId);
    }

    enum MobileRTCRemoteControlInputType {
        MobileRTCRemoteControl_Return
    }
}
