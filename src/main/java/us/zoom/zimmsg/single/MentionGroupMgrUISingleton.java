/*
 * Lazily creates one mention group manager UI bound to the IM messenger instance, calling init()
 * before returning whenever isInitialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;

public class MentionGroupMgrUISingleton extends MentionGroupMgrUI {
    private static MentionGroupMgrUISingleton instance;

    public MentionGroupMgrUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * The initialization check runs on every call under the class lock, not only right after
     * construction.
     */
    public synchronized static MentionGroupMgrUISingleton getInstance() {
        if (instance == null) {
            instance = new MentionGroupMgrUISingleton();
        }
        if (!instance.isInitialized()){
            instance.init();
        }

        return instance;
    }
}
