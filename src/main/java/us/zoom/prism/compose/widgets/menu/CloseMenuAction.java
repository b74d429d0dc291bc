package us.zoom.prism.compose.widgets.menu;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Sets the captured state to false; the instance is stored in a slot and handed to Menu after the
 * expanded flag.
 */
final class CloseMenuAction extends lt2 implements Function0 {
    final MutableState $expandedState;

    public CloseMenuAction(MutableState mutableState) {
        super(0);
        this.$expandedState = mutableState;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return q86.a;
    }

    public final void invokeAction() {
        MenuWithButtonContent.setExpanded(this.$expandedState, false);
    }
}
