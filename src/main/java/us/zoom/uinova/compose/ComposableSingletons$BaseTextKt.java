/*
 * Holds one composable lambda, built once in the static initializer under a fixed key, that wraps
 * the padded rich-text preview; getPreviewLambda returns that shared instance.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BaseTextKt {
    public static final ComposableSingletons$BaseTextKt instance = new ComposableSingletons$BaseTextKt();
    public static Function2 previewLambda;

    static {
        previewLambda = ComposableLambdaKt.composableLambdaInstance(-1438897591, false, ComposableSingletons$BaseTextKt$1.INSTANCE);
    }

    public final Function2 getPreviewLambda() {
        return previewLambda;
    }
}
