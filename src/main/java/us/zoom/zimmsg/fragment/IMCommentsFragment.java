package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.view.mm.MMCommentsFragment;

/**
 * Binds the shared thread screen to the IM singletons for chat options and messenger.
 */
public class IMCommentsFragment extends MMCommentsFragment {

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
