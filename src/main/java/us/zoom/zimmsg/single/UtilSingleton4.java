package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class UtilSingleton4 extends ThirdStorageFileHelper {
    private static UtilSingleton4 instance;

    public UtilSingleton4() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Creates the file helper on the first call. The messenger instance is read only at that
     * point.
     */
    public synchronized static UtilSingleton4 getInstance() {
        if (instance == null) {
            instance = new UtilSingleton4();
        }

        return instance;
    }
}
