/*
 * A singleton composable lambda that wraps the preparing content in the default Prism theme. The
 * holder's themedContent field wraps this lambda, so drawing themedContent runs the theme, then
 * the waiting panel from preparingContent.
 */
package us.zoom.component.clientbase.uicore.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.prism.compose.theme.PrismThemeStyle;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$ZmBLLaunchingActivityKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmBLLaunchingActivityKt$2 INSTANCE = new ComposableSingletons$ZmBLLaunchingActivityKt$2();

    public ComposableSingletons$ZmBLLaunchingActivityKt$2() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed since the last composition
        if ((i & 11) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            // preparingContent is read through the getter at call time, so if that public static
            // field is reassigned first, the new value is the one drawn inside the theme.
            ZMPrismThemeKt.ZMPrismTheme(PrismThemeStyle.Default.INSTANCE, ComposableSingletons$ZmBLLaunchingActivityKt.INSTANCE.getPreparingContent(), composer, 54, 0);
        }
    }
}
