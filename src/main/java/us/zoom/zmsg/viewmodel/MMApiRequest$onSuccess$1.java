/*
 * Default success callback: a shared one-argument Kotlin function that receives the loaded data,
 * ignores it and returns Unit, so an unset handler has no effect.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MMApiRequest$onSuccess$1 extends Lambda implements Function1 {
    public static final MMApiRequest$onSuccess$1 INSTANCE = new MMApiRequest$onSuccess$1();

    public MMApiRequest$onSuccess$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke_2(obj);
        return Unit.INSTANCE;
    }

    public final void invoke_2(Object t) {
    }
}
