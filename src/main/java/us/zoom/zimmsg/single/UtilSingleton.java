/*
 * Lazily creates one shared messenger utility object bound to the IM messenger instance.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessengerUtil;

public class UtilSingleton extends MessengerUtil {
    private static UtilSingleton instance;

    public UtilSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so racing first calls still produce one instance.
     */
    public synchronized static UtilSingleton getInstance() {
        if (instance == null) {
            instance = new UtilSingleton();
        }

        return instance;
    }
}
