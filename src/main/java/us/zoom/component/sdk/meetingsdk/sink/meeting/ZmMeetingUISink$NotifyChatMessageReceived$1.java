/*
 * Captures one chat message together with its sender and receiver details, then replays them as a
 * notifyChatMessageReceived call on a MeetingEventSink. The constructor and the typed invoke use
 * the same parameter order, and the bridge overload casts its argument and returns Unit.INSTANCE.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$NotifyChatMessageReceived$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final boolean isSelfSend;
   final String msgID;
   final long sender;
   final String senderDisplayName;
   final long receiver;
   final String receiverDisplayName;
   final String content;
   final long time;

   /**
    * sender, receiver and time are all long, and msgID, both display names and content are all
    * String, so swapping two of the same type still compiles and only shows up as wrong data at
    * the sink.
    */
   public ZmMeetingUISink$NotifyChatMessageReceived$1(ConfInstInfo confInstInfo, boolean isSelfSend, String msgID, long sender, String senderDisplayName, long receiver, String receiverDisplayName, String content, long time) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.isSelfSend = isSelfSend;
      this.msgID = msgID;
      this.sender = sender;
      this.senderDisplayName = senderDisplayName;
      this.receiver = receiver;
      this.receiverDisplayName = receiverDisplayName;
      this.content = content;
      this.time = time;
   }

   public final void invoke(MeetingEventSink sink) {
      // Keep this argument order identical to the constructor's, because the compiler cannot catch
      // a swap between same-typed values.
      sink.notifyChatMessageReceived(this.confInstInfo, this.isSelfSend, this.msgID, this.sender, this.senderDisplayName, this.receiver, this.receiverDisplayName, this.content, this.time);
   }

    @Override
    public Object invoke(Object sink) {
       this.invoke((MeetingEventSink)sink);
       return Unit.INSTANCE;
    }
}
