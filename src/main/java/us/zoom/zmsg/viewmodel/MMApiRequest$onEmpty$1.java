/*
 * Default empty-result callback: one shared zero-argument Kotlin function whose body does nothing,
 * so MMApiRequest can invoke it without a null check.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MMApiRequest$onEmpty$1 extends Lambda implements Function0 {
    public static final MMApiRequest$onEmpty$1 INSTANCE = new MMApiRequest$onEmpty$1();

    public MMApiRequest$onEmpty$1() {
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
