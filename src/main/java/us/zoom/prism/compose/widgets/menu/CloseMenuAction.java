/*
 * No-argument callback that sets its captured expanded state to false. MenuWithButtonContent
 * builds one and passes it to Menu as the third argument.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CloseMenuAction extends Lambda implements Function0 {
    final MutableState $expandedState;

    public CloseMenuAction(MutableState mutableState) {
        super(0);
        this.$expandedState = mutableState;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Same setter that OpenMenuAction calls with true.
        MenuWithButtonContent.setExpanded(this.$expandedState, false);
    }
}
