/*
 * Binds a ConfInstInfo and two int join indexes, the original and the current one. Invoking it
 * with a MeetingEventSink passes them to the sink's onMeetingDimensionChanged, with the original
 * index first.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnSimuliveMasterVideoPlayerChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final int $nowJoinIndex;
    final int $oriJoinIndex;

    /**
     * Both indexes are ints, so swapping oriJoinIndex and nowJoinIndex here or in invoke would
     * still compile but would reverse their meaning at the sink. For example, a change from 2 to 5
     * must reach the sink as (2, 5).
     */
    public ZmMeetingUISink$OnSimuliveMasterVideoPlayerChanged$1(ConfInstInfo confInstInfo, int oriJoinIndex, int nowJoinIndex) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$oriJoinIndex = oriJoinIndex;
        this.$nowJoinIndex = nowJoinIndex;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingDimensionChanged(this.$confInstInfo, this.$oriJoinIndex, this.$nowJoinIndex);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
