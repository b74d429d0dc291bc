package us.zoom.uicommon.capture.preventor.state;

import unnamed.MediaPlayerState;
import unnamed.jv0;
import unnamed.q86;

/**
 * Writable side of the state. It adds an update to the read that the client interface exposes.
 */
public interface ICapturePreventorStateHost {
    MediaPlayerState getCapturePreventorState();

    Object updateCapturePreventorState(CapturePreventorState state, jv0<? super q86> continuation);
}
