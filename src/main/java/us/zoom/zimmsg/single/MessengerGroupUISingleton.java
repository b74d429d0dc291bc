package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;

public class MessengerGroupUISingleton extends ZoomMessengerGroupUI {
    private static MessengerGroupUISingleton instance;

    public MessengerGroupUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Declared to return the base type. Runs init again whenever initialized() reports false.
     */
    public synchronized static ZoomMessengerGroupUI getInstance() {
        if (instance == null) {
            instance = new MessengerGroupUISingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
