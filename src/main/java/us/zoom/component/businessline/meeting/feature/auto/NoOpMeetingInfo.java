/*
 * Meeting hook that ignores enter, leave and service-mode calls and reports an empty topic.
 * MeetingAutoFeatures returns it from getMeetingInfo.
 */
package us.zoom.component.businessline.meeting.feature.auto;

import com.belrozo.zauto.api.IZAutoMeeting;

public class NoOpMeetingInfo implements IZAutoMeeting {
    @Override
    public void enterMeeting() {
    }

    @Override
    public void setConnectServiceMode(boolean isConnectServiceMode) {
    }

    @Override
    public void leaveMeeting() {
    }

    @Override
    public String getMeetingTopic() {
        return "";
    }
}
