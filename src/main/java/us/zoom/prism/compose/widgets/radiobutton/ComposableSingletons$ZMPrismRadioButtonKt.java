/*
 * Holds the radio button preview content as one shared composable lambda. It is built once in the
 * static initializer from ComposableSingletons$ZMPrismRadioButtonKt$1 and read through getContent.
 */
package us.zoom.prism.compose.widgets.radiobutton;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$ZMPrismRadioButtonKt {
    public static final ComposableSingletons$ZMPrismRadioButtonKt INSTANCE = new ComposableSingletons$ZMPrismRadioButtonKt();
    public static Function2 content;

    static {
        ComposableSingletons$ZMPrismRadioButtonKt$1 lambda = ComposableSingletons$ZMPrismRadioButtonKt$1.INSTANCE;
        content = ComposableLambdaKt.composableLambdaInstance(-1930184259, false, lambda);
    }

    public final Function2 getContent() {
        return content;
    }
}
