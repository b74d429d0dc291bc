/*
 * Read-only view that exposes the current capture-preventor state as a StateFlow.
 */
package us.zoom.uicommon.capture.preventor.state;

import kotlinx.coroutines.flow.StateFlow;

public interface ICapturePreventorStateClient {
    StateFlow<CapturePreventorState> getCapturePreventorState();
}
