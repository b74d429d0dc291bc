/*
 * Lazy supplier whose byte tag picks what invoke returns: tag 0 gives the owner's layout, and any
 * other tag computes a focus rectangle for the owner's focus node. That rectangle is null when the
 * node is detached or when no active node is found.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentLookup implements Function0 {
    public final FocusRectOwner owner;
    public final byte type;

    public ComponentLookup(FocusRectOwner owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        FocusRectOwner owner = this.owner;
        switch (type) {
            case 0:
                return owner.layout;
            default: {
                FocusNode focusNode = owner.focusNode;
                // A detached node skips every focus query, so the result stays null.
                boolean attached = ((StateHolder2) focusNode).node.attached;
                Bounds bounds = null;
                if (attached) {
                    FocusStateValue state = focusNode.getFocusState();
                    int ordinal = state.ordinal();
                    // Ordinals 0 to 2 are handled below, ordinal 3 leaves bounds null, and any
                    // other ordinal goes to the no-branch helper.
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal != 3) {
                            TinkKeyAdapter.throwNoWhenBranch();
                        }
                    } else if (state.hasFocus()) {
                        bounds = focusNode.findFocusRect(null);
                    } else {
                        // Without focus of its own, the rectangle comes from the owner's active
                        // node, expressed relative to this node's coordinates.
                        FocusNode activeNode = ((FocusOwnerRef) NodeUtils.requireOwner(focusNode).getFocusOwner()).getActiveNode();
                        if (activeNode != null) {
                            bounds = activeNode.findFocusRect(NodeUtils.requireCoordinates(focusNode));
                        }
                    }
                }
                return bounds;
            }
        }
    }
}
