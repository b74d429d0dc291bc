/*
 * Node element that creates a StateHolderImpl carrying its config and, on update, writes its
 * config into an existing one. The hash comes from config.hashCode, but equality compares config
 * references.
 */
package unnamed;

public final class ValueHolderAdapter extends NodeElement {
    public final ProviderConfig config;

    public ValueHolderAdapter(ProviderConfig config) {
        this.config = config;
    }

    @Override
    public final ModifierNode createState() {
        final StateHolderImpl state = new StateHolderImpl();
        state.config = this.config;
        return state;
    }

    @Override
    public final void updateState(ModifierNode modifierNode) {
        final StateHolderImpl stateHolderImpl = (StateHolderImpl) modifierNode;
        stateHolderImpl.config = this.config;
        // The existing node is reused: its config is replaced and StateUpdater.invalidate is then
        // called on it.
        StateUpdater.invalidate(stateHolderImpl);
    }

    @Override
    public final int hashCode() {
        return this.config.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = true;
        if (this == o) {
            return true;
        }
        // Configs are compared with ==, so two adapters holding equal but distinct configs are
        // unequal even though their hashes match.
        if (o instanceof ValueHolderAdapter && this.config == ((ValueHolderAdapter)o).config) {
            b = b;
        }
        else {
            b = false;
        }
        return b;
    }
}
