/*
 * Extends the read-only client with a suspending update, called from Java with a Continuation,
 * that pushes a new CapturePreventorState.
 */
package us.zoom.uicommon.capture.preventor.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.StateFlow;

public interface ICapturePreventorStateHost extends ICapturePreventorStateClient {
    StateFlow<CapturePreventorState> getCapturePreventorState();

    Object updateCapturePreventorState(CapturePreventorState state, Continuation<? super Unit> continuation);
}
