/*
 * Lazily creates one deep link helper bound to the IM messenger instance; the private constructor
 * leaves getInstance as the only way to obtain it.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.deeplink.DeepLinkHelper;

public class DeeplinkSingleton extends DeepLinkHelper {
    private static DeeplinkSingleton instance;

    private DeeplinkSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls construct only one helper.
     */
    public static synchronized DeeplinkSingleton getInstance() {
        if (instance == null) {
            instance = new DeeplinkSingleton();
        }
        return instance;
    }
}
