/*
 * Holds the user's chosen camera id in a single eagerly created instance, and logs every read and
 * write.
 */
package us.zoom.common.capture.data;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;

public class CameraDataSource {

    private static final String LOG_TAG = "ZmCameraDataSource";
    private static CameraDataSource INSTANCE = new CameraDataSource();

    /**
     * Starts as an empty string until setUserSelectedCamera stores the id it is passed.
     */
    private String selectedCamera = "";

    private CameraDataSource() {}

    public void setUserSelectedCamera(String cameraId) {
        LogHelper.logFormatted(LOG_TAG, ListUtils.concat("setUserSelectedCamera called, camera=", cameraId), new Object[0]);
        this.selectedCamera = cameraId;
    }

    public String getUserSelectedCamera() {
        LogHelper.logFormatted(LOG_TAG, "getUserSelectedCamera called, ret=" + selectedCamera, new Object[0]);
        return selectedCamera;
    }

    public static CameraDataSource getInstance() {
        return INSTANCE;
    }
}
