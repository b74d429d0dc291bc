/*
 * Shared no-op click callback for the first circleButton in ComposableSingletons$BaseButtonKt$2.
 * Invoking it does nothing and returns Unit.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseButtonKt$2$1$1$1 extends Lambda
  implements Function0 {
  public static final ComposableSingletons$BaseButtonKt$2$1$1$1 INSTANCE = new ComposableSingletons$BaseButtonKt$2$1$1$1();
  
  public ComposableSingletons$BaseButtonKt$2$1$1$1()
  {
    super(0);
  }
  
  @Override
  public Object invoke()
  {
    invoke_2();
    return Unit.INSTANCE;
  }
  
  public final void invoke_2() {}
}
