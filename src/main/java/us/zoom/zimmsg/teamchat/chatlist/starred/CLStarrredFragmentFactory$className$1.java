/*
 * Returns the fully qualified class name of CLStarredFragment for any argument; it has no state,
 * so the single INSTANCE is reused.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CLStarrredFragmentFactory$className$1 extends Lambda implements Function1 {
   public static final CLStarrredFragmentFactory$className$1 INSTANCE = new CLStarrredFragmentFactory$className$1();

   public CLStarrredFragmentFactory$className$1() {
      super(1);
   }

   @Override
   public final String invoke(Object it) {
      return CLStarredFragment.class.getName();
   }
}
