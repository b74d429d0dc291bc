package us.zoom.sdk;

public interface ITransferMeetingHandler {

    TransferMeetingMode getTransferMeetingMode();

    boolean isTransferMeetingSuccess();

    MobileRTCSDKError leaveCompanionToJoinMeeting();
}
