/*
 * No-argument callback that sets its captured expanded state to true. MenuWithButtonContent
 * creates it and passes it as the action of the "Open Menu" button.
 */
package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class OpenMenuAction extends Lambda implements Function0 {
    final MutableState $expandedState;

    public OpenMenuAction(MutableState mutableState) {
        super(0);
        this.$expandedState = mutableState;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Mirrors CloseMenuAction, which writes false.
        MenuWithButtonContent.setExpanded(this.$expandedState, true);
    }
}
