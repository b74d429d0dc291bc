package us.zoom.component.sdk.annotatesdk.api.sink;

/**
 * Window-level annotation events, as AnnoWindowSink relays them from the engine.
 */
public interface WindowSinkObserver {
    void onSetAnnoWindowFrame(int confInstType, long window, int windowX, int windowY, int windowWidth, int windowHeight);

    void onTextBoxBeginEditing(int confInstType, long window, int windowX, int windowY);

    void onTextBoxEndEditing(int confInstType, long window);

    void onUpdatePickStatus(int confInstType, long window, boolean isShow);

    void onUpdateScreenDpiScale(int confInstType, long window, float screenDpiScale);
}
