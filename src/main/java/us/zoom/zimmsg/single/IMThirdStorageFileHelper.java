/*
 * Lazily creates one shared helper for third-party storage files, bound to the IM messenger
 * instance from MessengerModule.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.util.ThirdStorageFileHelper;

public class IMThirdStorageFileHelper extends ThirdStorageFileHelper {
    private static IMThirdStorageFileHelper instance;

    public IMThirdStorageFileHelper() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls construct only one helper object.
     */
    public synchronized static IMThirdStorageFileHelper getInstance() {
        if (instance == null) {
            instance = new IMThirdStorageFileHelper();
        }

        return instance;
    }
}
