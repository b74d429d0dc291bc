package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;

/**
 * Questions about the current meeting, answered from the main conference's context and status.
 */
public class ConfHelper2 {

    private ConfHelper2() {
    }

    /** In the main meeting: its conference instance is connected. */
    public static boolean isInMeeting() {
        return ConfInstMgr.getInstance().getDefaultConfStatus().isConfConnected();
    }

    /**
     * The main meeting's instance serves the current conference: the main meeting is connected and
     * the user is not in a personal breakout room.
     */
    public static boolean shouldUseDefaultConfInst() {
        return isInMeeting() && !ConfPboHelper.isInPBOMeeting();
    }

    /** The main meeting runs as a large meeting. */
    public static boolean isLargeMeetingActive() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isLargeMeetingEnabled();
    }

    /** This user is the main meeting's host. */
    public static boolean isMyselfHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }

    /** The user with the node id is this device's own user in the instance. */
    public static boolean isMyself(int confInstType, long nodeId) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        return myself != null && myself.getNodeId() == nodeId;
    }

    /** The account restricts phone audio for the main meeting. */
    public static boolean isTelephonyRestricted() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isTelephonyRestricted();
    }

    /** In the meeting's session: connected and the conference session is active. */
    public static boolean isInSession() {
        return isInMeeting() && ConfInstMgr.getInstance().getConfStatus().isSessionActive();
    }

    public static boolean isWebinar() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar();
    }

    /** In the practice session of a webinar, before it goes live to the attendees. */
    public static boolean isInWebinarPractice() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isWebinar() && confContext.isPracticeSessionFeatureOn()
                && ConfInstMgr.getInstance().getDefaultConfStatus().isInPracticeSession();
    }

    /** The meeting keeps everyone on VoIP audio. */
    public static boolean isAlwaysAudioVO() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isAlwaysAudioVO();
    }

    /**
     * Enhanced chat: the meeting's chat runs as one persistent conversation, which reaches the users
     * in breakout rooms too.
     */
    public static boolean isEnhancedChatEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isPMCNewExperienceEnabled();
    }

    /** The "everyone" chat group (main meeting and breakout rooms) exists in enhanced chat. */
    public static boolean isEveryoneChatGroupAvailable() {
        return isInMeeting() && isEnhancedChatEnabled();
    }

    /** Attendees may write to everyone: chat is open to everyone, privately or publicly. */
    public static boolean canChatToEveryone() {
        int privilege = ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge();
        return privilege == 1 || privilege == 5;
    }

    /**
     * Users joining into the waiting room are looked for only by the host and co-hosts, who can
     * admit them.
     */
    public static boolean isSilentModeCheckEnabled() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHostCoHost();
    }

    /** At the end of a free meeting, its owner is offered the upgrade. */
    public static boolean isUpgradePromptEnabled() {
        CmmConfContext confContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return confContext != null && confContext.canUpgradeThisFreeMeeting();
    }

    /** The meeting is a webinar that plays a recording as if live. */
    public static boolean isInSimulive() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveWebinar();
    }

    /** The simulive webinar's session runs. */
    public static boolean isSimuliveSession() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isSimuliveSession();
    }

    /** The account restricts the meeting's video layout. */
    public static boolean isInRestrictedLayout() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRestrictedLayout();
    }

    /** The account restricts the meeting. */
    public static boolean isInRestrictedMeeting() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRestrictedMeeting();
    }

    /** The meeting has sign language interpretation turned on. */
    public static boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    /** The user with that node id in that conference instance is its host or a co-host. */
    public static boolean isHostOrCoHost(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        return user != null && user.isHostCoHost();
    }

    /** The AI companion's tips are hidden in the running meeting. */
    public static boolean shouldHideAicTips() {
        MeetingSdkMgr mgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(mgr).isAicTipsHidden(mgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }
}
