/*
 * Reads the meeting name of the conference instance that AppHelper.getMeetingSecondary picks,
 * through the meeting info accessor of the MeetingSdkMgr singleton; the class holds no state.
 */
package us.zoom.component.businessline.meeting.utils;

import unnamed.AppHelper;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class MeetingInfoUtils {

    /**
     * The private constructor leaves this as the only instance.
     */
    public static final MeetingInfoUtils INSTANCE = new MeetingInfoUtils();

    public static final int DEFAULT_INT = 0;

    private MeetingInfoUtils() {
    }

    /**
     * Fetches the meeting name for the current conference instance from MeetingSdkMgr.
     */
    public final String getMeetingName() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo meetingSecondary = AppHelper.getMeetingSecondary(meetingSdkMgr);
        return meetingSdkMgr.getServiceContainer().getMeeting().getMeetingInfoAccessor().getMeetingName(meetingSecondary);
    }
}
