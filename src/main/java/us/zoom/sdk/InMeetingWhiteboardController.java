package us.zoom.sdk;

import android.app.Activity;

public interface InMeetingWhiteboardController {

    CannotShareReasonType canStartShareWhiteboard();

    MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable);

    SDKWhiteboardCreateOption getWhiteboardCreateOption();

    SDKWhiteboardShareOption getWhiteboardShareOption();

    boolean isOtherSharingWhiteboard();

    boolean isParticipantsCreateWithoutHostEnabled();

    boolean isSharingWhiteboardOut();

    boolean isSupportWhiteBoard();

    MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event);

    MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption option);

    MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption option);

    MobileRTCSDKError showDashboardView(Activity activity, int requestCode);
}
