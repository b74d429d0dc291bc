/*
 * Builds the two shared wrappers for the thumbnail sample during class initialization:
 * labelContent around the "aaaa" text body and rowContent around the box body, each with its own
 * int key and false.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$ModifierExtendKt {
    public static final ComposableSingletons$ModifierExtendKt instance = new ComposableSingletons$ModifierExtendKt();
    /**
     * Typed Function3 rather than Function2 because its body also takes a k40 scope.
     */
    public static Function3 labelContent;
    public static Function2 rowContent;

    static {
        ComposableSingletons$ModifierExtendKt$1 o = ComposableSingletons$ModifierExtendKt$1.INSTANCE;
        labelContent = new ComposableLambdaImpl(471077137, false, o);
        ComposableSingletons$ModifierExtendKt$2 o1 = ComposableSingletons$ModifierExtendKt$2.INSTANCE;
        // rowContent's body reads labelContent only when it runs, not when this wrapper is built.
        rowContent = new ComposableLambdaImpl(1549769867, false, o1);
    }

    public final Function3 getLabelContent() {
        return labelContent;
    }

    public final Function2 getRowContent() {
        return rowContent;
    }
}
