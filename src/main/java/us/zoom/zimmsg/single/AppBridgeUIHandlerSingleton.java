/*
 * Lazily creates one shared AppBridgeUIHandler bound to the IM messenger instance from
 * MessengerModule, and calls init() on it before returning whenever initialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.AppBridgeUIHandler;

public class AppBridgeUIHandlerSingleton extends AppBridgeUIHandler {
    private static AppBridgeUIHandlerSingleton instance;

    public AppBridgeUIHandlerSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; the init check runs on
     * every lookup, not only on creation.
     */
    public synchronized static AppBridgeUIHandlerSingleton getInstance() {
        if (instance == null) {
            instance = new AppBridgeUIHandlerSingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
