/*
 * Holds one shared function object that ignores its argument and returns the fully qualified class
 * name of CLChannelsFragment; CLChannelsFragmentFactory hands it out.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/* lambda from CLChannelsFragmentFactory.getClassNameFunction() */
final class ChannelsClassNameFunction extends Lambda implements Function1 {
    public static final ChannelsClassNameFunction INSTANCE = new ChannelsClassNameFunction();

    public ChannelsClassNameFunction() {
        // The 1 passed to the Kotlin Lambda base is the function's arity, one argument.
        super(1);
    }

    @Override
    public final String invoke(Object input) {
        return CLChannelsFragment.class.getName();
    }
}
