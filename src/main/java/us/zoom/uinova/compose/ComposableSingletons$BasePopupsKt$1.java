/*
 * Holds a fixed composable body with three parameters that draws the text label "Close". It
 * follows the same skip rule as the bottom-sheet label body.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.TextKt;
import kotlin.Unit;
import unnamed.ModifierFactory;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$BasePopupsKt$1 extends Lambda
  implements Function3 {
  public static final ComposableSingletons$BasePopupsKt$1 INSTANCE = new ComposableSingletons$BasePopupsKt$1();
  
  public ComposableSingletons$BasePopupsKt$1()
  {
    super(3);
  }
  
  /**
   * Flags of 16 give 16 & 0x51 = 16, so the label is skipped when the composer is also skipping.
   * Flags of 17 give 17 and redraw the label.
   */
  public final void invoke(ModifierFactory paramModifierFactory, Composer paramComposer, int paramInt)
  {
    // Skip recomposition when the composer reports nothing changed
    if (((paramInt & 0x51) != 16) || (!((ComposerImpl)paramComposer).getSkipping())) {
      TextKt.Text("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, paramComposer, 6, 0, 131070);
    } else {
      ((ComposerImpl)paramComposer).skipToGroupEnd();
    }
  }
  
  /**
   * Bridge for untyped callers: it casts the arguments, unboxes the Number flags and returns Unit.
   */
  @Override
  public Object invoke(Object paramObject1, Object paramObject2, Object paramObject3)
  {
    invoke((ModifierFactory)paramObject1, (Composer)paramObject2, ((Number)paramObject3).intValue());
    return Unit.INSTANCE;
  }
}
