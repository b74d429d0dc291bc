/*
 * Holds two composable lambdas, each built once in the static initializer under a fixed key.
 * previewLambda wraps the 300 by 300 popup preview, and that preview fetches popupLambda through
 * getPopupLambda for its Popup content.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import unnamed.ComposableContent;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons$BasePopupsKt {
    public static final ComposableSingletons$BasePopupsKt instance = new ComposableSingletons$BasePopupsKt();
    public static ComposableContent popupLambda;
    public static Function2 previewLambda;

    static {
        // Assigned before previewLambda, so it is already set when the preview body runs.
        popupLambda = ComposableLambdaKt.composableLambdaInstance(856068351, false, ComposableSingletons$BasePopupsKt$1.INSTANCE);
        previewLambda = ComposableLambdaKt.composableLambdaInstance(136678937, false, ComposableSingletons$BasePopupsKt$2.INSTANCE);
    }

    public final ComposableContent getPopupLambda() {
        return popupLambda;
    }

    public final Function2 getPreviewLambda() {
        return previewLambda;
    }
}
