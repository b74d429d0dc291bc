/*
 * Holds the three composable bodies of this package as static Function2 fields. The static block
 * wraps each body's INSTANCE in a ComposableLambdaImpl with its own int key and false. Each getter
 * returns its field as it stands.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ReactionElementUIKt {
   public static final ComposableSingletons$ReactionElementUIKt INSTANCE = new ComposableSingletons$ReactionElementUIKt();
   public static Function2 lambda1;
   public static Function2 lambda2;
   public static Function2 lambda3;

   static {
      ComposableSingletons$ReactionElementUIKt$1 content1 = ComposableSingletons$ReactionElementUIKt$1.INSTANCE;
      // Class initialisation runs this block before any getter returns, so lambda1 to lambda3 are
      // set unless a caller later assigns another value to the public fields.
      lambda1 = new ComposableLambdaImpl(626947298, false, content1);
      ComposableSingletons$ReactionElementUIKt$2 content2 = ComposableSingletons$ReactionElementUIKt$2.INSTANCE;
      lambda2 = new ComposableLambdaImpl(-1847808134, false, content2);
      ComposableSingletons$ReactionElementUIKt$3 content3 = ComposableSingletons$ReactionElementUIKt$3.INSTANCE;
      lambda3 = new ComposableLambdaImpl(1363929038, false, content3);
   }

   public final Function2 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }

   public final Function2 getLambda3() {
      return lambda3;
   }
}
