/*
 * Lazily creates one shared external buddy group UI bound to the IM messenger instance, calling
 * init() before returning whenever isInitialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class BuddyGroupUISingleton extends ZoomMessengerExternalBuddyGroupUI {
    private static BuddyGroupUISingleton instance;

    public BuddyGroupUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized so racing first callers share one object; the initialization check repeats on
     * each call rather than only after construction.
     */
    public synchronized static BuddyGroupUISingleton getInstance() {
        if (instance == null) {
            instance = new BuddyGroupUISingleton();
        }
        if (!instance.isInitialized()){
            instance.init();
        }

        return instance;
    }
}
