/*
 * Provides the shared singleton that ZMTextField installs as onClickClear when the caller omits
 * that argument, so the Clearable close icon still has a callable action. invoke runs the empty
 * invokeInternal and returns Unit.
 */
package us.zoom.prism.compose.widgets.textfield;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismTextFieldKt$ZMTextField$1 extends Lambda implements Function0<Unit> {
    public static final ZMPrismTextFieldKt$ZMTextField$1 INSTANCE = new ZMPrismTextFieldKt$ZMTextField$1();

    public ZMPrismTextFieldKt$ZMTextField$1() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    // Default clear action does nothing.
    public final void invokeInternal() {
    }
}
