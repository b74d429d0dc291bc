package us.zoom.feature.shareout.state;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Four separate state holders: visibility, controls, error and loading.
 */
public interface ShareUiState {
    StateFlow getShareVisibility();

    StateFlow getShareControls();
    StateFlow getShareError();

    StateFlow getShareLoading();

}
