/*
 * Empty no-argument callback: onInvoke does nothing and invoke returns Unit.INSTANCE. The popup
 * preview passes this shared INSTANCE as the first argument to PopupKt.Popup, so invoking it there
 * has no effect.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BasePopupsKt$2$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$BasePopupsKt$2$1$1 INSTANCE = new ComposableSingletons$BasePopupsKt$2$1$1();

    public ComposableSingletons$BasePopupsKt$2$1$1() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
    }
}
