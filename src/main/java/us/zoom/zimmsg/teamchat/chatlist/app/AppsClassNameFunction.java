/*
 * Holds one shared function object that ignores its argument and returns the fully qualified class
 * name of CLAppsFragment; CLAppsFragmentFactory hands it out.
 */
package us.zoom.zimmsg.teamchat.chatlist.app;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/* lambda from CLAppsFragmentFactory.getClassNameFunction() */
final class AppsClassNameFunction extends Lambda implements Function1 {
    public static final AppsClassNameFunction INSTANCE = new AppsClassNameFunction();

    public AppsClassNameFunction() {
        // The 1 passed to the Kotlin Lambda base is the function's arity.
        super(1);
    }

    @Override
    public final String invoke(Object input) {
        return CLAppsFragment.class.getName();
    }
}
