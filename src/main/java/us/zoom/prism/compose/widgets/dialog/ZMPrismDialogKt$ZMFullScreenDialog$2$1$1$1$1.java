/*
 * Composable body for the full-screen dialog's dismiss icon: it draws the filled close icon at
 * size 20, using the captured string as its content description. ZMFullScreenDialog wraps it with
 * ComposableLambdas.create and passes it as the content of the header's icon button.
 */
package us.zoom.prism.compose.widgets.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import unnamed.IconWidgets;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.RuntimeComposer;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.prism.compose.icons.PrismIcons;
import us.zoom.prism.compose.icons.filled.CloseIcon;

final class ZMPrismDialogKt$ZMFullScreenDialog$2$1$1$1$1 extends Lambda implements Function2 {
    /**
     * Content description for the icon; ZMFullScreenDialog passes an empty string when the caller
     * omits it.
     */
    final String $dismissIconDes;

    public ZMPrismDialogKt$ZMFullScreenDialog$2$1$1$1$1(String str) {
        super(2);
        this.$dismissIconDes = str;
    }

    public final void invoke(Composer composer, int i) {
        // Mask 0xb keeps bits 0, 1 and 3 of the flags; a result of exactly 2 means only bit 1 is
        // set, and then a skipping composer jumps past this block and keeps its previous output.
        if ((i & 0xb) == 2) {
            RuntimeComposer runtime = (RuntimeComposer) composer;
            if (runtime.isSkipping()) {
                runtime.skipToGroupEnd();
                return;
            }
        }
        Modifier modifier = SizeModifierKt.size(ModifierCompanion.INSTANCE, 20.0F);
        // The icon is 20 wide inside an icon button that ZMFullScreenDialog sizes to 24.
        IconWidgets.icon(CloseIcon.getCloseIcon(PrismIcons.Filled.INSTANCE), this.$dismissIconDes, modifier, 0L,
                composer, 384, 8);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object changed) {
        // Bridge from the untyped Function2 signature: the changed flags arrive boxed as a Number.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
