/*
 * Wraps one listener call as a one-argument function: given a MeetingChatCallListener, it calls
 * Notify_MeetingDataChanged on it. It holds no state, so one shared INSTANCE serves every such
 * event.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CLMeetingChatCallForwarder$messengerUICallback$1$Notify_MeetingDataChanged$1 extends Lambda implements Function1 {
   public static final CLMeetingChatCallForwarder$messengerUICallback$1$Notify_MeetingDataChanged$1 INSTANCE = new CLMeetingChatCallForwarder$messengerUICallback$1$Notify_MeetingDataChanged$1();

   public CLMeetingChatCallForwarder$messengerUICallback$1$Notify_MeetingDataChanged$1() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // The cast throws ClassCastException if anything other than a MeetingChatCallListener is
      // passed.
      invoke((MeetingChatCallListener) o);
      return Unit.INSTANCE;
   }

   public final void invoke(MeetingChatCallListener it) {
      it.Notify_MeetingDataChanged();
   }
}
