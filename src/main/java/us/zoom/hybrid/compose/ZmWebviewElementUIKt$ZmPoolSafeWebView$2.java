/*
 * Release hook for the pooled web view: when the Android view hosting a SafeWebViewHolder is
 * released, this stateless singleton calls release on that holder. A single shared INSTANCE serves
 * every use, so no new hook is allocated per composition.
 */
package us.zoom.hybrid.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.hybrid.compose.safeweb.core.SafeWebViewHolder;

final class ZmWebviewElementUIKt$ZmPoolSafeWebView$2 extends Lambda implements Function1 {
    public static final ZmWebviewElementUIKt$ZmPoolSafeWebView$2 INSTANCE = new ZmWebviewElementUIKt$ZmPoolSafeWebView$2();

    public ZmWebviewElementUIKt$ZmPoolSafeWebView$2() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SafeWebViewHolder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(SafeWebViewHolder holder) {
        holder.release();
    }
}
