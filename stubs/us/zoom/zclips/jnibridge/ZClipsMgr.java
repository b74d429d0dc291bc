/*
 * Stand-in for the clips engine's recording manager (JNI; the engine can't be had). Without the engine no capture can
 * be prepared: the prepare calls answer handle 0 (failed), starts and restarts answer false, and the calls on a
 * handle do nothing.
 */
package us.zoom.zclips.jnibridge;

public class ZClipsMgr {

    public int nativePrepareCaptureScreen(long timeoutMs, int width, int height, boolean enableAudio,
                                          boolean enableDeviceAudio) {
        return 0;
    }

    public int nativePrepareCaptureVideo(String cameraId, int width, int height, int videoQuality, boolean enableAudio,
                                         boolean enableDeviceAudio) {
        return 0;
    }

    public boolean nativeStartCaptureScreen(int recordingHandle) {
        return false;
    }

    public boolean nativeStartCaptureVideo(int recordingHandle) {
        return false;
    }

    public boolean nativeRestartCapture(int recordingHandle) {
        return false;
    }

    public void nativeStopAllCapture(int recordingHandle, boolean isCancelled) {
    }

    public void nativePauseAllCapture(int recordingHandle) {
    }

    public void nativeResumeAllCapture(int recordingHandle) {
    }

    public void nativeRetryUploading(int recordingHandle) {
    }

    public void nativeBindCameraOnAsyncRecording(int recordingHandle, int videoQuality, String cameraId) {
    }

    public void nativeUnbindCameraOnAsyncRecording(int recordingHandle) {
    }

    public void nativeMuteAsyncRecordingAudio(int recordingHandle) {
    }

    public void nativeUnmuteAsyncRecordingAudio(int recordingHandle) {
    }

    public void nativeMuteAsyncRecordingDeviceAudio(int recordingHandle) {
    }

    public void nativeUnmuteAsyncRecordingDeviceAudio(int recordingHandle) {
    }

    public void nativeNotifyDataSourceSizeChanged(int recordingHandle, int width, int height) {
    }

    /** Milliseconds recorded so far; nothing is recorded here. */
    public long nativeGetRecordingStreamDuration(int recordingHandle) {
        return 0L;
    }

    /** The web id the recording is uploaded under; none here. */
    public String nativeGetWebRecordingIdByRecordingId(int recordingHandle) {
        return "";
    }
}
