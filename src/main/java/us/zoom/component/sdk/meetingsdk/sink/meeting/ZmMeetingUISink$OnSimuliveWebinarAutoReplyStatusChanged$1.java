/*
 * Captures a ConfInstInfo, a boolean auto-reply flag and the reply text. When applied to a
 * MeetingEventSink, it forwards all three to the sink's onMeetingDisplayNameChanged.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnSimuliveWebinarAutoReplyStatusChanged$1 extends Lambda implements Function1 {
    final ConfInstInfo $confInstInfo;
    final boolean $isAutoReply;
    final String $replyText;

    public ZmMeetingUISink$OnSimuliveWebinarAutoReplyStatusChanged$1(ConfInstInfo confInstInfo, boolean isAutoReply, String replyText) {
        super(1);
        this.$confInstInfo = confInstInfo;
        this.$isAutoReply = isAutoReply;
        // replyText is stored whatever the value of isAutoReply. A null or empty text is passed on
        // unchanged, because nothing here inspects it.
        this.$replyText = replyText;
    }

    public final void invoke(MeetingEventSink meetingEventSink) {
        meetingEventSink.onMeetingDisplayNameChanged(this.$confInstInfo, this.$isAutoReply, this.$replyText);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MeetingEventSink) obj);
        return Unit.INSTANCE;
    }
}
