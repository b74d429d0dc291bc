/*
 * Implements ShareStatusApi by answering each status query from meeting-wide helpers, not from
 * state of its own. The current conference instance comes from MeetingSdkMgr, conference-type
 * checks from ConfTypeUtils, and share and recording checks from ZmShareUtils and
 * MeetingControlUtils. Many queries return a fixed false or null, and attachShare and stopShare
 * have empty bodies. The class has no fields besides a constant, so every call reads current
 * values and calls can come in any order. isShareAllowed is built from four of the other queries,
 * so changing any of them changes it too.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api;

import androidx.fragment.app.FragmentActivity;

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils;
import us.zoom.component.businessline.meeting.utils.MeetingReturnUtils;
import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.share.base.api.ShareStatusApi;

public final class ShareBaseApiAdapter implements ShareStatusApi {
    public static final int DEFAULT_ID = 0;

    @Override
    public int getShareModeValue() {
        ConfInstInfo confInstInfo = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        // When no conference instance is current, the result falls back to 1 instead of reading a
        // type.
        return confInstInfo != null ? confInstInfo.getConfInstType() : 1;
    }
    @Override
    public String getBacksplashPath() {
        return null;
    }
    @Override
    public boolean isDirectShareClient() {
        return false;
    }
    @Override
    public boolean isPTLogin() {
        // The result is whatever MeetingControlUtils reports for meeting recording; nothing else
        // is consulted.
        return MeetingControlUtils.INSTANCE.isMeetingRecording();
    }
    @Override
    public boolean isShareEnabled() {
        return ZmShareUtils.INSTANCE.isShareOutSupported();
    }
    @Override
    public boolean isShareMuted() {
        return ZmShareUtils.INSTANCE.isProctoringEnabled();
    }
    @Override
    public boolean isShareVisible() {
        return false;
    }
    @Override
    public boolean isShareLocked() {
        return ConfTypeUtils.INSTANCE.isInstType4();
    }
    @Override
    public boolean isShareSecure() {
        return false;
    }
    @Override
    public boolean isShareAllowed() {
        // Evaluated left to right and stops at the first true: instance type 4, then
        // isShareFocused (always false here, so it never decides), then type 5, then type 8.
        // Example: in a type-8 conference the first three checks are false, and isShareOwner makes
        // the result true.
        return isShareLocked() || isShareFocused() || isShareRecording() || isShareOwner();
    }
    @Override
    public boolean isShareActive() {
        return false;
    }
    @Override
    public boolean isShareOwner() {
        return ConfTypeUtils.INSTANCE.isInstType8();
    }
    @Override
    public boolean isShareReady() {
        return false;
    }
    @Override
    public boolean isShareFocused() {
        return false;
    }
    @Override
    public boolean isShareStarting() {
        return false;
    }

    @Override
    public boolean isShareRecording() {
        return ConfTypeUtils.INSTANCE.isInstType5();
    }

    @Override
    public boolean isShareBlocked() {
        return false;
    }
    @Override
    public boolean isShareSuspended() {
        return ConfTypeUtils.INSTANCE.isWaitingRoomActive();
    }
    @Override
    public int getShareStatus() {
        return ZmShareUtils.INSTANCE.getShareKey();
    }

    @Override
    public void setShareMode(int mode) {
        // The mode argument is not read; each call only asks MeetingReturnUtils to resume the
        // ready meeting.
        MeetingReturnUtils.INSTANCE.resumeReadyMeeting();
    }
    @Override
    public void attachShare(FragmentActivity activity) {
    }
    @Override
    public void stopShare() {
    }

}
