/*
 * Default progress callback: a shared one-argument Kotlin function that unboxes its argument as a
 * Number to a float, then discards it and returns Unit.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MMApiRequest$onProgress$1 extends Lambda implements Function1 {
    public static final MMApiRequest$onProgress$1 INSTANCE = new MMApiRequest$onProgress$1();

    public MMApiRequest$onProgress$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(float f) {
    }
}
