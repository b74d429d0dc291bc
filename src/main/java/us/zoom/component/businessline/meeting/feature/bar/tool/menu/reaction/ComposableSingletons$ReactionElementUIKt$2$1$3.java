package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Click handler for the third vote button. It does nothing, and returning Unit.INSTANCE makes it fit
 * Function0.
 */
final class ComposableSingletons$ReactionElementUIKt$2$1$3 extends Lambda implements Function0 {
   public static final ComposableSingletons$ReactionElementUIKt$2$1$3 INSTANCE = new ComposableSingletons$ReactionElementUIKt$2$1$3();

   public ComposableSingletons$ReactionElementUIKt$2$1$3() {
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
