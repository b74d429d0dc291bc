package us.zoom.zimmsg.view.mm.sticker.stickerV2;

import us.zoom.zimmsg.module.ChatOptionManager;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * The team chat's emoji panel under a chat's input: the team chat's chat options, messenger and
 * navigation.
 */
public final class IMStickerInputViewFragment extends StickerInputViewFragment {

    @Override
    public ChatOption getChatOption() {
        return ChatOptionManager.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return NavigationRouter.getInstance();
    }
}
