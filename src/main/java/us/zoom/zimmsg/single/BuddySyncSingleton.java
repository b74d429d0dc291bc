/*
 * Holds one lazily created buddy sync object bound to the IM messenger instance from
 * MessengerModule; no init step is run here.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;

public class BuddySyncSingleton extends ZMBuddySyncInstance{
    private static BuddySyncSingleton instance;

    public BuddySyncSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls still construct only one instance.
     */
    public synchronized static BuddySyncSingleton getInstance() {
        if (instance == null) {
            instance = new BuddySyncSingleton();
        }

        return instance;
    }
}
