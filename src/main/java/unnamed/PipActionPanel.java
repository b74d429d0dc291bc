package unnamed;

import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The picture-in-picture window's action panel: its audio and video buttons. {@link #audioStatus} is what the
 * buttons show (the pip controller's flags), {@link #audioController} acts on the meeting. A tap first calls
 * {@link #updateAudioState()}, so the panel acts on the meeting's state as it is now.
 */
public final class PipActionPanel {

    public final PipController audioStatus = PipControllerHolder.INSTANCE.controllerLazy.getValue();
    public final AudioController audioController = new AudioController();

    /** Whether the window shows its action layer (the buttons over the video); published by updateActionPanel. */
    public boolean stateShowActionPanel;

    private final MutableStateFlow<PipGlobalLayerUiState> globalLayerUiState =
            StateFlowKt.MutableStateFlow(new PipGlobalLayerUiState(false));

    /** The window's layers as they show now: the action layer while stateShowActionPanel is set. */
    public final StateFlow<PipGlobalLayerUiState> getGlobalLayerUiState() {
        return globalLayerUiState;
    }

    /** Publishes stateShowActionPanel to the window's layer state. */
    public final void updateActionPanel() {
        globalLayerUiState.setValue(new PipGlobalLayerUiState(stateShowActionPanel));
    }

    /**
     * Takes the audio and video state from the registered api's data source into the pip controller; with no
     * api registered (no meeting), the flags stay as they are.
     */
    public final void updateAudioState() {
        ConfPipApi api = PipManager.api;
        if (api != null) {
            PipDataSource dataSource = api.getPipDataSource();
            audioStatus.audioOn = dataSource.isAudioOn();
            audioStatus.videoOn = dataSource.isVideoOn();
        }
        audioStatus.refresh();
    }
}
