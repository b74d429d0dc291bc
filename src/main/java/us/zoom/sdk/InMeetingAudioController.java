package us.zoom.sdk;

public interface InMeetingAudioController {

    MobileRTCSDKError muteMyAudio(boolean mute);
}
