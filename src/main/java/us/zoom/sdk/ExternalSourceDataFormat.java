package us.zoom.sdk;

/**
 * The layout of a frame the app sends: I420 with limited (video) range or full range.
 */
public enum ExternalSourceDataFormat {

    ExternalSourceDataFormat_None,
    ExternalSourceDataFormat_I420_LIMITED,
    ExternalSourceDataFormat_I420_FULL
}
