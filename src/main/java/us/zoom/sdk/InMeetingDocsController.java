package us.zoom.sdk;

import androidx.fragment.app.FragmentActivity;
import java.util.List;

public interface InMeetingDocsController {

    boolean canSetDocsOption();

    CannotShareReasonType canStartShareDoc();

    SDKDocsCreateOption getDocsCreateOption();

    SDKDocsShareOption getDocsShareOption();

    List<ZoomSDKDocSharingSourceInfo> getDocsSharingSourceInfoList(long skip);

    List<Long> getViewableDocsSharingUserList();

    boolean isOtherSharingDocs();

    boolean isSharingDocsOut();

    boolean isSupportDocs();

    MobileRTCSDKError setDocsCreateOption(SDKDocsCreateOption option);

    MobileRTCSDKError setDocsShareOption(SDKDocsShareOption option);

    MobileRTCSDKError setEvent(InMeetingDocsEvent event);

    MobileRTCSDKError showDocsHomeView(FragmentActivity activity);

    interface InMeetingDocsEvent {
        void onDocsPermissionChanged(SDKDocsCreateOption createOption, SDKDocsShareOption shareOption);

        void onDocsStatusChanged(ZoomSDKDocSharingSourceInfo info);
    }

    enum SDKDocsCreateOption {
        SDKDocsCreateOption_HostOnly,
        SDKDocsCreateOption_AccountUsers,
        SDKDocsCreateOption_All,
        SDKDocsCreateOption_None
    }

    enum SDKDocsStatus {
        SDKDocsStatus_start,
        SDKDocsStatus_stop
    }

    enum SDKDocsShareOption {
        SDKDocsShareOption_None,
        SDKDocsShareOption_HostShare,
        SDKDocsShareOption_HostGrabShare,
        SDKDocsShareOption_AllGrabShare
    }
}
