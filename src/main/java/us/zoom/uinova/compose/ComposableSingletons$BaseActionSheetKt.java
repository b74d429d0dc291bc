/*
 * At class load, wraps the bottom-sheet text body in a composable lambda and exposes it through a
 * static field and a getter.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$BaseActionSheetKt
{
  public static final ComposableSingletons$BaseActionSheetKt INSTANCE = new ComposableSingletons$BaseActionSheetKt();
  public static Function3 bottomSheetContent;
  
  static
  {
    ComposableSingletons$BaseActionSheetKt$1 bottom1 = ComposableSingletons$BaseActionSheetKt$1.INSTANCE;
    // The integer is the lambda's fixed key. The shared body instance is only wrapped here, not
    // invoked.
    Object localObject = ComposableLambdaKt.composableLambdaInstance(1657010230, false, bottom1);
    bottomSheetContent = (Function3)localObject;
  }
  
  public final Function3 getBottomSheetContent()
  {
    return bottomSheetContent;
  }
}
