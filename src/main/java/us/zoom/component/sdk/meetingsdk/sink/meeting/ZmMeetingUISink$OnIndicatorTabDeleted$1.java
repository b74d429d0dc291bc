package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import unnamed.lt2;
import unnamed.q86;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnIndicatorTabDeleted$1 extends lt2 implements Function1 {
    final ConfInstInfo $confInstInfo;
    /**
     * tabID is passed through without a null or empty check, so any such value reaches the sink as
     * given.
     */
    final String $tabID;

    public ZmMeetingUISink$OnIndicatorTabDeleted$1(ConfInstInfo confInstInfo, String tabID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$tabID = tabID;
    }

    /**
     * child must not be null, or calling its method throws NullPointerException.
     */
    public final void invoke(MeetingEventSink child) {
        child.onMeetingNoticeReceived(this.$confInstInfo, this.$tabID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return q86.a;
    }
}
