/*
 * Holds an alignment plus horizontal and vertical values, and keeps a PositionNode in step with
 * them. create builds a fresh node with its last X and Y set to -1. update copies the values into
 * an existing node only when one differs, then resolves the alignment against the node's layout
 * direction, marks the node dirty and passes it to EmptyStackTraces.dispose. equals and hashCode
 * use the same three values.
 */
package unnamed;

final class PositionElement extends StateBinder {
    public final AlignmentSpec alignment;
    public final int horizontal;
    public final int vertical;

    public PositionElement(AlignmentSpec alignment, int horizontal, int vertical) {
        this.alignment = alignment;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PositionElement)) return false;
        PositionElement element = (PositionElement) other;
        if (!Equality.areEqual(this.alignment, element.alignment)) return false;
        if (this.horizontal != element.horizontal) return false;
        return this.vertical == element.vertical;
    }

    @Override
    public final int hashCode() {
        return ((this.alignment.hashCode() * 31 + this.horizontal) * 31 + this.vertical);
    }

    @Override
    public final StateHolder2 create() {
        PositionNode state = new PositionNode();
        state.alignment = this.alignment;
        state.horizontal = this.horizontal;
        state.vertical = this.vertical;
        state.lastX = -1;
        state.lastY = -1;
        return state;
    }

    @Override
    public final void update(StateHolder2 holderState) {
        PositionNode state = (PositionNode) holderState;
        // Unchanged input returns without touching the node, so its resolved alignment and dirty
        // flag stay as they were.
        if (!Equality.areEqual(state.alignment, this.alignment) || state.horizontal != this.horizontal || state.vertical != this.vertical) {
            state.alignment = this.alignment;
            state.horizontal = this.horizontal;
            state.vertical = this.vertical;
            state.resolvedAlignment = AlignmentResolver.resolve(this.alignment, NodeLookup.layoutOf(state).direction);
            state.dirty = true;
            EmptyStackTraces.dispose(state);
        }
    }
}
