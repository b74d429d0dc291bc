/*
 * Callback for the labelled Default Ghost field with a hint in
 * ComposableSingletons$ZMPrismTextFieldKt$6. It keeps nothing from the String it is given.
 */
package us.zoom.prism.compose.widgets.textfield;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismTextFieldKt$6$1$5 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZMPrismTextFieldKt$6$1$5 INSTANCE = new ComposableSingletons$ZMPrismTextFieldKt$6$1$5();

    public ComposableSingletons$ZMPrismTextFieldKt$6$1$5() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        // Throws NullPointerException for null; otherwise the argument is discarded.
        str.getClass();
    }
}
