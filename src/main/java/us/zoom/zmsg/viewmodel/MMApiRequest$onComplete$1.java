/*
 * Default completion callback: one shared zero-argument Kotlin function with an empty body that
 * returns Unit, used by each MMApiRequest until a caller sets its own.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MMApiRequest$onComplete$1 extends Lambda implements Function0 {
    public static final MMApiRequest$onComplete$1 INSTANCE = new MMApiRequest$onComplete$1();

    public MMApiRequest$onComplete$1() {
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
