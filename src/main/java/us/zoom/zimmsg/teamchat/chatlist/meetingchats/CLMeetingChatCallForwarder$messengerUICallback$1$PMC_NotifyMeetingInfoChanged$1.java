/*
 * Carries the group ID of one meeting-info change and, when applied to a MeetingChatCallListener,
 * calls PMC_NotifyMeetingInfoChanged with that ID.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CLMeetingChatCallForwarder$messengerUICallback$1$PMC_NotifyMeetingInfoChanged$1 extends Lambda implements Function1 {
   /**
    * This is captured per event, so a new instance is built for each notification instead of a
    * shared singleton.
    */
   final String $groupID;

   public CLMeetingChatCallForwarder$messengerUICallback$1$PMC_NotifyMeetingInfoChanged$1(String $groupID) {
      super(1);
      this.$groupID = $groupID;
   }

   public final void invoke(MeetingChatCallListener it) {
      it.PMC_NotifyMeetingInfoChanged(this.$groupID);
   }

   @Override
   public Object invoke(Object o) {
      invoke((MeetingChatCallListener) o);
      return Unit.INSTANCE;
   }
}
