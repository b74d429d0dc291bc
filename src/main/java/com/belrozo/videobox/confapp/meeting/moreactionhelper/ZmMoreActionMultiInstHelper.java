package com.belrozo.videobox.confapp.meeting.moreactionhelper;

import com.belrozo.videobox.utils.meeting.MeetingHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfHelper;
import androidx.annotation.NonNull;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.internal.BOController;
import unnamed.AppHelper;

/**
 * Which panels and entries the meeting screen's more-actions sheet offers, from the main
 * conference's state.
 */
public class ZmMoreActionMultiInstHelper {

    private static final ZmMoreActionMultiInstHelper INSTANCE = new ZmMoreActionMultiInstHelper();

    private ZmMoreActionMultiInstHelper() {
    }

    public static ZmMoreActionMultiInstHelper getInstance() {
        return INSTANCE;
    }

    /** Sharing a camera (as a share source) is on for the meeting. */
    public boolean isShareCameraOn() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isShareCameraOn();
    }

    /** The end-all-rooms entry: breakout rooms are running and the user is the host or a co-host. */
    public boolean isCanShowEndAllBOPanel() {
        if (BOController.getInstance().getBOStatus() != BOController.BO_STATUS_STARTED) {
            return false;
        }
        return AppHelper.isMyselfHostCoHost();
    }

    /** The sidecar's resources entry: the meeting has the sidecar and the user is not view-only. */
    public boolean isResourcesButtonVisible() {
        return ConfHelper.isSidecarEnabled() && !ConfHelper2.isViewOnly();
    }

    /** The security panel: for the host or a co-host, and for a room's moderator while breakout rooms run. */
    public boolean isSecurityPanelVisible(boolean boStarted, @NonNull CmmUser user) {
        if (ConfHelper2.isViewOnly()) {
            return false;
        }
        return user.isHostCoHost() || (boStarted && user.isBOModerator());
    }

    /** The extend-meeting entries: the host of a meeting whose account may extend it (basic plus). */
    public boolean isExtendMeetingPanelVisible() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return confContext != null && confContext.isBasicPlusHostEnabled() && myself != null && myself.isHost();
    }

    /** The polls entry: for the host or a co-host who is not view-only. */
    public boolean isPollButtonVisible() {
        return !ConfHelper2.isViewOnly() && AppHelper.isMyselfHostCoHost();
    }

    /** The Q&amp;A entry: the meeting has Q&amp;A and the host did not turn it off. */
    public boolean isQAPanelVisible() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return ConfHelper2.isQAEnabled() && (confContext == null || !confContext.isQANDAOFF());
    }

    /** The meeting (or webinar) settings entry: for the host or a co-host, not while breakout rooms run. */
    public boolean isCanShowMeetingSettingPanel(boolean boStarted) {
        return !boStarted && AppHelper.isMyselfHostCoHost();
    }

    /** The event lobby's live stream entry: a Zoom Events meeting, for its host. */
    public boolean isCanShowLiveStreamPanel() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return MeetingHelper.isZoomEventsEnabled() && myself != null && myself.isHost();
    }

    /** The live stream (live on a channel) entry: for the host or a co-host, outside the green room and breakout rooms. */
    public boolean isCanShowLiveOnPanel(boolean isBridgeMode, boolean boStarted) {
        if (isBridgeMode || boStarted || ConfHelper2.isViewOnly()) {
            return false;
        }
        return AppHelper.isMyselfHostCoHost();
    }

    /** The focus mode entry: the meeting supports it, for the host or a co-host, outside the green room. */
    public boolean isCanShowFocsModePanel(boolean isBridgeMode, boolean isSupportLeadershipMode) {
        if (isBridgeMode || !isSupportLeadershipMode) {
            return false;
        }
        return AppHelper.isMyselfHostCoHost();
    }

    /** The enhanced multi-share (proctoring) entry: the meeting allows proctoring mode, for the host. */
    public boolean canShowProctoringModePanel() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return ConfHelper2.isProctoringEnabled() && myself != null && myself.isHost();
    }

    /** The chat entry: chat is not turned off for the user by policy, DLP or CMA. */
    public boolean isChatPanelVisible() {
        return !MeetingHelper.isChatDisabledByPolicy()
                && !ConfInstMgr.getInstance().getDefaultConfInst().isChatDisabledByDlp()
                && !ConfInstMgr.getInstance().getDefaultConfInst().isChatDisabledByCMA();
    }

    /** The entries that depend on the main meeting's host settings. */
    @NonNull
    public DefaultSetting getDefaultSetting() {
        return DefaultSetting.INSTANCE;
    }

    /** The entries that depend on the main meeting's host settings. */
    public static final class DefaultSetting {
        private static final DefaultSetting INSTANCE = new DefaultSetting();

        private DefaultSetting() {
        }

        /** The reclaim-host entry: the user scheduled the meeting (its original host) and is not the host now. */
        public boolean isCanShowClaimHostPanel() {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
            return confContext != null && confContext.getOrginalHost() && myself != null && !myself.isHost()
                    && !ConfHelper2.isViewOnly();
        }
    }
}
