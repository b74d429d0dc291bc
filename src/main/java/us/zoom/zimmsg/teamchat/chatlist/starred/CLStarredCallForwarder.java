/*
 * Bridges three messenger UI events to a StarredCallListener. The inner
 * SimpleZoomMessengerUIListener maps the session-sort, star-session and star-message updates each
 * to its shared function object and passes that object to the inherited applyTarget. onCallStart
 * adds this one listener to the instance's UI listener manager and onCallEnd removes it, so both
 * calls should get the same instance.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import us.zoom.zmsg.dataflow.nativecall.NativeCallWrapper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;

public final class CLStarredCallForwarder extends NativeCallWrapper<StarredCallListener> {
   public static final int VERSION = 0;
   /**
    * Created once in the constructor, so the reference removed in onCallEnd is the one added in
    * onCallStart.
    */
   private final SimpleZoomMessengerUIListener uiListener;

   public CLStarredCallForwarder(final StarredCallListener target) {
      super(target);
      this.uiListener = new SimpleZoomMessengerUIListener() {
         @Override
         public void Notify_SessionSortInfoUpdate() {
            CLStarredCallForwarder.this.applyTarget(CLStarredCallForwarder$messengerUICallback$1$Notify_SessionSortInfoUpdate$1.INSTANCE);
         }

         @Override
         public void notifyStarSessionDataUpdate() {
            CLStarredCallForwarder.this.applyTarget(CLStarredCallForwarder$messengerUICallback$1$notifyStarSessionDataUpdate$1.INSTANCE);
         }

         @Override
         public void notify_StarMessageDataUpdate() {
            CLStarredCallForwarder.this.applyTarget(CLStarredCallForwarder$messengerUICallback$1$notify_StarMessageDataUpdate$1.INSTANCE);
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
