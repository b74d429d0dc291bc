/*
 * Tells whether the current meeting is waiting, by reading the wait status from the meeting info
 * proto of the ConfInstInfo that the meeting provider returns.
 */
package us.zoom.component.businessline.meeting.utils;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor;

public final class WaitingRoomUtils {
    public static final WaitingRoomUtils INSTANCE = new WaitingRoomUtils();

    private WaitingRoomUtils() {
    }

    public final boolean isInWaitingRoom() {
        ConfInstInfoProvider meetingApi = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting();
        ConfInstInfo confInstInfo = meetingApi.getInfo();
        MeetingInfoAccessor meetingInfo = meetingApi.getMeetingInfoAccessor();
        MeetingStateAccessor meetingState = meetingApi.getMeetingStateAccessor();
        // The proto is read only once meeting info is available and the conference is ready;
        // otherwise, or when the proto is null, the answer is false.
        if (meetingInfo.isMeetingInfoAvailable(confInstInfo) && meetingState.isConfReady(confInstInfo)) {
            MeetingInfoProtos.MeetingInfoProto proto = meetingApi.getMeetingInfoAccessor().getMeetingInfoProto(meetingApi.getInfo());
            // Only a wait status of exactly 3 gives true; any other value falls through to false.
            if (proto != null && proto.getMeetingWaitStatus() == 3) {
                return true;
            }
        }
        return false;
    }
}
