package us.zoom.component.sdk.annotatesdk.api.sink;

/**
 * UI-control annotation events, as AnnoUIControlSink relays them from the engine.
 */
public interface UIControlSinkObserver {
    /**
     * data is the engine's serialized event list, passed on as it came.
     */
    void onNotifyEvents(int confInstType, long renderViewHandle, byte[] data);

    void onSetAnnoToolHandle(int confInstType, long renderViewHandle, long toolbarViewHandle);
}
