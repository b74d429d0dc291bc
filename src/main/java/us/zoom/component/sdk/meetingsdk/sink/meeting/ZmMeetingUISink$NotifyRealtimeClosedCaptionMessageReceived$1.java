/*
 * Captures a real-time closed caption text and its conference, and delivers them through
 * notifyRealtimeClosedCaptionMessageReceived when applied to a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyRealtimeClosedCaptionMessageReceived$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final String content;

    public ZmMeetingUISink$NotifyRealtimeClosedCaptionMessageReceived$1(ConfInstInfo confInstInfo, String content) {
       super(1);
       this.confInstInfo = confInstInfo;
       this.content = content;        
    }

    public final void invoke(MeetingEventSink sink) {
       // content reaches the sink exactly as stored; a null or empty string is forwarded without
       // any check here.
       sink.notifyRealtimeClosedCaptionMessageReceived(this.confInstInfo, this.content);
    }

    @Override
    public Object invoke(Object sink) {
       this.invoke((MeetingEventSink)sink);
       return Unit.INSTANCE;
    }     
}
