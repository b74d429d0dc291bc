package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Empty callback passed to nvfPanel. It does nothing, and returning Unit.INSTANCE makes it satisfy
 * Function0.
 */
final class ComposableSingletons$ReactionElementUIKt$3$1$16 extends Lambda implements Function0 {
   public static final ComposableSingletons$ReactionElementUIKt$3$1$16 INSTANCE = new ComposableSingletons$ReactionElementUIKt$3$1$16();

   public ComposableSingletons$ReactionElementUIKt$3$1$16() {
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
