package us.zoom.uicommon.capture.preventor.state;

import unnamed.MediaPlayerState;
import unnamed.jv0;
import kotlin.Unit;

/**
 * Writable side of the state. It adds an update to the read that the client interface exposes.
 */
public interface ICapturePreventorStateHost {
    MediaPlayerState getCapturePreventorState();

    Object updateCapturePreventorState(CapturePreventorState state, jv0<? super Unit> continuation);
}
