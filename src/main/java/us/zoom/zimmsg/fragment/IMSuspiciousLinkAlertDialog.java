package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Suspicious link alert of the IM chat: the shared sheet with this module's messenger, chat option and navigation.
 */
public class IMSuspiciousLinkAlertDialog extends ZMSuspiciousLinkAlertDialog {
    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getChatOption();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getMessengerInst();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
