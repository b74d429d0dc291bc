/*
 * Holds the id of a deleted chat message and an int deleteBy code, and forwards both through
 * onChatMessageDeleted when applied to a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnChatMessageDeleted$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final String msgID;
   final int deleteBy;

   public ZmMeetingUISink$OnChatMessageDeleted$1(ConfInstInfo confInstInfo, String msgID, int deleteBy) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.msgID = msgID;
      this.deleteBy = deleteBy;
   }

   public final void invoke(MeetingEventSink sink) {
      // msgID and deleteBy reach the sink unchanged, in constructor order.
      sink.onChatMessageDeleted(this.confInstInfo, this.msgID, this.deleteBy);
   }

   @Override
   public Object invoke(Object sink) {
      // The cast rejects anything other than a MeetingEventSink with ClassCastException.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
