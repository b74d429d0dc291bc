/*
 * Captures a ConfInstInfo and an int status, and applying the function to a MeetingEventSink calls
 * its onMeetingCountChanged with both.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPbxCompliantMeetingCallStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $status;

    public ZmMeetingUISink$OnPbxCompliantMeetingCallStatusChanged$1(ConfInstInfo confInstInfo, int status) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$status = status;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingCountChanged(this.$confInstInfo, this.$status);
    }

    @Override
    public Object invoke(Object sink) {
        // The cast narrows the generic argument for the typed invoke, and Unit.INSTANCE is
        // returned so Kotlin callers get a Unit result.
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
