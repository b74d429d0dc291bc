package us.zoom.component.features.joinflow.waitingroom.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Writes true to the holder given at construction; the close actions write
 * false, so all of them must share one holder.
 */
final class ExpandMenuAction extends Lambda implements Function0 {
    final MutableState<Boolean> $expandedDelegate;

    public ExpandMenuAction(MutableState<Boolean> mutableState) {
        super(0);
        this.$expandedDelegate = mutableState;
    }

    public final void invokeAction() {
        this.$expandedDelegate.setValue(true);
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
