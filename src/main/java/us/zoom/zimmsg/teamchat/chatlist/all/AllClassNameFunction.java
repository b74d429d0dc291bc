/*
 * Holds one shared function object that ignores its argument and returns the fully qualified class
 * name of CLAllFragment; CLAllFragmentFactory hands it out.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/* lambda from CLAllFragmentFactory.getClassNameFunction() */
final class AllClassNameFunction extends Lambda implements Function1 {
    public static final AllClassNameFunction INSTANCE = new AllClassNameFunction();

    public AllClassNameFunction() {
        // The 1 passed to the Kotlin Lambda base is the function's arity, one argument.
        super(1);
    }

    @Override
    public final String invoke(Object input) {
        return CLAllFragment.class.getName();
    }
}
