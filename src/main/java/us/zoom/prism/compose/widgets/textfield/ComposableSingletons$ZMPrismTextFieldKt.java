/*
 * Holds nine composable lambdas as static ComposableLambdaImpl fields, each created once at class
 * load from the INSTANCE of a numbered lambda class. lambda3, lambda6 and lambda9 wrap the
 * Outlined, Ghost and Opaque preview bodies. Those bodies read lambda1 and lambda2, lambda4 and
 * lambda5, and lambda7 and lambda8 through the getters to give their Focused fields an icon.
 */
package us.zoom.prism.compose.widgets.textfield;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZMPrismTextFieldKt {
    public static final ComposableSingletons$ZMPrismTextFieldKt INSTANCE = new ComposableSingletons$ZMPrismTextFieldKt();

    /**
     * Each wrapper gets a fixed integer key, tracked set to false, and the block; the key
     * identifies the lambda's group to the composer.
     */
    public static Function2 lambda1 = new ComposableLambdaImpl(-2145573930, false, ComposableSingletons$ZMPrismTextFieldKt$1.INSTANCE);
    public static Function2 lambda2 = new ComposableLambdaImpl(-122495526, false, ComposableSingletons$ZMPrismTextFieldKt$2.INSTANCE);
    public static Function2 lambda3 = new ComposableLambdaImpl(1970426034, false, ComposableSingletons$ZMPrismTextFieldKt$3.INSTANCE);
    public static Function2 lambda4 = new ComposableLambdaImpl(1555098709, false, ComposableSingletons$ZMPrismTextFieldKt$4.INSTANCE);
    public static Function2 lambda5 = new ComposableLambdaImpl(-189722415, false, ComposableSingletons$ZMPrismTextFieldKt$5.INSTANCE);
    public static Function2 lambda6 = new ComposableLambdaImpl(1688882425, false, ComposableSingletons$ZMPrismTextFieldKt$6.INSTANCE);
    public static Function2 lambda7 = new ComposableLambdaImpl(-1759365183, false, ComposableSingletons$ZMPrismTextFieldKt$7.INSTANCE);
    public static Function2 lambda8 = new ComposableLambdaImpl(788270909, false, ComposableSingletons$ZMPrismTextFieldKt$8.INSTANCE);
    /**
     * The fields are public, static and not final, so any reassignment changes what the getters
     * return from then on.
     */
    public static Function2 lambda9 = new ComposableLambdaImpl(974228837, false, ComposableSingletons$ZMPrismTextFieldKt$9.INSTANCE);

    /**
     * The getters are called on INSTANCE but read the shared static fields.
     */
    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }

    public final Function2 getLambda4() {
        return lambda4;
    }

    public final Function2 getLambda5() {
        return lambda5;
    }

    public final Function2 getLambda6() {
        return lambda6;
    }

    public final Function2 getLambda7() {
        return lambda7;
    }

    public final Function2 getLambda8() {
        return lambda8;
    }

    public final Function2 getLambda9() {
        return lambda9;
    }

}
