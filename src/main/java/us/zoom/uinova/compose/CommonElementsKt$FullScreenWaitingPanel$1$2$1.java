/*
 * Stateless semantics block that fullScreenWaitingPanel passes to clearAndSetSemantics for the
 * message text. Only an empty content description is left there, while the card's merged semantics
 * carry the message.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

// Replaces the text's semantics with an empty description; the surrounding card carries the message.
final class CommonElementsKt$FullScreenWaitingPanel$1$2$1 extends Lambda implements Function1 {
    /**
     * One shared instance, so the text modifier receives the same block object on every
     * composition.
     */
    public static final CommonElementsKt$FullScreenWaitingPanel$1$2$1 INSTANCE = new CommonElementsKt$FullScreenWaitingPanel$1$2$1();

    public CommonElementsKt$FullScreenWaitingPanel$1$2$1() {
        super(1);
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        SemanticsProperties.setContentDescription(receiver, "");
    }

    /**
     * Erased Function1 entry point: casts the receiver, runs the typed invoke and returns Unit.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }
}
