package us.zoom.sdk;

public interface IMeetingArchiveConfirmHandler {

    String getArchiveConfirmContent();

    MobileRTCSDKError joinWithArchive(boolean disclaimerAccepted);
}
