package us.zoom.common.capture.switchcam;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.common.capture.camera.CameraSwitchListener;

/**
 * Process-wide list of the parts that follow camera switches. Whoever switches the camera calls
 * notifyAfterSwitchCamera once the new camera is in use.
 */
public final class CameraSwitchManager {

    private static final CameraSwitchManager INSTANCE = new CameraSwitchManager();

    private final CopyOnWriteArrayList<CameraSwitchListener> listeners = new CopyOnWriteArrayList<>();

    private CameraSwitchManager() {
    }

    public static CameraSwitchManager getInstance() {
        return INSTANCE;
    }

    public void addListener(CameraSwitchListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(CameraSwitchListener listener) {
        listeners.remove(listener);
    }

    public void notifyBeforeSwitchCamera(String oldCameraID) {
        for (CameraSwitchListener listener : listeners) {
            listener.onBeforeSwitchCamera(oldCameraID);
        }
    }

    public void notifyAfterSwitchCamera(String newCameraID) {
        for (CameraSwitchListener listener : listeners) {
            listener.onAfterSwitchCamera(newCameraID);
        }
    }
}
