package us.zoom.sdk;

/**
 * A camera of the device: its id and name, which way it faces, whether it is the one in use, and
 * its lens.
 */
public class CameraDevice {
    public static final int CAMERA_TYPE_FRONT = 1;
    public static final int CAMERA_TYPE_BACK = 2;
    public static final int CAMERA_TYPE_UVC = 3;

    public final String deviceId;
    public final String deviceName;
    public final int cameraType;
    public final boolean isSelectedDevice;
    public final float horizontalAngle;
    public final float verticalAngle;
    public final float apertureValue;
    public final float focalLength;
    public final float maxZoomFactor;

    public CameraDevice(String deviceId, String deviceName, int cameraType, boolean isSelectedDevice, float horizontalAngle,
            float verticalAngle, float apertureValue, float focalLength, float maxZoomFactor) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.cameraType = cameraType;
        this.isSelectedDevice = isSelectedDevice;
        this.horizontalAngle = horizontalAngle;
        this.verticalAngle = verticalAngle;
        this.apertureValue = apertureValue;
        this.focalLength = focalLength;
        this.maxZoomFactor = maxZoomFactor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getCameraType() {
        return cameraType;
    }
}
