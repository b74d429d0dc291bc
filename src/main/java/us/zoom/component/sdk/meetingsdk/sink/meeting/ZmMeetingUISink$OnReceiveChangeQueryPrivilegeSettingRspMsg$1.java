/*
 * Captures a ConfInstInfo and two flags and, when applied to a MeetingEventSink, calls
 * onMeetingPermissionsChanged with them. All four combinations of the flags are forwarded without
 * interpretation.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingRspMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final boolean $timeout;

    final boolean $decline;

    public ZmMeetingUISink$OnReceiveChangeQueryPrivilegeSettingRspMsg$1(ConfInstInfo confInstInfo, boolean timeout, boolean decline) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$timeout = timeout;
        this.$decline = decline;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // $timeout goes before $decline, matching the constructor; both are booleans, so swapping
        // them here would compile silently.
        meetingEventSink.onMeetingPermissionsChanged(this.$confInstInfo, this.$timeout, this.$decline);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        return Unit.INSTANCE;
    }
}
