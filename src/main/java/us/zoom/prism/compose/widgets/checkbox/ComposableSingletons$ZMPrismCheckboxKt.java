/*
 * Holds a single INSTANCE and a static ComposableLambdaImpl wrapping the preview-content lambda,
 * which PreviewCheckbox passes to ZMPrismTheme.
 */
package us.zoom.prism.compose.widgets.checkbox;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZMPrismCheckboxKt
{
  public static final ComposableSingletons$ZMPrismCheckboxKt INSTANCE = new ComposableSingletons$ZMPrismCheckboxKt();
  public static Function2 content = new ComposableLambdaImpl(-1073400477, false, ComposableSingletons$ZMPrismCheckboxKt$1.INSTANCE);
  
  public final Function2 getContent()
  {
    return content;
  }
}
