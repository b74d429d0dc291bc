package us.zoom.sdk;

/**
 * Answers a room system that asks which meeting to share to.
 */
public interface IDirectShareViaMeetingIDOrPairingCodeHandler {

    MobileRTCSDKError tryWithPairingCode(String pairingCode);

    MobileRTCSDKError tryWithMeetingNumber(long meetingNumber);

    MobileRTCSDKError cancel();
}
