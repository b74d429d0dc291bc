/*
 * Stand-in for the native camera engine's camera characteristics (the engine's libraries can't be
 * had here): the facing values, as Android's camera2 numbers them.
 */
package com.belrozo.nydus.camera;

public final class ZMCameraCharacteristic {

    public static final int FACING_FRONT = android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT;
    public static final int FACING_BACK = android.hardware.camera2.CameraMetadata.LENS_FACING_BACK;
    public static final int FACING_EXTERNAL = android.hardware.camera2.CameraMetadata.LENS_FACING_EXTERNAL;

    private ZMCameraCharacteristic() {
    }
}
