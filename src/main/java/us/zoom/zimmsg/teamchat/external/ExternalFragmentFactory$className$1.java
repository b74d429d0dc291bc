/*
 * A singleton one-argument function that ignores its argument and always returns the fully
 * qualified class name of IMExternalFragment. ExternalFragmentFactory uses it as its class-name
 * lookup.
 */
package us.zoom.zimmsg.teamchat.external;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ExternalFragmentFactory$className$1 extends Lambda implements Function1 {
    public static final ExternalFragmentFactory$className$1 INSTANCE = new ExternalFragmentFactory$className$1();

    public ExternalFragmentFactory$className$1() {
        super(1);
    }

    @Override
    public final String invoke(Object obj) {
        return IMExternalFragment.class.getName();
    }
}
