/*
 * Lazily creates one shared message syncer bound to the IM messenger instance from
 * MessengerModule.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessageSyncer;

public class IMMessageSyncer extends MessageSyncer {
    private static IMMessageSyncer instance;

    public IMMessageSyncer() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so racing first calls still create only one syncer.
     */
    public synchronized static IMMessageSyncer getInstance() {
        if (instance == null) {
            instance = new IMMessageSyncer();
        }
        return instance;
    }
}
