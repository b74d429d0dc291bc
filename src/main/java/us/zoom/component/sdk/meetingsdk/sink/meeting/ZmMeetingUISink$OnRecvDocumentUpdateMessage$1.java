/*
 * Defers one call to a MeetingEventSink. The constructor captures a ConfInstInfo, a document ID
 * string and an int update action, and invoke passes them unchanged to the sink's
 * onMeetingNameUpdated.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnRecvDocumentUpdateMessage$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final String $docID;
    final int $updateAction;

    public ZmMeetingUISink$OnRecvDocumentUpdateMessage$1(ConfInstInfo confInstInfo, String docID, int updateAction) {
        // Arity 1 matches Function1, whose single argument is the sink to notify.
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$docID = docID;
        this.$updateAction = updateAction;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingNameUpdated(this.$confInstInfo, this.$docID, this.$updateAction);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast means only a MeetingEventSink may be passed, and anything else throws
        // ClassCastException. Unit.INSTANCE is returned because Function1 must produce an object.
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
