/*
 * Constraint block for the end button's box that keeps the center layout reference it was built
 * with. controlBar remembers one instance and builds a new one only when the center reference
 * differs from the last pass.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import unnamed.LayoutReference;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$3$1 extends Lambda implements Function1 {
    final LayoutReference $center;

    public ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$3$1(LayoutReference center) {
        super(1);
        $center = center;
    }

    @Override
    public Object invoke(Object constrainScope) {
        invoke((ConstraintScope) constrainScope);
        return Unit.INSTANCE;
    }

    public final void invoke(ConstraintScope constrainScope) {
        throw null;
    }
}
