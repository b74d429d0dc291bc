/*
 * Singleton constraint block that controlBar's content lambda passes, together with the center
 * layout reference, to ConstraintLayoutScope.b. The result is the modifier of the box that holds
 * the center button and its progress ring. The Object overload casts its argument to
 * ConstraintScope.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import unnamed.ConstraintScope;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1 extends Lambda implements Function1 {
    public static final ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1 INSTANCE = new ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1();

    public ZmDefaultBottomControlbarElementUIKt$DefaultControlBar$1$1() {
        super(1);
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
