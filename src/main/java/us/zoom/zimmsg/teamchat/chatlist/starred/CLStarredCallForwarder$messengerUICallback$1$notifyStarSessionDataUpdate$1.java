/*
 * Wraps one listener call as a one-argument function that calls notifyStarSessionDataUpdate on a
 * StarredCallListener. With no captured state, one shared INSTANCE is reused for every event.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CLStarredCallForwarder$messengerUICallback$1$notifyStarSessionDataUpdate$1 extends Lambda implements Function1 {
   public static final CLStarredCallForwarder$messengerUICallback$1$notifyStarSessionDataUpdate$1 INSTANCE = new CLStarredCallForwarder$messengerUICallback$1$notifyStarSessionDataUpdate$1();

   public CLStarredCallForwarder$messengerUICallback$1$notifyStarSessionDataUpdate$1() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      // The cast throws ClassCastException if the argument is not a StarredCallListener.
      invoke((StarredCallListener) o);
      return Unit.INSTANCE;
   }

   public final void invoke(StarredCallListener it) {
      it.notifyStarSessionDataUpdate();
   }
}
