/*
 * Holds the two top bar icon wrappers, for back and more, in public, non-final static fields. Each
 * getter returns the field's current value.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmTopBarElementUIKt {
    public static final ComposableSingletons$ZmTopBarElementUIKt INSTANCE = new ComposableSingletons$ZmTopBarElementUIKt();

    public static Function2 backButtonIcon = new ComposableLambdaImpl(-471094398, false, ComposableSingletons$ZmTopBarElementUIKt$1.INSTANCE);

    /**
     * Wraps the $2 body under its own key, distinct from the one used for backButtonIcon.
     */
    public static Function2 moreButtonIcon = new ComposableLambdaImpl(-1220029141, false, ComposableSingletons$ZmTopBarElementUIKt$2.INSTANCE);

    public final Function2 getBackButtonIcon() {
        return backButtonIcon;
    }

    public final Function2 getMoreButtonIcon() {
        return moreButtonIcon;
    }
}
