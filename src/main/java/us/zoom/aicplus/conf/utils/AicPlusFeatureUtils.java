/*
 * Answers the AI Companion visibility questions the conference UI asks: whether to prompt, whether
 * a popup is needed, whether the entry appears and whether a free trial applies. It also builds
 * the bit mask of the features currently active. The answers combine ConfHelper2 meeting flags
 * with AI settings for the current MeetingSdkMgr conference and, for recording, the RecordMgr of
 * conference instance 1.
 */
package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.aicplus.conf.mgr.AicPlusConfMgr;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class AicPlusFeatureUtils {
    public static boolean shouldShowAicPlusPrompt(ConfInstInfo confInfo) {
        boolean aiCompanionSupported = isAiCompanionSupported(confInfo);
        boolean aiCompanionAllowed = isAiCompanionAllowed(confInfo);

        // If the companion is neither supported nor allowed, the result is false. If either holds,
        // the result is false only when query and summary are both enabled and on, so summary on
        // with query off gives true.
        if (!aiCompanionSupported && !aiCompanionAllowed) {
            return false;
        }

        boolean queryOn = ConfHelper2.isMeetingQueryEnabled() && ConfHelper2.isMeetingQueryOn();
        boolean summaryOn = false;
        if (ConfHelper2.isSmartSummaryEnabled() && ConfHelper2.isSmartSummaryOn()) {
            summaryOn = true;
        }
        return !queryOn || !summaryOn;
    }

    public static boolean needsAicPlusPopup() {
        AicPlusConfMgr confMgr = AicPlusConfMgr.getInstance();
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // A disabled AI Companion Plus already needs the popup, before any feature state is read.
        if (!confMgr.isAicPlusEnabled(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo())) {
            return true;
        }
        boolean perFeatureControl = ConfHelper2.isPerFeatureControl();
        boolean aiCompanionStarted = FileHelper.getAiSettings(meetingSdkMgr)
                .isAiCompanionStarted(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
        boolean summaryOn = ConfHelper2.isSmartSummaryOn();
        boolean queryOn = ConfHelper2.isMeetingQueryOn();
        // Under per-feature control, the popup is needed only when nothing is started or on.
        if (perFeatureControl) {
            if (!aiCompanionStarted && !summaryOn && !queryOn) {
                return true;
            }
        } else {
            if (!aiCompanionStarted && !queryOn) {
                return true;
            }
            // Reaching here means the companion is started or query is on. A standalone query asks
            // for the popup when query is on but not in progress. Otherwise query must already be
            // on whenever the companion is not started, so the popup is needed exactly when the
            // companion is not started and query is not in progress.
            if (ConfHelper2.isMeetingQueryAvailable()) {
                if (ConfHelper2.isQueryStandalone()) {
                    if (queryOn && !FileHelper.getAiSettings(meetingSdkMgr)
                            .isQueryInProgress(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo())) {
                        return true;
                    }
                } else if (queryOn && !FileHelper.getAiSettings(meetingSdkMgr)
                        .isQueryInProgress(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo())
                        && !aiCompanionStarted) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasAiFreeTrial(ConfInstInfo confInfo) {
        // An enabled smart summary rules out the trial before the trial info is read. Otherwise
        // the info must exist, have AI feature type 1 and report the trial available.
        if (ConfHelper2.isSmartSummaryEnabled()) {
            return false;
        }
        ConfAppProtos.AIFreeTrialInfo freeInfo = FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).getFreeTrialInfo(confInfo);

        return freeInfo != null && freeInfo.getAiFeatureType() == 1 && freeInfo.getFreeTrialAvailable();
    }

    public static boolean isAiCompanionAllowed(ConfInstInfo confInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .allowsAiCompanion(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }
    public static boolean isAiCompanionSupported(ConfInstInfo confInfo) {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .supportsAiCompanion(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }
    /** The smart recording that ConfHelper2.startSmartRecording starts is running. */
    public static boolean isSmartRecordingStarted() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        return FileHelper.getAiSettings(meetingSdkMgr)
                .isSmartRecordingStarted(meetingSdkMgr.getServiceContainer().getMeeting().getCurConfInstInfo());
    }

    public static boolean isCloudRecordingActive() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1)
                .getRecordMgr();
        // A null RecordMgr gives false rather than throwing.
        return ConfHelper2.isCloudRecordingSupported() && recordMgr != null && recordMgr.recordingMeetingOnCloud();
    }

    public static long getAiCompanionFlags(boolean flag) {
        // Bits 32, 64 and 256 follow summary on, query on and cloud recording active. With all
        // three the result is 352, and with summary and query only it is 96.
        long flags = 0;
        if (ConfHelper2.isSmartSummaryOn()) {
            flags = 32;
        }
        if (ConfHelper2.isMeetingQueryOn()) {
            flags |= 64;
        }
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1)
                .getRecordMgr();
        if (ConfHelper2.isCloudRecordingSupported() && recordMgr != null && recordMgr.recordingMeetingOnCloud()) {
            flags |= 256;
        }
        return flags;
    }

    public static boolean shouldShowAiCompanionEntry(ConfInstInfo confInfo) {
        boolean aiCompanionSupported = isAiCompanionSupported(confInfo);
        boolean aiCompanionAllowed = isAiCompanionAllowed(confInfo);
        boolean summaryOn = ConfHelper2.isSmartSummaryOn();
        boolean queryOn = ConfHelper2.isMeetingQueryOn();
        boolean recordingAiAllowed = ConfHelper2.isRecordingAiAllowed();
        RecordMgr recordMgr = ConfInstMgr.getInstance().getConfInst(1)
                .getRecordMgr();
        boolean cloudEnabled = ConfHelper2.isCloudRecordingSupported() && recordMgr != null && recordMgr.recordingMeetingOnCloud();

        // Under per-feature control each signal also needs its own permission: summary needs
        // support, query needs the allow setting, and cloud recording needs recording AI allowed.
        // Example: summary on but unsupported, query off, and cloud on without the recording entry
        // gives false.
        if (ConfHelper2.isPerFeatureControl()) {
            summaryOn &= aiCompanionSupported;
            queryOn &= aiCompanionAllowed;
            cloudEnabled &= recordingAiAllowed;
        }
        boolean recordingEntryEnabled = ConfHelper2.isRecordingEntryEnabled();
        return summaryOn || queryOn || (cloudEnabled && recordingEntryEnabled);
    }
}
