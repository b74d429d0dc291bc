/*
 * Supplies a shared, stateless one-argument lambda that checks its semantics receiver for null and
 * sets no properties; TurnPageButton passes it to clearAndSetSemantics so the page caption exposes
 * no semantics of its own.
 */
package us.zoom.component.businessline.meeting.feature.scene.gallery.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class EmptySemanticsBlock extends Lambda implements Function1 {
    public static final EmptySemanticsBlock INSTANCE = new EmptySemanticsBlock();

    public EmptySemanticsBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SemanticsPropertyReceiver) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        receiver.getClass();
    }
}
