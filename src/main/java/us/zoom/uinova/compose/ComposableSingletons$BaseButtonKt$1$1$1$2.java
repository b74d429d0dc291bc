/*
 * Boolean callback that shows a short toast with the new checked state, using the Context captured
 * at construction. It is given to the second toggle button in ComposableSingletons$BaseButtonKt$1.
 */
package us.zoom.uinova.compose;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseButtonKt$1$1$1$2 extends Lambda
  implements Function1 {
  final Context $ctx;
  
  public ComposableSingletons$BaseButtonKt$1$1$1$2(Context paramContext)
  {
    super(1);
    this.$ctx = paramContext;
  }
  
  public final void invoke(boolean paramBoolean)
  {
    // Duration 0 is Toast.LENGTH_SHORT. For true the text reads "enable isChecked=true".
    Toast.makeText(this.$ctx, "enable isChecked=" + paramBoolean, 0).show();
  }
  
  @Override
  public Object invoke(Object paramObject)
  {
    invoke(((Boolean)paramObject).booleanValue());
    return Unit.INSTANCE;
  }
}
