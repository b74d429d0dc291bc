/*
 * Holds the two launching-screen composables as statics created when the class loads.
 * preparingContent draws the waiting panel, and themedContent draws that same panel inside the
 * default theme by calling back into preparingContent.
 */
package us.zoom.component.clientbase.uicore.activity;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmBLLaunchingActivityKt {
    public static final ComposableSingletons$ZmBLLaunchingActivityKt INSTANCE = new ComposableSingletons$ZmBLLaunchingActivityKt();
    public static Function2 preparingContent = new ComposableLambdaImpl(866523290, false, ComposableSingletons$ZmBLLaunchingActivityKt$1.INSTANCE);
    /**
     * Both fields are public and non-final, so reassigning one changes what its getter returns.
     */
    public static Function2 themedContent = new ComposableLambdaImpl(1178281873, false, ComposableSingletons$ZmBLLaunchingActivityKt$2.INSTANCE);

    public final Function2 getPreparingContent() {
        return preparingContent;
    }

    public final Function2 getThemedContent() {
        return themedContent;
    }
}
