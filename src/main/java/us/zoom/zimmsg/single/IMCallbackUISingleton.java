/*
 * Lazily creates one IM callback UI bound to the IM messenger instance and calls init() on it
 * whenever initialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;

public class IMCallbackUISingleton extends IMCallbackUI {
    private static IMCallbackUISingleton instance;

    public IMCallbackUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Returns the base IMCallbackUI type; synchronization keeps creation and init from running
     * twice concurrently.
     */
    public synchronized static IMCallbackUI getInstance() {
        if (instance == null) {
            instance = new IMCallbackUISingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
