/*
 * Passes every completed camera capture result to the session's target, treated as a result sink,
 * and returns false for each one.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultListener implements CaptureResultCallback {
    public final SessionHandle session;

    @Override
    public final boolean onCaptureCompleted(TotalCaptureResult result) {
        ((CaptureResultSink) this.session.target).onCaptureResult(result);
        return false;
    }

    public CaptureResultListener(SessionHandle session) {
        this.session = session;
    }
}
