package us.zoom.uicommon.capture.preventor.api;

/**
 * What the capture preventor asks the meeting each time it recomputes its state. Each query reads
 * the current meeting state.
 */
public interface CapturePreventorApi {

    /** Whether the screen is being shared; sharing leaves windows unsecured. */
    boolean isScreenSharing();

    /** Whether the meeting forbids screen capture. */
    boolean isCapturePrevented();

    /** Whether window flags may be changed at all. */
    boolean isEnabled();
}
