/*
 * Carries one waiting-room video download progress value and reports it through
 * notifyWaitingRoomVideoDownloadProgress on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyWaitingRoomVideoDownloadProgress$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final int percentage;

    public ZmMeetingUISink$NotifyWaitingRoomVideoDownloadProgress$1(ConfInstInfo confInstInfo, int percentage) {
       super(1);
       this.confInstInfo = confInstInfo;
       this.percentage = percentage;
    }

    public final void invoke(MeetingEventSink sink) {
       // percentage is passed through unchanged, so a value outside 0 to 100 reaches the sink as
       // is.
       sink.notifyWaitingRoomVideoDownloadProgress(this.confInstInfo, this.percentage);
    }

    @Override
    public Object invoke(Object sink) {
       // Unit.INSTANCE is the result because the sink call returns nothing.
       this.invoke((MeetingEventSink)sink);
       return Unit.INSTANCE;
    }
}
