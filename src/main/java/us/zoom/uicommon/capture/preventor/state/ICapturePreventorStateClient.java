package us.zoom.uicommon.capture.preventor.state;

import unnamed.MediaPlayerState;

/**
 * Read-only side of the state. Updating is declared on ICapturePreventorStateHost.
 */
public interface ICapturePreventorStateClient {
    MediaPlayerState getCapturePreventorState();
}
