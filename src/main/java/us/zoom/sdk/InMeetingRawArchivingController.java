package us.zoom.sdk;

public interface InMeetingRawArchivingController {

    MobileRTCSDKError startRawArchiving();

    MobileRTCSDKError stopRawArchiving();
}
