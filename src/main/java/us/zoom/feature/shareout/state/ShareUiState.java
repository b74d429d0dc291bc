package us.zoom.feature.shareout.state;

import unnamed.MediaPlayerState;

/**
 * Four separate state holders: visibility, controls, error and loading.
 */
public interface ShareUiState {
    MediaPlayerState getShareVisibility();

    MediaPlayerState getShareControls();
    MediaPlayerState getShareError();

    MediaPlayerState getShareLoading();

}
