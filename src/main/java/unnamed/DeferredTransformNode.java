/*
 * Maps bounds from a producer into this node's coordinates, but only once the node is attached and
 * markActive has run. runSuspending hands the same coordinates and producer to a coroutine scope,
 * wrapped in a RectProvider and a DeferredScopeBlock.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredTransformNode extends StateHolder2 implements SuspendingParent, PlacementAware {
    public Responder backingStore;
    public boolean initialized;

    // Returns the provided bounds moved into this node's coordinates, or null while detached or not yet placed.
    public static final RectBounds resolveDelegate(DeferredTransformNode node, NodeCoordinates layoutNode, Producer compute) {
        // initialized is set only by markActive and never cleared here, so results stay null until
        // the first placement.
        if (node.attached && node.initialized) {
            NodeCoordinates delegate = NodeUtils.requireCoordinates(node);

            // Coordinates whose tail node is detached count as absent, so compute is never invoked
            // for them.
            boolean notNull = layoutNode.tailNode().attached;
            if (!notNull) {
                layoutNode = null;
            }
            if (layoutNode != null) {
                RectBounds resolved = (RectBounds) compute.invoke();
                if (resolved != null) {
                    // Shifts by where layoutNode's top-left sits within this node; at (10, 20), a
                    // rect at (0, 0) moves to (10, 20).
                    return resolved.translate(delegate.boundsOf(layoutNode, false).topLeft());
                }
            }
        }
        return null;
    }

    @Override
    public final boolean shouldDefer() {
        return false;
    }

    @Override
    public final Object runSuspending(NodeCoordinates layoutNode, Producer block, ContinuationBase continuation) {
        RectProvider suspendBlock = new RectProvider(this, layoutNode, block, (byte) 2);

        Object result = CoroutineScopeKt.coroutineScope(
            new DeferredScopeBlock(this, layoutNode, block, suspendBlock, null),
            continuation
        );
        // The suspension marker must go back to the caller unchanged; any finished result is
        // replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void markActive(Placement placement) {
        this.initialized = true;
    }
}
