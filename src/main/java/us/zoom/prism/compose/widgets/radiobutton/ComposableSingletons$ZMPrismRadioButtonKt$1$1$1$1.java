/*
 * Empty callback held as one shared instance. It is passed as the last argument of the first
 * ZMPrismRadioButton in the first preview row; invoking it does nothing and returns Unit.
 */
package us.zoom.prism.compose.widgets.radiobutton;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$1 INSTANCE = new ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$1();

    public ComposableSingletons$ZMPrismRadioButtonKt$1$1$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
