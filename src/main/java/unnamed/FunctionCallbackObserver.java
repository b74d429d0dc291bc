/*
 * Forwards each placement notification to the settable callback, which must be set before onPlaced
 * runs.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FunctionCallbackObserver extends StateHolder2 implements PlacementObserver {
    public Function1 callback;

    @Override
    public final void onPlaced(LayoutNode layoutNode) {
        callback.invoke(layoutNode);
    }
}
