package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessageSyncer;

public class UtilSingleton2 extends MessageSyncer {
    private static UtilSingleton2 instance;

    public UtilSingleton2() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Creates the syncer on the first call. The messenger instance is read only at that point.
     */
    public synchronized static UtilSingleton2 getInstance() {
        if (instance == null) {
            instance = new UtilSingleton2();
        }
        return instance;
    }
}
