/*
 * Holds one closed caption message, identified by msgId with its content and long time value, and
 * delivers it through notifyClosedCaptionMessageReceived when applied to a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyClosedCaptionMessageReceived$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final String msgId;
   final String content;
   final long time;

   /**
    * msgId and content are both String, so the order of these two arguments has to match the one
    * the sink call expects.
    */
   public ZmMeetingUISink$NotifyClosedCaptionMessageReceived$1(ConfInstInfo confInstInfo, String msgId, String content, long time) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.msgId = msgId;
      this.content = content;
      this.time = time;
   }

   public final void invoke(MeetingEventSink sink) {
      sink.notifyClosedCaptionMessageReceived(this.confInstInfo, this.msgId, this.content, this.time);
   }

   @Override
   public Object invoke(Object sink) {
      // Any object that is not a MeetingEventSink fails the cast with ClassCastException before
      // the sink method is reached.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
