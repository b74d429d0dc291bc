/*
 * Binds the shared unsupported-emoji dialog to this module. It supplies the messenger instance
 * from MessengerModule and navigation from the NavigationRouter singleton, looked up on each call.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;

public class ZmIMUnSupportEmojiDialog extends UnSupportEmojiDialog {
    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
