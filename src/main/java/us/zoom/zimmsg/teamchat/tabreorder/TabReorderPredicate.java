/*
 * Adapts a Kotlin one-argument function into a java.util.function.Predicate, so Java filtering
 * APIs can run a Kotlin lambda as their test.
 */
package us.zoom.zimmsg.teamchat.tabreorder;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class TabReorderPredicate implements Predicate {
    public final byte $id$;
    public final Function1 predicate;

    public TabReorderPredicate(Function1 function1, byte b) {
        this.$id$ = b;
        this.predicate = function1;
    }

    @Override
    public final boolean test(Object obj) {
        switch ($id$) {
            case 0:
                // The result is cast to Boolean and unboxed, so a null result throws
                // NullPointerException and any non-Boolean result throws ClassCastException.
                return (Boolean) predicate.invoke(obj);

            default:
                return (Boolean) predicate.invoke(obj);
        }
    }
}
