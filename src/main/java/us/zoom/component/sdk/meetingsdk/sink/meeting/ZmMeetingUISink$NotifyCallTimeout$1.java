/*
 * Remembers which conference timed out and, when applied to a MeetingEventSink, reports it through
 * notifyCallTimeout.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyCallTimeout$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;

    public ZmMeetingUISink$NotifyCallTimeout$1(ConfInstInfo confInstInfo) {
       super(1);
       this.confInstInfo = confInstInfo;
    }

    public final void invoke(MeetingEventSink sink) {
       // Only the stored ConfInstInfo is passed; the call carries no other data.
       sink.notifyCallTimeout(this.confInstInfo);
    }

    @Override
    public Object invoke(Object sink) {
       this.invoke((MeetingEventSink)sink);
       return Unit.INSTANCE;
    }
}
