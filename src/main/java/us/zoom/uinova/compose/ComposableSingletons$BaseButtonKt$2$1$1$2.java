/*
 * Shared no-op click callback for the second circleButton in ComposableSingletons$BaseButtonKt$2.
 * Invoking it does nothing and returns Unit.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseButtonKt$2$1$1$2 extends Lambda
  implements Function0 {
  public static final ComposableSingletons$BaseButtonKt$2$1$1$2 INSTANCE = new ComposableSingletons$BaseButtonKt$2$1$1$2();
  
  public ComposableSingletons$BaseButtonKt$2$1$1$2()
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
