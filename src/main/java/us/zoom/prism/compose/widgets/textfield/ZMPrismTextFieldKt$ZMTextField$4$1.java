/*
 * Draws the bordered container behind an outlined text field. ZMTextField's decoration lambda
 * creates one instance per invocation, capturing the enabled flag, interaction source and colors
 * it resolved plus the field's dimens, and hands it to OutlinedTextFieldDecorations.decorationBox
 * as the container slot. When composed, it forwards those values and the dimens' corner size to
 * containerBox.
 */
package us.zoom.prism.compose.widgets.textfield;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.MutableInteractionSource;
import unnamed.OutlinedTextFieldDecorations;
import unnamed.TextFieldColors;
import kotlin.Unit;

final class ZMPrismTextFieldKt$ZMTextField$4$1 extends Lambda implements Function2<Composer, Integer, Unit> {
    final boolean $enabled;
    final MutableInteractionSource $interactionSource;
    final TextFieldColors $colors;
    final TextFieldDimens $size;

    public ZMPrismTextFieldKt$ZMTextField$4$1(boolean enabled, MutableInteractionSource mutableInteractionSource, TextFieldColors textFieldColors, TextFieldDimens textFieldDimens) {
        super(2);
        this.$enabled = enabled;
        this.$interactionSource = mutableInteractionSource;
        this.$colors = textFieldColors;
        this.$size = textFieldDimens;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Masking the flags with 11 and finding 2 means there is no forced recomposition and the
        // call reads as unchanged. If the composer may also skip, the previous container is kept;
        // otherwise containerBox runs again.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipCurrentGroup();
                return;
            }
        }
        OutlinedTextFieldDecorations.INSTANCE.containerBox(this.$enabled, this.$interactionSource, this.$colors, this.$size.getCornerSize(), 0.0f, 0.0f, composer, 12582960);
    }
}
