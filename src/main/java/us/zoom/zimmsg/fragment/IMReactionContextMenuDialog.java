package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;

/**
 * Reaction menu of the IM chat: the shared dialog with this module's messenger, chat option and navigation.
 */
public class IMReactionContextMenuDialog extends ReactionContextMenuDialog {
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
