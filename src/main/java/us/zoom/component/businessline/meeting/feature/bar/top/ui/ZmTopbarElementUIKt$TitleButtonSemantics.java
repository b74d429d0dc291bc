/*
 * Semantics block that writes no properties. titleButtonContent passes its single shared INSTANCE
 * to clearAndSetSemantics on the title text, so that text node's own semantics are cleared. The
 * content description set on the clickable row around it then stands in for the title.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmTopbarElementUIKt$TitleButtonSemantics extends Lambda implements Function1 {
    public static final ZmTopbarElementUIKt$TitleButtonSemantics INSTANCE = new ZmTopbarElementUIKt$TitleButtonSemantics();

    public ZmTopbarElementUIKt$TitleButtonSemantics() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    // Sets nothing, so the title text carries no semantics of its own
    public final void invoke(SemanticsPropertyReceiver receiver) {
    }
}
