/*
 * Holds two shared composable lambdas for the breakout-room creation page, one for the more-option
 * icon and one for empty content. Each is wrapped in a ComposableLambdaImpl once, in the static
 * initializer, and the getters return the current wrapper.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmCreateBOPageKt {
    public static final ComposableSingletons$ZmCreateBOPageKt INSTANCE = new ComposableSingletons$ZmCreateBOPageKt();
    /**
     * These fields are public, static and not final, so the getters return whichever value was
     * assigned last.
     */
    public static Function2 moreOptionIconLambda;
    public static Function2 emptyContentLambda;

    static {
        MoreOptionIconLambda moreOptionIcon = MoreOptionIconLambda.INSTANCE;
        moreOptionIconLambda = new ComposableLambdaImpl(1913817391, false, moreOptionIcon);
        EmptyContentLambda emptyContent = EmptyContentLambda.INSTANCE;
        emptyContentLambda = new ComposableLambdaImpl(-1917633433, false, emptyContent);
    }

    public final Function2 getEmptyContentLambda() {
        return emptyContentLambda;
    }

    public final Function2 getMoreOptionIconLambda() {
        return moreOptionIconLambda;
    }
}
