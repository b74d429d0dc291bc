/*
 * Update callback for the lip-sync preview that changes nothing on the view;
 * drawVideoPreviewLipsyncAvatarView passes its shared INSTANCE, so later passes leave the created
 * view as it is.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$2 extends Lambda implements Function1 {
    public static final ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$2 INSTANCE = new ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$2();

    public ZmAVPreviewElementUIKt$VideoPreviewLipsyncAvatarView$2$2() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((ZmPreviewLipsyncAvatarView) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ZmPreviewLipsyncAvatarView zmPreviewLipsyncAvatarView) {
        // getClass throws NullPointerException for a null view; nothing else is done.
        zmPreviewLipsyncAvatarView.getClass();
    }
}
