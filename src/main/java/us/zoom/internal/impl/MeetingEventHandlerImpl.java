package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.InMeetingEventHandler;

/**
 * The app's answers to what a join asks for: a display name and password, a webinar's
 * registration, or ending the meeting that already runs. Giving up any of them leaves the meeting
 * being joined.
 */
public class MeetingEventHandlerImpl implements InMeetingEventHandler {

    @Override
    public void cancel() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
    }

    @Override
    public boolean endOtherMeeting() {
        return ZoomMeetingSDKMeetingHelper.getInstance().endOtherMeeting();
    }

    @Override
    public void inputName(String name) {
        ZoomMeetingSDKMeetingHelper.getInstance().inputScreenName(name);
    }

    /** allowInput false gives up the join. */
    @Override
    public void setMeetingNamePassword(String name, String password, boolean allowInput) {
        if (!allowInput) {
            cancel();
            return;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().continueJoinWithNameAndPassword(name, password);
    }

    /** allow false gives up the join. */
    @Override
    public void setRegisterWebinarInfo(String email, String name, boolean allow) {
        if (!allow) {
            cancel();
            return;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().registerWebinar(email, name);
    }
}
