/*
 * Holds a single shared composable lambda wrapping TextSamples, created once in a static field and
 * handed out by getTextLambda, so callers reuse one instance.
 */
package us.zoom.prism.compose.widgets.text;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$ZMPrismTextKt {

  public static final ComposableSingletons$ZMPrismTextKt INSTANCE = new ComposableSingletons$ZMPrismTextKt();

  public static Function2 textLambda = ComposableLambdaKt.composableLambdaInstance(-1977111471, false, TextSamples.INSTANCE);

  public final Function2 getTextLambda() {
    return textLambda;
  }
}
