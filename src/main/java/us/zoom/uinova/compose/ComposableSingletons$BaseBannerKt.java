/*
 * At class load, wraps the warning-icon body in a composable lambda and exposes it through a
 * static field and a getter.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BaseBannerKt
{
  public static final ComposableSingletons$BaseBannerKt INSTANCE = new ComposableSingletons$BaseBannerKt();
  public static Function2 bannerIconContent;
  
  static
  {
    ComposableSingletons$BaseBannerKt$1 baseBanner = ComposableSingletons$BaseBannerKt$1.INSTANCE;
    // The integer is the lambda's fixed key. The body is wrapped here, not run.
    Object localObject = ComposableLambdaKt.composableLambdaInstance(-144495339, false, baseBanner);
    bannerIconContent = (Function2)localObject;
  }
  
  public final Function2 getBannerIconContent()
  {
    return bannerIconContent;
  }
}
