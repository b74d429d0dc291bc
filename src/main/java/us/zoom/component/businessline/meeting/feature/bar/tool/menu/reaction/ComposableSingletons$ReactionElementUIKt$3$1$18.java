package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * The only callback passed to raiseHandPanel. It does nothing, and returning Unit.INSTANCE makes it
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
      return Unit.INSTANCE;
   }

   public final void invoke_2() {
   }
}
