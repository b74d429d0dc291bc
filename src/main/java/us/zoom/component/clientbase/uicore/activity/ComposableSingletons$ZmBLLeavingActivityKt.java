/*
 * Holds the two leaving-screen composables as statics created when the class loads. leavingContent
 * draws the waiting panel, and themedLeavingContent draws that same panel inside the default theme
 * by calling back into leavingContent.
 */
package us.zoom.component.clientbase.uicore.activity;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmBLLeavingActivityKt {
    public static final ComposableSingletons$ZmBLLeavingActivityKt INSTANCE = new ComposableSingletons$ZmBLLeavingActivityKt();
    public static Function2 leavingContent = new ComposableLambdaImpl(-844515907, false, ComposableSingletons$ZmBLLeavingActivityKt$1.INSTANCE);
    /**
     * Both fields are public and non-final, so reassigning one changes what its getter returns.
     */
    public static Function2 themedLeavingContent = new ComposableLambdaImpl(-686630860, false, ComposableSingletons$ZmBLLeavingActivityKt$2.INSTANCE);

    public final Function2 getLeavingContent() {
        return leavingContent;
    }

    public final Function2 getThemedLeavingContent() {
        return themedLeavingContent;
    }
}
