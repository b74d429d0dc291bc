package us.zoom.sdk;

public interface InMeetingAudioController {

    MobileRTCSDKError muteMyAudio(boolean mute);

    enum MobileRTCMicrophoneError {
        MobileRTCMicrophoneError_MicMuted,
        MobileRTCMicrophoneError_FeedbackDetected,
        MobileRTCMicrophoneError_MicUnavailable
    }
}
