/*
 * Constraint block for the second preview box. It is created inside a remember step and rebuilt
 * whenever the composer reports that its captured reference has changed.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import unnamed.os0;
import kotlin.Unit;

final class ComposableSingletons$ZmToolbarButtonKt$1$1$3$1 extends Lambda implements Function1 {
    /**
     * Holds the first box's reference, not the second's, even though the block constrains the
     * second box.
     */
    final os0 $center;

    public ComposableSingletons$ZmToolbarButtonKt$1$1$3$1(os0 center) {
        super(1);
        this.$center = center;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ns0) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ns0 constrainScope) {
        throw null;
    }
}
