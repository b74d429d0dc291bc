package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Questions about the meeting's apps feature, answered from the main conference's instance and
 * context.
 */
public final class ConfFeatureHelper {

    private ConfFeatureHelper() {
    }

    /** The meeting offers its apps entry. */
    public static boolean isEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().isEanbleZappEntry();
    }

    /** The user is in a personal breakout room, where the meeting's apps are not offered. */
    public static boolean isSpecialMode() {
        return ConfPboHelper.isInPBOMeeting();
    }

    /** The meeting's settings block apps in this meeting. */
    public static boolean isBlocked() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isZappBlocked();
    }

    /** The host's meeting-time add-on lets the meeting be extended: the tip offering it is due. */
    public static boolean needShowBasicPlusExtendTip() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isBasicPlusHostEnabled();
    }

    /** The meeting runs on pay-per-meeting credits: the tip telling so is due. */
    public static boolean needShowPpmEnabledTip() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isPPMeetingCreditEnabled();
    }

    /** The meeting offers a recording entrance. */
    public static boolean isRecordEntranceEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRecordEntranceEnabled();
    }

    /** Participants may ask the host to record. */
    public static boolean isRequestHostRecordEnabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRequestHostRecordEnabled();
    }

    /** The host turned off requests for live transcription. */
    public static boolean isRequestLiveTranscriptDisabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isRequestLiveTranscriptDisabled();
    }

    /** The account turned off the whiteboards dashboard. */
    public static boolean isDashboardDisabled() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isDashboardDisabled();
    }

    /** The meeting was started only to share (a share meeting). */
    public static boolean isInShareRelatedMeeting() {
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return confContext != null && confContext.isShareOnlyMeeting();
    }

    /** Asks the engine for the meeting's state now (its answer comes through the conference's events). */
    public static void queryMeetingState() {
        ConfInstMgr.getInstance().getDefaultConfInst().queryMeetingState();
    }
}
