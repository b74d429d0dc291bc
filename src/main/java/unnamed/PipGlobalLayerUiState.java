/*
 * Immutable UI state in which only showActionLayer varies. Equality, hash and text all depend on
 * that one flag, and toString reports the main, hint and invite layers as fixed values.
 */
package unnamed;

public final class PipGlobalLayerUiState {

    public final boolean showActionLayer;

    public PipGlobalLayerUiState(boolean showActionLayer) {
        this.showActionLayer = showActionLayer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipGlobalLayerUiState)) {
            return false;
        }
        PipGlobalLayerUiState pipGlobalLayerUiState = (PipGlobalLayerUiState) obj;
        return this.showActionLayer == pipGlobalLayerUiState.showActionLayer;
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed offset around the flag's hash, e.g. true gives (1231 + 1221152) * 31
        // + 1237 = 37895110.
        return (Boolean.hashCode(this.showActionLayer) + 1221152) * 31 + 1237;
    }

    @Override
    public final String toString() {
        return "PipGlobalLayerUiState(showMainLayer=true, showHintLayer=true, showActionLayer="
                + this.showActionLayer + ", showInviteLayer=false)";
    }
}
