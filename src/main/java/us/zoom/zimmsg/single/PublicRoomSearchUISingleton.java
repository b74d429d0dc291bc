/*
 * Lazily creates one public room search UI bound to the IM messenger instance, calling init()
 * before returning whenever initialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomPublicRoomSearchUI;

public class PublicRoomSearchUISingleton extends ZoomPublicRoomSearchUI {
    private static PublicRoomSearchUISingleton instance;

    public PublicRoomSearchUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * The initialization check runs on every lookup under the class lock, not only right after
     * construction.
     */
    public synchronized static PublicRoomSearchUISingleton getInstance() {
        if (instance == null) {
            instance = new PublicRoomSearchUISingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
