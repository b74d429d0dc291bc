/*
 * Turns Zoom Room detection callbacks into one-shot LiveData events for the UI. Each callback
 * posts a new Object, so every event is a distinct value even though it carries no data.
 * onZoomRoomIdle posts nothing. When the ViewModel is cleared, it removes itself from the
 * IZmZRService listener list if that service can be found.
 */
package us.zoom.zapp.onzoom;

import androidx.lifecycle.ViewModel;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.module.api.zr.IZmZRService;

public class ZoomRoomViewModel extends ViewModel implements IZmZRService.DetectZoomRoomListener {

    private final LiveDataCompat<Object> roomDetectedEvent = new LiveDataCompat<>();

    private final LiveDataCompat<Object> roomEvent = new LiveDataCompat<>();

    private final LiveDataCompat<Object> deviceListEvent = new LiveDataCompat<>();

    @Override // us.zoom.module.api.zr.IZmZRService.DetectZoomRoomListener
    public void onZoomRoomDetected() {
        // A fresh Object on each call, so repeated detections are never equal to the previous
        // value.
        this.roomDetectedEvent.setValue(new Object());
    }

    public LiveDataCompat<Object> getDeviceListEvent() {
        return this.deviceListEvent;
    }

    public LiveDataCompat<Object> getRoomEvent() {
        return this.roomEvent;
    }

    public LiveDataCompat<Object> getRoomDetectedEvent() {
        return this.roomDetectedEvent;
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        super.onCleared();
        IZmZRService iZmZRService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (iZmZRService != null) {
            // Unregistering here keeps the service from calling into a ViewModel that has already
            // been cleared.
            iZmZRService.removeDetectZoomRoomListener(this);
        }
    }

    @Override // us.zoom.module.api.zr.IZmZRService.DetectZoomRoomListener
    public void onMyDeviceListUpdate() {
        this.deviceListEvent.setValue(new Object());
    }

    @Override // us.zoom.module.api.zr.IZmZRService.DetectZoomRoomListener
    public void onZoomRoomIdle() {
    }

    @Override // us.zoom.module.api.zr.IZmZRService.DetectZoomRoomListener
    public void onZoomRoomEvent() {
        this.roomEvent.setValue(new Object());
    }
}
