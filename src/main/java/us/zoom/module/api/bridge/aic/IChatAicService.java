package us.zoom.module.api.bridge.aic;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;

/**
 * The chat process's AI companion service: screens register for configuration changes and tell
 * it which UI context the companion is opened from (one at a time). It is also a bridge handler
 * (registered with the app bridge like the search app's service).
 */
public interface IChatAicService extends IZmService, AppFragmentBridge {
    void registerAicConfigCallback(AicConfigCallback callback);

    void unregisterAicConfigCallback(AicConfigCallback callback);

    void registerAicUIContext(AicUIContext context);

    void unregisterAicUIContext();

    /** The screen hosting the companion (the bound app fragment) changed. */
    void notifyTabChanged();
}
