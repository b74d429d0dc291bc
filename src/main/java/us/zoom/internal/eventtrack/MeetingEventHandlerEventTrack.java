/*
 * Wraps the in-meeting event handler so that each user response is carried out by
 * MeetingEventHandlerImpl and then recorded with ListUtils.trackApiCall under
 * InMeetingEventHandler. The responses are cancelling, ending another meeting, supplying a name,
 * supplying a name and password, and supplying webinar registration details.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.MeetingEventHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

public class MeetingEventHandlerEventTrack extends MeetingEventHandlerImpl {

    private final static String HANDLER_NAME = "InMeetingEventHandler";

    @Override
    public void cancel() {
        super.cancel();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HANDLER_NAME, "cancel");
    }

    @Override
    public boolean endOtherMeeting() {
        boolean endOtherMeeting = super.endOtherMeeting();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HANDLER_NAME, "endOtherMeeting");
        return endOtherMeeting;
    }

    @Override
    public void inputName(String name) {
        super.inputName(name);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HANDLER_NAME, "inputName");
    }

    @Override
    public void setMeetingNamePassword(String name, String password, boolean allowInput) {
        // Name, password and allowInput go only to the superclass; the tracking call receives just
        // the label and the method name.
        super.setMeetingNamePassword(name, password, allowInput);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HANDLER_NAME, "setMeetingNamePassword");
    }

    @Override
    public void setRegisterWebinarInfo(String email, String name, boolean allow) {
        super.setRegisterWebinarInfo(email, name, allow);
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), HANDLER_NAME, "setRegisterWebinarInfo");
    }
}
