/*
 * No-argument callback whose onInvoke is empty, so invoke only returns Unit.INSTANCE; the tips
 * preview passes it as the ninth argument of the BaseTips call showing "Web settings".
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$BaseTipsKt$7$1$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$BaseTipsKt$7$1$1$1 INSTANCE = new ComposableSingletons$BaseTipsKt$7$1$1$1();

    public ComposableSingletons$BaseTipsKt$7$1$1$1() {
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
