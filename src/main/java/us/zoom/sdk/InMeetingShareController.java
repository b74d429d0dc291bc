package us.zoom.sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import java.util.List;

import us.zoom.core.interfaces.IListener;

public interface InMeetingShareController {

    void addListener(InMeetingShareListener listener);

    CannotShareReasonType canStartShare();

    Bitmap getShareBitmap();

    List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId);

    List<Long> getViewableSharingUserList();

    String getWhiteboardLegalNoticesExplained();

    String getWhiteboardLegalNoticesPrompt();

    boolean isOtherSharing();

    boolean isSenderSupportAnnotation(long userId);

    boolean isShareLocked();

    boolean isSharingOut();

    boolean isSharingScreen();

    boolean isWhiteboardLegalNoticeAvailable();

    MobileRTCSDKError lockShare(boolean isLocked);

    void removeListener(InMeetingShareListener listener);

    MobileRTCSDKError startShareScreen(Intent intent);

    MobileRTCSDKError startShareViewContent(MobileRTCShareView shareOutView);

    MobileRTCSDKError stopShareScreen();

    MobileRTCSDKError stopShareView();

    interface InMeetingShareListener extends IListener {
        void onSharingStatus(ZoomSDKSharingSourceInfo updatedInfo);

        void onShareSettingTypeChanged(ShareSettingType eventType);

        void onShareUserReceivingStatus(long sharerNodeId);

        void onShareContentChanged(ZoomSDKSharingSourceInfo info);
    }
}
