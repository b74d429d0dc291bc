package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;

/**
 * Actions on the current meeting, carried out by the main conference instance.
 */
public class ConferenceHelper {

    private ConferenceHelper() {
    }

    /** Starts the simulive webinar, so the prerecorded webinar goes live; true when it was taken. */
    public static boolean startSimuliveWebinar() {
        return ConfInstMgr.getInstance().getDefaultConfInst().startSimuliveWebinar();
    }

    /** The user kept the AI companion's features of the option mask off (32 summary, 64 query, 256 recording). */
    public static void onAicOptionAcknowledged(long aicOption) {
        ConfHelper2.keepFeaturesOff(aicOption);
    }

    /** The meeting supports smart recording. */
    public static boolean isSmartRecordingSupported() {
        return ConfHelper2.isSmartRecordingSupported();
    }

    /** Turns the meeting summary on (command 272) or off (273). */
    public static void setSummaryEnabled(boolean enabled) {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        FileHelper.getAiSettings(sdkMgr).startSummary(sdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo(),
            enabled ? 272 : 273);
        FileHelper.getAiSettings(sdkMgr).setFeatureState(1, enabled);
    }

    /** Turns the meeting query (questions to the AI companion) on or off. */
    public static void setQueryEnabled(boolean enabled) {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        FileHelper.getAiSettings(sdkMgr).startQuery(sdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo(),
            enabled ? 1 : 0);
        ConfHelper2.updateQueryState(enabled ? 1 : 0);
        FileHelper.getAiSettings(sdkMgr).setFeatureState(2, enabled);
    }

    /** This user may stop the running meeting summary: it runs and the user is the host or a co-host. */
    public static boolean canStopSummary() {
        return ConfHelper2.isSummaryStarted() && com.belrozo.videobox.utils.MeetingCommonUtils.isHostOrCoHost();
    }
}
