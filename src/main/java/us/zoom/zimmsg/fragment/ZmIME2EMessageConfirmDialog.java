/*
 * Binds the shared end-to-end message confirm dialog to this module. It supplies the chat option
 * from ChatOptionManager, the messenger instance from MessengerModule and navigation from the
 * NavigationRouter singleton. Each getter looks its value up on every call instead of caching it.
 */
package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

public class ZmIME2EMessageConfirmDialog extends E2EMessageConfirmDialog {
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
