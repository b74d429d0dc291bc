/*
 * An empty no-argument callback: invoke runs the empty invoke2 and returns Unit, and
 * PreviewZmBasePopup passes the shared INSTANCE as its dismiss handler.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class BasePopupsKt$PreviewZmBasePopup$1 extends Lambda implements Function0 {
    /**
     * One shared instance, so every preview call passes the same object.
     */
    public static final BasePopupsKt$PreviewZmBasePopup$1 INSTANCE = new BasePopupsKt$PreviewZmBasePopup$1();

    public BasePopupsKt$PreviewZmBasePopup$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    // Dismissing the preview popup does nothing
    public final void invoke2() {
    }
}
