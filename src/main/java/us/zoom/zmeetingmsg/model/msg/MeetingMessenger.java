package us.zoom.zmeetingmsg.model.msg;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The messaging context of the meeting in progress, one per process; released when the meeting
 * ends.
 */
public class MeetingMessenger extends MessengerInstance {

    private static final MeetingMessenger instance = new MeetingMessenger();

    public static MeetingMessenger getInstance() {
        return instance;
    }

    @Override
    protected ZoomMessenger createZoomMessenger() {
        return new ZoomMessenger();
    }

    @Override
    public boolean isMeetingChat() {
        return true;
    }
}
