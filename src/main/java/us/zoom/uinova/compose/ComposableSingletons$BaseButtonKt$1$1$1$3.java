/*
 * Shared no-op Boolean callback. It is passed to the third zmIconToggleButton call in
 * ComposableSingletons$BaseButtonKt$1 and only returns Unit.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseButtonKt$1$1$1$3 extends Lambda
  implements Function1 {
  public static final ComposableSingletons$BaseButtonKt$1$1$1$3 INSTANCE = new ComposableSingletons$BaseButtonKt$1$1$1$3();
  
  public ComposableSingletons$BaseButtonKt$1$1$1$3()
  {
    super(1);
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    // Unboxing throws if the argument is null or not a Boolean.
    invoke(((Boolean)paramObject).booleanValue());
    return Unit.INSTANCE;
  }
  
  public final void invoke(boolean paramBoolean) {}
}
