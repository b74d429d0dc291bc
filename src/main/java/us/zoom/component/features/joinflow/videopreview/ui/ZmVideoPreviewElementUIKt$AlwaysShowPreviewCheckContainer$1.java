/*
 * Empty semantics block handed, with descendant merging turned on, to the always-show-preview row.
 * It adds no properties of its own. The generic invoke casts its argument to the semantics
 * receiver and returns Unit.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmVideoPreviewElementUIKt$AlwaysShowPreviewCheckContainer$1 extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the lambda captures nothing and keeps no state.
     */
    public static final ZmVideoPreviewElementUIKt$AlwaysShowPreviewCheckContainer$1 INSTANCE = new ZmVideoPreviewElementUIKt$AlwaysShowPreviewCheckContainer$1();

    public ZmVideoPreviewElementUIKt$AlwaysShowPreviewCheckContainer$1() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        // Merges descendants' semantics without adding properties of its own
    }
}
