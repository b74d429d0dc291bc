/*
 * Holds the two preview bodies as shared composable lambdas, built once in the static initializer.
 * Each one wraps a body's INSTANCE with its own integer key and false. The getters return the
 * static fields as they stand, and because the fields are public and not final, any replacement
 * written to them is what the getters return afterwards.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ZmToolbarElementUIKt {

    public static final ComposableSingletons$ZmToolbarElementUIKt INSTANCE;
    public static Function2 toolbarLambda1;
    public static Function2 toolbarLambda2;

    static {
        INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt();
        // toolbarLambda1 wraps the row preview and toolbarLambda2 wraps the box preview; the two
        // integer keys differ, so the two wrappers are not interchangeable.
        toolbarLambda1 = new ComposableLambdaImpl(1078825862, false, ComposableSingletons$ZmToolbarElementUIKt$1.INSTANCE);
        toolbarLambda2 = new ComposableLambdaImpl(1794144820, false, ComposableSingletons$ZmToolbarElementUIKt$2.INSTANCE);
    }

    public final Function2 getToolbarLambda1() {
        return toolbarLambda1;
    }

    public final Function2 getToolbarLambda2() {
        return toolbarLambda2;
    }
}
