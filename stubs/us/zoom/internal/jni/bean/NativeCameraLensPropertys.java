/*
 * Stand-in for the native client engine's lens properties of a camera (JNI; the engine and the
 * camera pipeline can't be had), which the setting helper fills in.
 */
package us.zoom.internal.jni.bean;

public class NativeCameraLensPropertys {

    public float horizontalAngle;
    public float verticalAngle;
    public float apertureValue;
    public float focalLength;
    public float maxZoomFactor;
}
