package unnamed;

import androidx.camera.core.CameraControl$OperationCanceledException;

public final class CameraControlUpdateTask implements Runnable {
    public final byte type;
    public final CameraInteropControl control;
    public final CallbackCompleter completer;

    public CameraControlUpdateTask(CameraInteropControl control, CallbackCompleter completer, byte type) {
        this.type = type;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CameraInteropControl control = this.control;
                control.pendingUpdate = true;
                CameraControl$OperationCanceledException canceled = new CameraControl$OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackCompleter previous = control.completer;
                if (previous != null) {
                    previous.setException(canceled);
                    control.completer = null;
                }
                control.completer = this.completer;
                if (control.active) {
                    CaptureSessionHolder captureSessionHolder = control.controlImpl;
                    CallbackCompleter updateCompleter = new CallbackCompleter();
                    updateCompleter.cancellationFuture = new ResultSink();
                    CompleterFuture completerFuture = new CompleterFuture(updateCompleter);
                    updateCompleter.future = completerFuture;
                    updateCompleter.tag = BuilderUtils.class;
                    try {
                        captureSessionHolder.executor.execute(new UpdateTask(captureSessionHolder, updateCompleter, (byte) 7));
                        updateCompleter.tag = "updateSessionConfigAsync";
                    } catch (Exception e) {
                        completerFuture.setException(e);
                    }
                    FutureHelpers.detachCancellation(completerFuture).addListener(new DisplayUtil(control, (byte) 12), control.executor);
                    control.pendingUpdate = false;
                    return;
                }
                return;
            default:
                CameraInteropControl control2 = this.control;
                control2.pendingUpdate = true;
                CameraControl$OperationCanceledException canceled2 = new CameraControl$OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackCompleter previous2 = control2.completer;
                if (previous2 != null) {
                    previous2.setException(canceled2);
                    control2.completer = null;
                }
                control2.completer = this.completer;
                if (control2.active) {
                    CaptureSessionHolder captureSessionHolder2 = control2.controlImpl;
                    CallbackCompleter updateCompleter2 = new CallbackCompleter();
                    updateCompleter2.cancellationFuture = new ResultSink();
                    CompleterFuture completerFuture2 = new CompleterFuture(updateCompleter2);
                    updateCompleter2.future = completerFuture2;
                    updateCompleter2.tag = BuilderUtils.class;
                    try {
                        captureSessionHolder2.executor.execute(new UpdateTask(captureSessionHolder2, updateCompleter2, (byte) 7));
                        updateCompleter2.tag = "updateSessionConfigAsync";
                    } catch (Exception e2) {
                        completerFuture2.setException(e2);
                    }
                    FutureHelpers.detachCancellation(completerFuture2).addListener(new DisplayUtil(control2, (byte) 12), control2.executor);
                    control2.pendingUpdate = false;
                    return;
                }
                return;
        }
    }
}
