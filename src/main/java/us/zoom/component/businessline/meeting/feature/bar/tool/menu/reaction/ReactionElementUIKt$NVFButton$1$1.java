/*
 * Semantics block for a nonverbal-feedback button. It sets the state description from a shared
 * holder and the content description from axText. The holder is read each time the block runs, so
 * it reports whatever nvfButton last stored there.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ResultHolder;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ReactionElementUIKt$NVFButton$1$1 extends Lambda implements Function1 {
    final ResultHolder stateDescription;
    final String axText;

    public ReactionElementUIKt$NVFButton$1$1(ResultHolder $stateDescription, String $axText) {
        super(1);
        this.stateDescription = $stateDescription;
        this.axText = $axText;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {
        receiver.getClass();
        // String.valueOf would turn a null holder value into the text "null". nvfButton stores
        // only strings, so the result is one of three values: empty, the selected text plus a
        // comma, or that prefix followed by the disabled text.
        SemanticsPropertiesKt.setStateDescription(receiver, String.valueOf(this.stateDescription.value));
        SemanticsPropertiesKt.setContentDescription(receiver, this.axText);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((SemanticsPropertyReceiver)p1));
        return Unit.INSTANCE;
    }
}
