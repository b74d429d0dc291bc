/*
 * Tab-selection callback that takes an index, plain or boxed, and writes it into the captured
 * MutableState through ComposableSingletons$ZMPrismTabsKt$2.setIndex.
 */
package us.zoom.prism.compose.widgets.tabs;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismTabsKt$2$1$1$1 extends Lambda implements Function1 {
    final MutableState $index$delegate;

    public ComposableSingletons$ZMPrismTabsKt$2$1$1$1(MutableState state) {
        super(1);
        $index$delegate = state;
    }

    @Override
    public Object invoke(Object index) {
        // Unboxes through Number; an argument that is not a Number fails the cast.
        invoke(((Number) index).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int index) {
        ComposableSingletons$ZMPrismTabsKt$2.setIndex($index$delegate, index);
    }
}
