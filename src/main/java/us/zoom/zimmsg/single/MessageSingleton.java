/*
 * Lazily creates one message singleton bound to the IM messenger instance; the private constructor
 * leaves getInstance as the only way to obtain it.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.single.MessageSingletonBase;

public class MessageSingleton extends MessageSingletonBase {
    private static MessageSingleton instance;

    private MessageSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls construct only one instance.
     */
    public synchronized static MessageSingleton getInstance() {
        if (instance == null) {
            instance = new MessageSingleton();
        }
        return instance;
    }
}
