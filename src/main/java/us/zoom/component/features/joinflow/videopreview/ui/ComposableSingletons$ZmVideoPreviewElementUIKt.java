/*
 * Holds the three preview bodies as ComposableLambdaImpl wrappers, each built once around the
 * shared INSTANCE of one lambda class, and exposes them through getters on a single instance.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmVideoPreviewElementUIKt {
    public static final ComposableSingletons$ZmVideoPreviewElementUIKt instance = new ComposableSingletons$ZmVideoPreviewElementUIKt();

    /**
     * The fields are static but not final, so each getter returns whatever value is currently
     * stored.
     */
    public static Function2 tagPreviews = new ComposableLambdaImpl(-579432889, false, ComposableSingletons$ZmVideoPreviewElementUIKt$1.INSTANCE);
    public static Function2 statusMessages = new ComposableLambdaImpl(-1632806049, false, ComposableSingletons$ZmVideoPreviewElementUIKt$2.INSTANCE);
    public static Function2 defaultPreview = new ComposableLambdaImpl(561945444, false, ComposableSingletons$ZmVideoPreviewElementUIKt$3.INSTANCE);

    public final Function2 getDefaultPreview() {
        return defaultPreview;
    }

    public final Function2 getStatusMessages() {
        return statusMessages;
    }

    public final Function2 getTagPreviews() {
        return tagPreviews;
    }
}
