/*
 * Bridges messenger UI events to a MeetingChatCallListener. An inner SimpleZoomMessengerUIListener
 * turns each of its two overridden events into a function object and hands it to the inherited
 * applyTarget. onCallStart registers that listener with the instance's UI listener manager and
 * onCallEnd removes it, so both calls should get the same instance.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import us.zoom.zmsg.dataflow.nativecall.NativeCallWrapper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

public final class CLMeetingChatCallForwarder extends NativeCallWrapper<MeetingChatCallListener> {
   public static final int VERSION = 0;
   /**
    * Built once in the constructor, so the reference removed in onCallEnd is the same one added in
    * onCallStart.
    */
   private final SimpleZoomMessengerUIListener uiListener;

   public CLMeetingChatCallForwarder(final MeetingChatCallListener target) {
      super(target);
      this.uiListener = new SimpleZoomMessengerUIListener() {
         @Override
         public void Notify_MeetingDataChanged() {
            CLMeetingChatCallForwarder.this.applyTarget(CLMeetingChatCallForwarder$messengerUICallback$1$Notify_MeetingDataChanged$1.INSTANCE);
         }

         @Override
         public void PMC_NotifyMeetingInfoChanged(final String groupId) {
            CLMeetingChatCallForwarder.this.applyTarget(new CLMeetingChatCallForwarder$messengerUICallback$1$PMC_NotifyMeetingInfoChanged$1(groupId));
         }
      };
   }

   @Override
   public void onCallStart(MessengerInstance instance) {
      instance.getMessengerUIListenerMgr().addListener(this.uiListener);
   }

   @Override
   public void onCallEnd(MessengerInstance instance) {
      instance.getMessengerUIListenerMgr().removeListener(this.uiListener);
   }
}
