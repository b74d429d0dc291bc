package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessengerUtilHelper;

public class UtilSingleton3 extends MessengerUtilHelper {
    private static UtilSingleton3 instance;

    private UtilSingleton3() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Private constructor, so the helper is created here, once, on the first call.
     */
    public synchronized static UtilSingleton3 getInstance() {
        if (instance == null) {
            instance = new UtilSingleton3();
        }
        return instance;
    }
}
