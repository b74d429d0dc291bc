/*
 * Holds the four composable lambdas of the preview UI as static singletons, each wrapped in a
 * ComposableLambdaImpl under its own key. Composables therefore reference one shared instance
 * instead of allocating a lambda per call. lambda1 to lambda3 draw the same volume icon, and
 * lambda4 draws the sample preview panel.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmAVPreviewElementUIKt {
    public static final ComposableSingletons$ZmAVPreviewElementUIKt INSTANCE = new ComposableSingletons$ZmAVPreviewElementUIKt();

    public static Function2 lambda1 = new ComposableLambdaImpl(-1090255979, false, ComposableSingletons$ZmAVPreviewElementUIKt$1.INSTANCE);

    public static Function2 lambda2 = new ComposableLambdaImpl(-440123010, false, ComposableSingletons$ZmAVPreviewElementUIKt$2.INSTANCE);

    public static Function2 lambda3 = new ComposableLambdaImpl(1583376541, false, ComposableSingletons$ZmAVPreviewElementUIKt$3.INSTANCE);

    public static Function2 lambda4 = new ComposableLambdaImpl(-1405778882, false, ComposableSingletons$ZmAVPreviewElementUIKt$4.INSTANCE);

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
}
