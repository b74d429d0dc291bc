/*
 * Lazily creates one shared space helper UI bound to the IM messenger instance, calling init()
 * before returning whenever isInitialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;

public class SharedSpaceHelperUISingleton extends SharedSpaceHelperUI {
    private static SharedSpaceHelperUISingleton instance;

    public SharedSpaceHelperUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first callers share one instance and the init check runs on each
     * call.
     */
    public synchronized static SharedSpaceHelperUISingleton getInstance() {
        if (instance == null) {
            instance = new SharedSpaceHelperUISingleton();
        }
        if (!instance.isInitialized()){
            instance.init();
        }

        return instance;
    }
}
