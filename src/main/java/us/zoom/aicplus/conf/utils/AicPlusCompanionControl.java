/*
 * Turns AI Companion features on and off and accepts their disclaimers for the local user in the
 * default conference. Each switch first records in the AI settings that the user turned a slot on
 * or off. The disclaimer handlers later consume a turned-on mark to agree automatically, once, and
 * then clear it. Shared-storage flags record whether the original host's first check has run, so
 * the host is auto-agreed only on that first pass.
 */
package us.zoom.aicplus.conf.utils;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import unnamed.FileHelper;
import unnamed.HashUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;

public final class AicPlusCompanionControl {

    /**
     * Returns true only when it agreed to the query disclaimer. Disclaimers disabled, or
     * view-only, gives false. An original host not yet recorded, with query off, is recorded and
     * gets false. A non-host, or an already recorded host, gets true only if slot 2 is marked
     * turned on by myself, and that mark is then cleared. A host not yet recorded with query
     * already on is agreed and recorded.
     */
    public static boolean handleAiCompanionDisclaimer() {
        if (!ConfHelper2.isAiDisclaimerEnabled()) {
            return false;
        }
        if (ConfHelper2.isViewOnly()) {
            return false;
        }
        boolean isOriginalHost = ConfHelper2.isOriginalHost();
        if (isOriginalHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isAICompinoinOriginalHostJoined() && !ConfHelper2.isMeetingQueryOn()) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinOriginalHostJoined(true);
            return false;
        }
        if (!isOriginalHost || ConfMultiInstStorageManagerForJava.getSharedStorage().isAICompinoinOriginalHostJoined()) {
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            if (FileHelper.getAiSettings(meetingSdkMgr).isTurnedOnByMyself(2)) {
                ConfInstMgr.getInstance().getDefaultConfInst().agreeQueryDisclaimer(true);
                FileHelper.getAiSettings(meetingSdkMgr).setTurnedOnByMyself(2, false);
                return true;
            }
            return false;
        }
        ConfInstMgr.getInstance().getDefaultConfInst().agreeQueryDisclaimer(true);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setAICompinoinOriginalHostJoined(true);
        return true;
    }

    /**
     * Follows the same decision sequence as handleAiCompanionDisclaimer, but it uses the summary
     * joined flag, the smart summary state and slot 1, and agrees to the smart summary disclaimer.
     */
    public static boolean handleSmartSummaryDisclaimer() {
        if (!ConfHelper2.isAiDisclaimerEnabled()) {
            return false;
        }
        boolean isOriginalHost = ConfHelper2.isOriginalHost();
        if (ConfHelper2.isViewOnly()) {
            return false;
        }
        if (isOriginalHost && !ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryOriginalHostJoined() && !ConfHelper2.isSmartSummaryOn()) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryOriginalHostJoined(true);
            return false;
        }
        if (!isOriginalHost || ConfMultiInstStorageManagerForJava.getSharedStorage().isSummaryOriginalHostJoined()) {
            MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
            if (FileHelper.getAiSettings(meetingSdkMgr).isTurnedOnByMyself(1)) {
                ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(true);
                FileHelper.getAiSettings(meetingSdkMgr).setTurnedOnByMyself(1, false);
                return true;
            }
            return false;
        }
        ConfInstMgr.getInstance().getDefaultConfInst().agreeSmartSummaryDisclaimer(true);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryOriginalHostJoined(true);
        return true;
    }

    public static boolean toggleAiCompanion(boolean on) {
        if (on) {
            // Slot 1 is marked before the command is sent, so the mark stays even if handleConfCmd
            // returns false. Turning off sets the turned-off mark and leaves any turned-on mark as
            // it is.
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOnByMyself(1, true);
        } else {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOffByMyself(1, true);
        }
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().handleConfCmd(on ? 272 : 273);
    }

    public static boolean turnOnAiCompanion(int flags) {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return false;
        }
        // Bits are tested separately: flags 96 marks slots 1 and 2, and flags 32 marks only slot
        // 1. The whole value, other bits included, is passed on unchanged.
        boolean summaryRequested = (flags & 32) == 32;
        boolean queryRequested = (flags & 64) == 64;
        if (summaryRequested) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOnByMyself(1, true);
        }

        if (queryRequested) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOnByMyself(2, true);
        }
        return defaultConfStatus.turnOnAICompanion(flags);

    }

    public static boolean turnOffAiCompanion(int flags, boolean confirmed) {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return false;
        }

        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // Both slots are marked turned off whatever flags holds, before the host check chooses the
        // call.
        FileHelper.getAiSettings(meetingSdkMgr).setTurnedOffByMyself(2, true);
        FileHelper.getAiSettings(meetingSdkMgr).setTurnedOffByMyself(1, true);

        // Host and co-host use a separate turn-off call from other attendees, and both receive the
        // same flags and confirmation.
        if (ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost()) {
            return defaultConfStatus.turnOffAICompanionByHostCohost(flags, confirmed);
        }
        return defaultConfStatus.turnOffAICompanionByAttendee(flags, confirmed);


    }

    public static boolean changeMeetingQueryStatus(boolean on) {
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return false;
        }

        // Only slot 2 is marked, and a missing conference status has already returned false with
        // no mark set.
        if (on) {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOnByMyself(2, true);
        } else {
            FileHelper.getAiSettings(MeetingSdkMgr.INSTANCE).setTurnedOffByMyself(2, true);
        }
        return defaultConfStatus.changeMeetingQueryStatus(on);
    }
}
