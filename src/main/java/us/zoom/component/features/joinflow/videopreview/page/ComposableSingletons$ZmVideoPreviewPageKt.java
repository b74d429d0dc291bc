/*
 * Holds the two sample composables as static ComposableLambdaImpl wrappers: the static block wraps
 * the page singleton and the edit-name dialog singleton once, each with a fixed key, and the
 * getters return those fields.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmVideoPreviewPageKt {
    public static final ComposableSingletons$ZmVideoPreviewPageKt INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt();
    public static Function2 pageContentLambda;
    public static Function2 editNameDialogLambda;

    static {
        ComposableSingletons$ZmVideoPreviewPageKt$1 composableSingletons$ZmVideoPreviewPageKt$1 = ComposableSingletons$ZmVideoPreviewPageKt$1.INSTANCE;
        pageContentLambda = new ComposableLambdaImpl(-1271877358, false, composableSingletons$ZmVideoPreviewPageKt$1);
        ComposableSingletons$ZmVideoPreviewPageKt$2 composableSingletons$ZmVideoPreviewPageKt$2 = ComposableSingletons$ZmVideoPreviewPageKt$2.INSTANCE;
        editNameDialogLambda = new ComposableLambdaImpl(-49092829, false, composableSingletons$ZmVideoPreviewPageKt$2);
    }

    public final Function2 getPageContent() {
        return pageContentLambda;
    }

    public final Function2 getEditNameDialogContent() {
        return editNameDialogLambda;
    }
}
