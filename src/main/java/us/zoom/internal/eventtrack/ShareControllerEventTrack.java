package us.zoom.internal.eventtrack;

import android.content.Intent;
import android.graphics.Bitmap;
import java.util.List;
import us.zoom.core.interfaces.IListener;

import unnamed.ListUtils;

import us.zoom.sdk.ZoomSDKSharingSourceInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.internal.impl.InMeetingShareControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/**
 * Records each call of the share controller after it has run, with its result where
 * that is an error code; the result is returned unchanged.
 */
public class ShareControllerEventTrack extends InMeetingShareControllerImpl {
    private static final String TAG = "InMeetingShareController";

    @Override
    public void addListener(InMeetingShareListener listener) {
        super.addListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "addListener");
    }

    @Override
    public CannotShareReasonType canStartShare() {
        CannotShareReasonType ret = super.canStartShare();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "canStartShare");
        return ret;
    }

    @Override
    public Bitmap getShareBitmap() {
        Bitmap ret = super.getShareBitmap();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getShareBitmap");
        return ret;
    }

    @Override
    public List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId) {
        List<ZoomSDKSharingSourceInfo> ret = super.getSharingSourceInfoList(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getSharingSourceInfoList");
        return ret;
    }

    @Override
    public List<Long> getViewableSharingUserList() {
        List<Long> ret = super.getViewableSharingUserList();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getViewableSharingUserList");
        return ret;
    }

    @Override
    public String getWhiteboardLegalNoticesExplained() {
        String ret = super.getWhiteboardLegalNoticesExplained();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWhiteboardLegalNoticesExplained");
        return ret;
    }

    @Override
    public String getWhiteboardLegalNoticesPrompt() {
        String ret = super.getWhiteboardLegalNoticesPrompt();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWhiteboardLegalNoticesPrompt");
        return ret;
    }

    @Override
    public boolean isOtherSharing() {
        boolean ret = super.isOtherSharing();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isOtherSharing");
        return ret;
    }

    @Override
    public boolean isSenderSupportAnnotation(long userId) {
        boolean ret = super.isSenderSupportAnnotation(userId);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSenderSupportAnnotation");
        return ret;
    }

    @Override
    public boolean isShareLocked() {
        boolean ret = super.isShareLocked();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isShareLocked");
        return ret;
    }

    @Override
    public boolean isSharingOut() {
        boolean ret = super.isSharingOut();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSharingOut");
        return ret;
    }

    @Override
    public boolean isSharingScreen() {
        boolean ret = super.isSharingScreen();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSharingScreen");
        return ret;
    }

    @Override
    public boolean isWhiteboardLegalNoticeAvailable() {
        boolean ret = super.isWhiteboardLegalNoticeAvailable();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isWhiteboardLegalNoticeAvailable");
        return ret;
    }

    @Override
    public MobileRTCSDKError lockShare(boolean isLocked) {
        MobileRTCSDKError ret = super.lockShare(isLocked);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "lockShare", ret.ordinal());
        return ret;
    }

    @Override
    public void removeListener(InMeetingShareListener listener) {
        super.removeListener(listener);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "removeListener");
    }

    @Override
    public MobileRTCSDKError startShareScreen(Intent intent) {
        MobileRTCSDKError ret = super.startShareScreen(intent);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "startShareScreen", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopShareScreen() {
        MobileRTCSDKError ret = super.stopShareScreen();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopShareScreen", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopShareView() {
        MobileRTCSDKError ret = super.stopShareView();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "stopShareView", ret.ordinal());
        return ret;
    }
}
