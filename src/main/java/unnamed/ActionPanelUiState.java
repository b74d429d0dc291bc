package unnamed;

/**
 * What the picture-in-picture window's action panel shows: whether the user's audio and video are on.
 */
public final class ActionPanelUiState {

    public final boolean isAudioOn;
    public final boolean isVideoOn;

    public ActionPanelUiState(boolean isAudioOn, boolean isVideoOn) {
        this.isAudioOn = isAudioOn;
        this.isVideoOn = isVideoOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionPanelUiState)) {
            return false;
        }
        ActionPanelUiState other = (ActionPanelUiState) obj;
        return this.isAudioOn == other.isAudioOn && this.isVideoOn == other.isVideoOn;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAudioOn) * 31 + Boolean.hashCode(this.isVideoOn);
    }

    @Override
    public final String toString() {
        return "ActionPanelUiState(isAudioOn=" + this.isAudioOn + ", isVideoOn=" + this.isVideoOn + ")";
    }
}
