/*
 * Holds three ComposableLambdaImpl wrappers, each created once when the class loads, with its own
 * fixed key and one singleton lambda; the getters return these shared instances.
 */
package com.belrozo.videobox.signin;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$BiometricActivityKt {
    public static final ComposableSingletons$BiometricActivityKt INSTANCE = new ComposableSingletons$BiometricActivityKt();
    public static Function2 composable1 = new ComposableLambdaImpl(-1695797535, false, ComposableSingletons$BiometricActivityKt$1.INSTANCE);
    /**
     * composable2's body looks up composable1 through getComposable1 only when it runs, so the
     * order of these field initialisers does not affect it.
     */
    public static Function2 composable2 = new ComposableLambdaImpl(-593645732, false, ComposableSingletons$BiometricActivityKt$2.INSTANCE);
    public static Function3 composable3 = new ComposableLambdaImpl(-363037707, false, ComposableSingletons$BiometricActivityKt$3.INSTANCE);

    public final Function2 getComposable1() {
        return composable1;
    }

    public final Function2 getComposable2() {
        return composable2;
    }

    public final Function3 getComposable3() {
        return composable3;
    }
}
