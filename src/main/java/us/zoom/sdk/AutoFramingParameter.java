package us.zoom.sdk;

/**
 * How auto framing frames the video: the zoom ratio and what to do when no face is found.
 */
public class AutoFramingParameter {

    public float ratio;
    public FaceRecognitionFailStrategy fail_Strategy;
}
