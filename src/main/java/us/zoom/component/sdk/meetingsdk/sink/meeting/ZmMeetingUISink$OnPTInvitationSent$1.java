/*
 * Captures a ConfInstInfo and a name string, and applying the function to a MeetingEventSink calls
 * its onMeetingIdentifierChanged with both.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnPTInvitationSent$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $name;

    public ZmMeetingUISink$OnPTInvitationSent$1(ConfInstInfo confInstInfo, String name) {
        super(1);
        this.$confInstInfo = confInstInfo;
        // The name is stored as given, so a null or empty string reaches the sink unchanged.
        this.$name = name;
    }

    public final void invoke(MeetingEventSink child) {
        child.onMeetingIdentifierChanged(this.$confInstInfo, this.$name);
    }

    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
