package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function0;

import unnamed.Lambda;
import unnamed.Unit;

/**
 * The only callback passed to raiseHandPanel. It does nothing, and returning Unit.a makes it
 * satisfy Function0.
 */
final class ComposableSingletons$ReactionElementUIKt$3$1$18 extends Lambda implements Function0 {
   public static final ComposableSingletons$ReactionElementUIKt$3$1$18 INSTANCE = new ComposableSingletons$ReactionElementUIKt$3$1$18();

   public ComposableSingletons$ReactionElementUIKt$3$1$18() {
      super(0);
   }

   @Override
   public Object invoke() {
      invoke_2();
      return Unit.a;
   }

   public final void invoke_2() {
   }
}
