/*
 * Lazily creates one normal message sink UI bound to the IM messenger instance, calling init()
 * before returning whenever initialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;

public class
NormalMessageSinkUISingleton extends ZoomNormalMessageSinkUI {
    private static NormalMessageSinkUISingleton instance;

    public NormalMessageSinkUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so creation and initialization cannot interleave between threads; the init
     * check repeats on every call.
     */
    public synchronized static NormalMessageSinkUISingleton getInstance() {
        if (instance == null) {
            instance = new NormalMessageSinkUISingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
