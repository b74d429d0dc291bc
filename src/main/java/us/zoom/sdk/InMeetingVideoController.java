package us.zoom.sdk;

public interface InMeetingVideoController {

    MobileRTCSDKError muteMyVideo(boolean mute);

    MobileRTCSDKError pinVideo(boolean pin, long userId);

    MobileRTCSDKError setVideoQualityPreference(SDKVideoPreferenceSetting setting);
}
