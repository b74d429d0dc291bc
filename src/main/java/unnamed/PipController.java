package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import us.zoom.core.helper.LogHelper;

/**
 * The picture-in-picture window's state: the audio and video flags its action panel shows. A caller sets a
 * flag, then calls {@link #refresh()}, which publishes both flags to {@link #getWindowState()} for the
 * window to redraw its buttons and hint. {@link #eventFlow} carries true when the window is to go.
 */
public final class PipController {
    private static final String TAG = "PipController";

    public boolean audioOn;
    public boolean videoOn;

    private final MutableStateFlow<ActionPanelUiState> actionPanelUiState =
            StateFlowKt.MutableStateFlow(new ActionPanelUiState(false, false));

    public final MutableSharedFlow<Boolean> eventFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public final StateFlow<ActionPanelUiState> getWindowState() {
        return actionPanelUiState;
    }

    public final boolean isAudioOn() {
        return audioOn;
    }

    public final boolean isVideoOn() {
        return videoOn;
    }

    public final void refresh() {
        LogHelper.log(TAG, "refresh() called, audioOn=" + audioOn + ", videoOn=" + videoOn, new Object[0]);
        actionPanelUiState.setValue(new ActionPanelUiState(audioOn, videoOn));
    }
}
