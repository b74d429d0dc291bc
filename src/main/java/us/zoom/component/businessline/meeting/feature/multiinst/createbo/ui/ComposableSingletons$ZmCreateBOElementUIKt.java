/*
 * Keeps two composable lambdas in static fields. Each wraps one of the shared empty bodies in a
 * ComposableLambdaImpl with a fixed key and tracking turned off, and the getters return whatever
 * the fields currently hold.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmCreateBOElementUIKt {
    public static final ComposableSingletons$ZmCreateBOElementUIKt INSTANCE = new ComposableSingletons$ZmCreateBOElementUIKt();

    public static Function2 lambda1 = new ComposableLambdaImpl(-430024398, false, ComposableSingletons$ZmCreateBOElementUIKt$1.INSTANCE);

    public static Function2 lambda2 = new ComposableLambdaImpl(-813520337, false, ComposableSingletons$ZmCreateBOElementUIKt$2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}
