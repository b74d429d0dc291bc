/*
 * Captures a face makeup download outcome: a success flag, type, index and category. It forwards
 * these with the conference info to MeetingEventSink.onFaceMakeupDataDownloaded in the same order
 * when applied to a sink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnFaceMakeupDataDownloaded$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $result;
    final int $type;
    final int $index;
    final int $category;

    public ZmMeetingUISink$OnFaceMakeupDataDownloaded$1(ConfInstInfo confInstInfo, boolean result, int type, int index, int category) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$result = result;
        this.$type = type;
        this.$index = index;
        this.$category = category;
    }

    public final void invoke(MeetingEventSink it) {
        it.onFaceMakeupDataDownloaded(this.$confInstInfo, this.$result, this.$type, this.$index, this.$category);
    }

    /**
     * Bridge for Function1 callers that casts to the sink type, delegates and returns
     * Unit.INSTANCE, so the function's result never carries download data.
     */
    @Override
    public Object invoke(Object it) {
        invoke((MeetingEventSink) it);
        return Unit.INSTANCE;
    }
}
