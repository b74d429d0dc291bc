/*
 * Holds a fixed composable body with two parameters that draws the filled warning icon. The icon
 * has no content description, a 20.0 size modifier and a colour built from a packed long. One
 * shared instance is wrapped by ComposableSingletons$BaseBannerKt.
 */
package us.zoom.uinova.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;
import unnamed.SizeModifierKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import kotlin.Unit;
import unnamed.Color;

final class ComposableSingletons$BaseBannerKt$1 extends Lambda
  implements Function2 {
  public static final ComposableSingletons$BaseBannerKt$1 INSTANCE = new ComposableSingletons$BaseBannerKt$1();
  
  public ComposableSingletons$BaseBannerKt$1()
  {
    super(2);
  }
  
  /**
   * With 2 in the flags, 2 & 0xB is 2, so the icon is skipped when the composer is also skipping.
   * With 3 the result is 3, so the icon is drawn again.
   */
  public final void invoke(Composer paramComposer, int paramInt)
  {
    // Skip recomposition when the composer reports nothing changed
    if (((paramInt & 0xB) != 2) || (!((ComposerImpl)paramComposer).getSkipping())) {
      // The colour literal goes unchanged into Color.fromArgb. 3504 is the flag word passed to
      // Icon with the composer.
      IconKt.Icon(WarningKt.getWarning(Icons.Filled.INSTANCE), null, SizeModifierKt.size(ModifierCompanion.INSTANCE, 20.0F), Color.fromArgb(4294911544L), paramComposer, 3504, 0);
    } else {
      ((ComposerImpl)paramComposer).skipToGroupEnd();
    }
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2)
  {
    invoke((Composer)paramObject1, ((Number)paramObject2).intValue());
    return Unit.INSTANCE;
  }
}
