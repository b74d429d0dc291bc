/*
 * Text-change callback for editNameTextField: each string it receives replaces holder.value in the
 * ResultHolder shared with the dialog content, and a null is stored as it is.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ResultHolder;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1$1$1 extends Lambda implements Function1 {
    /**
     * The same holder that the dialog and its content read from, not a copy of it.
     */
    final ResultHolder displayName;

    public ComposableSingletons$ZmVideoPreviewPageKt$2$contentCompose$1$1$1(ResultHolder holder) {
        super(1);
        displayName = holder;
    }

    @Override
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        displayName.value = str;
    }
}
