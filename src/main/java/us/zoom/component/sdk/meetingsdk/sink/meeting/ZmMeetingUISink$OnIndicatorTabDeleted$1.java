/*
 * Captures a ConfInstInfo and a tab id string; applying the function to a MeetingEventSink calls
 * its onMeetingNoticeReceived with both and yields Unit.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnIndicatorTabDeleted$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $tabID;

    public ZmMeetingUISink$OnIndicatorTabDeleted$1(ConfInstInfo confInstInfo, String tabID) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$tabID = tabID;
    }

    public final void invoke(MeetingEventSink child) {
        // The fields are final and set once, so every sink this instance is applied to gets the
        // same info and tab id.
        child.onMeetingNoticeReceived(this.$confInstInfo, this.$tabID);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
