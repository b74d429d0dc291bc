package us.zoom.zimmsg.teamchat.chatlist.comm;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;

/**
 * A value a chat list page reports when asked (for example whether its tab is shown): the
 * function that works it out each time.
 */
public abstract class LazyProvider {

    @NotNull
    public abstract Function0 getInitializer();
}
