/*
 * Constraint block for the first preview box, passed to ConstraintLayoutScope.b together with the
 * first reference. It is a shared singleton, whereas the second box's block is remembered per
 * reference.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import unnamed.ns0;
import kotlin.Unit;

final class ComposableSingletons$ZmToolbarButtonKt$1$1$1 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmToolbarButtonKt$1$1$1 INSTANCE = new ComposableSingletons$ZmToolbarButtonKt$1$1$1();

    public ComposableSingletons$ZmToolbarButtonKt$1$1$1() {
        super(1);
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
