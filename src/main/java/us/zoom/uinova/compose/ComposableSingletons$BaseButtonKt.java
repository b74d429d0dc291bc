/*
 * At class load, wraps the two button sample bodies in composable lambdas and keeps them in static
 * fields, each read back through its own getter.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BaseButtonKt
{
  public static final ComposableSingletons$BaseButtonKt INSTANCE = new ComposableSingletons$BaseButtonKt();
  public static Function2 iconButtonsContent;
  public static Function2 videoButtonsContent;
  
  static
  {
    // Each body gets its own fixed integer key. The first body fills videoButtonsContent and the
    // second fills iconButtonsContent, despite what the names suggest.
    ComposableLambda localComposableLambda = ComposableLambdaKt.composableLambdaInstance(-1818968460, false, ComposableSingletons$BaseButtonKt$1.INSTANCE);
    videoButtonsContent = localComposableLambda;
    localComposableLambda = ComposableLambdaKt.composableLambdaInstance(447780445, false, ComposableSingletons$BaseButtonKt$2.INSTANCE);
    iconButtonsContent = localComposableLambda;
  }
  
  public final Function2 getIconButtonsContent()
  {
    return iconButtonsContent;
  }
  
  public final Function2 getVideoButtonsContent()
  {
    return videoButtonsContent;
  }
}
