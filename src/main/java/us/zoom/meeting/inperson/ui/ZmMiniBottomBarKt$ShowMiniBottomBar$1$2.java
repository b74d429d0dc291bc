/*
 * Holds the singleton semantics block that showMiniBottomBar passes to semanticsMerged on its
 * clickable row. invoke casts to SemanticsPropertyReceiver and runs the typed overload. Its empty
 * body sets no property, and the block returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmMiniBottomBarKt$ShowMiniBottomBar$1$2 extends Lambda implements Function1 {
    public static final ZmMiniBottomBarKt$ShowMiniBottomBar$1$2 INSTANCE = new ZmMiniBottomBarKt$ShowMiniBottomBar$1$2();

    public ZmMiniBottomBarKt$ShowMiniBottomBar$1$2() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {}
}
