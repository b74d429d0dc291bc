/*
 * Holds one composable lambda wrapping StripeContentLambda. It is built once in the static
 * initializer with a fixed key and tracking turned off, and it is exposed through getLambda.
 */
package us.zoom.component.businessline.meeting.feature.common.video;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmVideoElementUIKt {
    public static final ComposableSingletons$ZmVideoElementUIKt INSTANCE = new ComposableSingletons$ZmVideoElementUIKt();
    public static Function2 lambda;

    static {
        StripeContentLambda content = StripeContentLambda.INSTANCE;
        lambda = new ComposableLambdaImpl(-350195210, false, content);
    }

    public final Function2 getLambda() {
        return lambda;
    }
}
