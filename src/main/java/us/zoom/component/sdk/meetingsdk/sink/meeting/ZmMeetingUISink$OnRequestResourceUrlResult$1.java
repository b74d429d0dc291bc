/*
 * Holds a ConfInstInfo, a success flag and a destination URL string. When invoked with a
 * MeetingEventSink, it forwards them to onMeetingStatusTextChanged; it has the same shape as the
 * CTA URL wrapper but targets a different sink method.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestResourceUrlResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $destURL;
    final boolean $success;

    public ZmMeetingUISink$OnRequestResourceUrlResult$1(ConfInstInfo confInstInfo, boolean success, String destURL) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$success = success;
        // destURL is stored whatever the value of success; nothing in this class ties one to the
        // other.
        this.$destURL = destURL;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingStatusTextChanged(this.$confInstInfo, this.$success, this.$destURL);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
