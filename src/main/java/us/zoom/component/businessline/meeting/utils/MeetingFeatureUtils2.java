/*
 * Answers read-only questions about the meeting that AppHelper.getMeetingSecondary resolves from
 * the MeetingSdkMgr singleton: whether a bit mask is set in its meeting options, with or without a
 * connection check, and what its name is. Each call fetches the ConfInstInfo and
 * MeetingInfoAccessor afresh, so nothing is held between calls and no call order is required.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import unnamed.FileHelper;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;

public final class MeetingFeatureUtils2 {
    public static final MeetingFeatureUtils2 INSTANCE = new MeetingFeatureUtils2();

    private MeetingFeatureUtils2() {
    }

    /**
     * Returns true only when options exist, the conference reports connected, and the mask shares
     * at least one bit with the options. For example, options 0b0110 with feature 0b0100 gives
     * true, and with feature 0b1000 gives false.
     */
    public final boolean hasMeetingFeature(int feature) {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(sdkMgr);
        MeetingInfoAccessor meetingInfo = FileHelper.getMeetingInfoAccessor(sdkMgr);
        boolean z = false;
        if (!meetingInfo.hasMeetingOptions(confInstInfo)) {
            return false;
        }
        if (!FileHelper.getMeetingFeatureAccessor(sdkMgr).isConfConnected(confInstInfo)) {
            return false;
        }
        long options = meetingInfo.getMeetingOptions(confInstInfo);
        if ((options & feature) != 0) {
            z = true;
        }
        return z;
    }

    /**
     * Same bit test as hasMeetingFeature but without the isConfConnected check, so it can answer
     * true while the conference is not connected.
     */
    public final boolean hasMeetingOption(int option) {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(sdkMgr);
        MeetingInfoAccessor meetingInfo = FileHelper.getMeetingInfoAccessor(sdkMgr);
        if (!meetingInfo.hasMeetingOptions(confInstInfo)) {
            return false;
        }
        if ((meetingInfo.getMeetingOptions(confInstInfo) & option) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Never returns null: a missing name, an unconnected conference or a null name from the
     * accessor all give an empty string.
     */
    public final String getMeetingName() {
        MeetingSdkMgr sdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(sdkMgr);
        MeetingInfoAccessor meetingInfo = FileHelper.getMeetingInfoAccessor(sdkMgr);
        if (!meetingInfo.hasMeetingName(confInstInfo)) {
            return "";
        }
        if (!FileHelper.getMeetingFeatureAccessor(sdkMgr).isConfConnected(confInstInfo)) {
            return "";
        }
        String meetingName = meetingInfo.getMeetingName(confInstInfo);
        if (meetingName != null) {
            return meetingName;
        }
        return "";
    }
}
