/*
 * Captures a context, a request id, a sender id and an int action, and replays them on a
 * MeetingEventSink through onMeetingEventScheduled. Applying it to several sinks gives each the
 * same four values.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnReceiveSwitchClinicalNoteRequestMsg$1 extends Lambda implements Function1 {

    final ConfInstInfo $confInstInfo;

    final String $reqId;

    final long $senderId;

    final int $switchAction;

    public ZmMeetingUISink$OnReceiveSwitchClinicalNoteRequestMsg$1(ConfInstInfo confInstInfo, String reqId, long senderId, int switchAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$reqId = reqId;
        this.$senderId = senderId;
        this.$switchAction = switchAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        // Arguments follow constructor order: request id, sender id, then action, after the
        // context.
        meetingEventSink.onMeetingEventScheduled(this.$confInstInfo, this.$reqId, this.$senderId, this.$switchAction);
    }

    // Untyped Function1 entry point; forwards to the typed invoke.
    @Override
    public Object invoke(Object sink) {
        invoke((MeetingEventSink) sink);
        // Unit.INSTANCE stands for no result, so this method fits Function1's Object return type.
        return Unit.INSTANCE;
    }
}
