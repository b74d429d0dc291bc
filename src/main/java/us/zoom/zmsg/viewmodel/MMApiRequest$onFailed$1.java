/*
 * Default failure callback: one shared three-argument Kotlin function that casts its arguments to
 * an Integer code, a String message and a Throwable, then ignores them and returns Unit.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

final class MMApiRequest$onFailed$1 extends Lambda implements Function3 {
    public static final MMApiRequest$onFailed$1 INSTANCE = new MMApiRequest$onFailed$1();

    public MMApiRequest$onFailed$1() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Integer) obj, (String) obj2, (Throwable) obj3);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer num, String str, Throwable th) {
    }
}
