/*
 * Binds a ConfInstInfo, a success flag and a destination URL string when constructed. Invoking it
 * with a MeetingEventSink calls onMeetingStatusChanged with (info, success, URL), using the
 * references captured at creation.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRequestCTAUrlResult$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $destURL;
    final boolean $success;

    public ZmMeetingUISink$OnRequestCTAUrlResult$1(ConfInstInfo confInstInfo, boolean success, String destURL) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$success = success;
        this.$destURL = destURL;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingStatusChanged(this.$confInstInfo, this.$success, this.$destURL);
    }

    @Override
    public Object invoke(Object obj) {
        // Only a MeetingEventSink may be passed, since the cast fails otherwise. The Unit return
        // satisfies Function1's Object result.
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
