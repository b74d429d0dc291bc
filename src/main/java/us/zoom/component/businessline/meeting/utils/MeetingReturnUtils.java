/*
 * Brings the main meeting activity forward, but only when the secondary meeting instance's state,
 * as read from MeetingManager's state provider, is Ready. In any other state it does nothing.
 */
package us.zoom.component.businessline.meeting.utils;

import android.content.Intent;

import unnamed.AppHelper;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity;
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.libtools.utils.ActivityUtils;

public final class MeetingReturnUtils {
    public static final int DEFAULT_VALUE = 0;
    private static final String TAG = "ZmMeetingUtils";
    public static final MeetingReturnUtils INSTANCE = new MeetingReturnUtils();

    private MeetingReturnUtils() {
    }

    public final void resumeReadyMeeting() {
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        ConfInstInfo confInstInfo = AppHelper.getMeetingSecondary(meetingSdkMgr);
        MeetingManager meetingManager = MeetingManager.instance;
        IZmMeetingState currentMeetingState = meetingManager.getStateProvider().getMeetingState(confInstInfo);
        // Comparing ordinals matches only the Ready constant.
        if (currentMeetingState.ordinal() == IZmMeetingState.Ready.ordinal()) {
            Intent zmIntent2 = new Intent(meetingManager.getAppContext(), ZmMainMeetingActivity.class);
            // The activity is started from the app context rather than from an Activity, which is
            // why FLAG_ACTIVITY_NEW_TASK is added.
            zmIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivityWithoutFlags(meetingManager.getAppContext(), zmIntent2);
        }
    }
}
