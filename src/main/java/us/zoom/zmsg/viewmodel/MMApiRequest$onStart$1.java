/*
 * Default start callback: one shared zero-argument Kotlin function with an empty body, so the
 * start state can be dispatched when no handler is set.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MMApiRequest$onStart$1 extends Lambda implements Function0 {
    public static final MMApiRequest$onStart$1 INSTANCE = new MMApiRequest$onStart$1();

    public MMApiRequest$onStart$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
    }
}
