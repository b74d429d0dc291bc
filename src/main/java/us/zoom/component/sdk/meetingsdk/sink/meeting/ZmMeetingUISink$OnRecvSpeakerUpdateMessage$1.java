/*
 * Wraps a ConfInstInfo, a speaker ID string and an int update action into a one-argument function.
 * Its invoke hands these values to onMeetingMessageReceived on the supplied MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRecvSpeakerUpdateMessage$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $speakerID;
    final int $updateAction;

    public ZmMeetingUISink$OnRecvSpeakerUpdateMessage$1(ConfInstInfo confInstInfo, String speakerID, int updateAction) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$speakerID = speakerID;
        this.$updateAction = updateAction;
    }

    /**
     * The forwarding happens in this typed overload. The Object overload below only casts and
     * returns Unit.INSTANCE, so changes to what the sink receives belong here.
     */
    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingMessageReceived(this.$confInstInfo, this.$speakerID, this.$updateAction);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
