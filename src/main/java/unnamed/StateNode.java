/*
 * Links a state to its parent node with an active flag; toString needs a non-null state.
 */
package unnamed;

public final class StateNode {
    public StateBase state;
    public StateNode parent;
    public boolean active;

    @Override
    public final String toString() {
        return "state=" + this.state.getName() + ",active=" + this.active + ",parent=" + (this.parent == null ? "null" : this.parent.state.getName());
    }
}
