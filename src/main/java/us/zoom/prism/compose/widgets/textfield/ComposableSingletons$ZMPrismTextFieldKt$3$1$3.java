/*
 * Callback given to the unlabelled Success field in ComposableSingletons$ZMPrismTextFieldKt$3. It
 * stores nothing from the String it receives.
 */
package us.zoom.prism.compose.widgets.textfield;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismTextFieldKt$3$1$3 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZMPrismTextFieldKt$3$1$3 INSTANCE = new ComposableSingletons$ZMPrismTextFieldKt$3$1$3();

    public ComposableSingletons$ZMPrismTextFieldKt$3$1$3() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        // getClass() throws NullPointerException for null; otherwise the text is discarded.
        str.getClass();
    }
}
