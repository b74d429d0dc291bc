/*
 * Maps any argument to the fully qualified class name of CLMeetingChatFragment, ignoring the
 * argument; it has no state, so one INSTANCE is shared.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CLMeetingChatFragmentFactory$className$1 extends Lambda implements Function1 {
   public static final CLMeetingChatFragmentFactory$className$1 INSTANCE = new CLMeetingChatFragmentFactory$className$1();

   public CLMeetingChatFragmentFactory$className$1() {
      super(1);
   }

   @Override
   public final String invoke(Object it) {
      return CLMeetingChatFragment.class.getName();
   }
}
