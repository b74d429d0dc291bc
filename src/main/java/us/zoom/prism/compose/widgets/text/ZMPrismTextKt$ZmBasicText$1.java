/*
 * Supplies the shared text layout callback that the AnnotatedString overload of ZmBasicText
 * installs when onTextLayout is left at its default; the generic invoke casts its argument and
 * returns Unit.
 */
package us.zoom.prism.compose.widgets.text;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.Unit;

final class ZMPrismTextKt$ZmBasicText$1 extends Lambda implements Function1 {
    public static final ZMPrismTextKt$ZmBasicText$1 INSTANCE = new ZMPrismTextKt$ZmBasicText$1();

    public ZMPrismTextKt$ZmBasicText$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TextLayoutResult) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TextLayoutResult result) {
        // Default layout callback: only rejects a null result
        result.getClass();
    }
}
