package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click handler for the first heart button. It does nothing, and returning Unit.INSTANCE makes it fit
 * Function0.
 */
final class ComposableSingletons$ReactionElementUIKt$1$1$1 extends Lambda implements Function0 {
   public static final ComposableSingletons$ReactionElementUIKt$1$1$1 INSTANCE = new ComposableSingletons$ReactionElementUIKt$1$1$1();

   public ComposableSingletons$ReactionElementUIKt$1$1$1() {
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
