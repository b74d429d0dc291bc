/*
 * Lazily creates one messenger utility helper bound to the IM messenger instance; its private
 * constructor leaves getInstance as the only entry point.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.MessengerUtilHelper;

public class IMMessengerUtilHelper extends MessengerUtilHelper {
    private static IMMessengerUtilHelper instance;

    private IMMessengerUtilHelper() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized so concurrent first calls still yield one helper.
     */
    public synchronized static IMMessengerUtilHelper getInstance() {
        if (instance == null) {
            instance = new IMMessengerUtilHelper();
        }
        return instance;
    }
}
