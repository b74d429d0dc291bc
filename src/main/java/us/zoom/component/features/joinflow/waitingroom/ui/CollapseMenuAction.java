/*
 * Zero-argument action whose only effect is setting the Boolean state given at construction to
 * false; invoke runs it and returns Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CollapseMenuAction extends Lambda implements Function0 {
    final MutableState<Boolean> $expandedDelegate;

    public CollapseMenuAction(MutableState<Boolean> mutableState) {
        super(0);
        this.$expandedDelegate = mutableState;
    }

    public final void invokeAction() {
        // Idempotent: repeated calls leave the value false.
        this.$expandedDelegate.setValue(false);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
