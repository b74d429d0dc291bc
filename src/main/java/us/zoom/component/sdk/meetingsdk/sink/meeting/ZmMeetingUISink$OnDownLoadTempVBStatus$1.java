/*
 * Packs a single int status with the conference info and, when applied to a MeetingEventSink,
 * passes both to onDownLoadTempVBStatus.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnDownLoadTempVBStatus$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    /**
     * Stored and forwarded as is, with no range checked here, so any int reaches the sink.
     */
    final int $status;

    /**
     * super(1) makes this a function of one argument, the sink.
     */
    public ZmMeetingUISink$OnDownLoadTempVBStatus$1(ConfInstInfo confInstInfo, int status) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$status = status;
    }

    public final void invoke(MeetingEventSink it) {
        it.onDownLoadTempVBStatus(this.$confInstInfo, this.$status);
    }

    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
