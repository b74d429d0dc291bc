/*
 * Callback with no arguments that shows the short toast "diabsle and clickable" through the
 * captured Context. It is the extra function argument that only the fourth toggle button in
 * ComposableSingletons$BaseButtonKt$1 gets.
 */
package us.zoom.uinova.compose;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseButtonKt$1$1$1$5 extends Lambda
  implements Function0 {
  final Context $ctx;
  
  public ComposableSingletons$BaseButtonKt$1$1$1$5(Context paramContext)
  {
    super(0);
    this.$ctx = paramContext;
  }
  
  public final void invoke_2()
  {
    Toast.makeText(this.$ctx, "diabsle and clickable", 0).show();
  }
  
  @Override
  public Object invoke()
  {
    // The Function0 entry point runs invoke_2 and returns Unit.
    invoke_2();
    return Unit.INSTANCE;
  }
}
