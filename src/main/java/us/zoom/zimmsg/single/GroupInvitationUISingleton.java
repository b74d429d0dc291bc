/*
 * Lazily creates one group invitation UI bound to the IM messenger instance, calling init() before
 * returning whenever initialized() reports false.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;

public class
GroupInvitationUISingleton extends ZoomGroupInvitationUI {
    private static GroupInvitationUISingleton instance;

    public GroupInvitationUISingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Declared to return the base type, so callers see only ZoomGroupInvitationUI; the init check
     * runs on every call.
     */
    public synchronized static ZoomGroupInvitationUI getInstance() {
        if (instance == null) {
            instance = new GroupInvitationUISingleton();
        }
        if (!instance.initialized()){
            instance.init();
        }

        return instance;
    }
}
