package us.zoom.module.api.bridge.aic;

/**
 * The chat process's AI companion service: screens register for configuration changes and tell
 * it which UI context the companion is opened from (one at a time).
 */
public interface IChatAicService {
    void registerAicConfigCallback(AicConfigCallback callback);

    void unregisterAicConfigCallback(AicConfigCallback callback);

    void registerAicUIContext(AicUIContext context);

    void unregisterAicUIContext();
}
