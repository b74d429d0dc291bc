package us.zoom.meeting.inperson.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;

/**
 * This factory captures nothing, so one shared INSTANCE serves every container's lazy.
 */
final class ZmInPersonmMeetingDIContainer$ctrl$2 extends Lambda<ZmPersonalMeetingPageController> implements Function0<ZmPersonalMeetingPageController> {
    public static final ZmInPersonmMeetingDIContainer$ctrl$2 INSTANCE = new ZmInPersonmMeetingDIContainer$ctrl$2();

    public ZmInPersonmMeetingDIContainer$ctrl$2() {
        super(0);
    }

    @Override
    public final ZmPersonalMeetingPageController invoke() {
        // This runs only when the lazy first needs a value. The controller gets the app context
        // from ZmPersonalMeetingMgr and the meeting info accessor of
        // MeetingSdkMgr.INSTANCE's service container.
        return new ZmPersonalMeetingPageController(ZmPersonalMeetingMgr.INSTANCE.getAppCtx(), MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getMeetingInfoAccessor());
    }
}
